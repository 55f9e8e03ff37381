/*
 * Runs the Unity game screen and relays its requests to a vendor login and payment SDK through one
 * message queue. Unity calls onU3DCall with a numeric ID, and onCall wraps it in a Message for
 * m_Msg_Handler. The handler passes request IDs to VendorSDKEnter. Results come back through
 * onCall with OP_CALLBACK_* IDs and leave through op_callback and onSendToU3D. The handler must
 * exist before any onCall, so onCreate builds it before SDK startup.
 */
package com.galvalio.mowang.guopan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.galvalio.mowang.BaseActivity;
import com.galvalio.mowang.NotificationService;
import com.galvalio.mowang.datastruct.CallBackDataStruct;
import com.unity3d.player.UnityPlayer;

/**
 * 魔王游戏主界面
 * 
 * 
 */
public class MoWangActivity extends BaseActivity
{
	protected VendorSDKEnter vendorSDKEnter;

	protected Handler m_Msg_Handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Any Throwable during startup is only logged through log_u3d, so a failing step skips
		// every step after it.
		try
		{
			NotificationService.ACTIVITY_NAME = "com.galvalio.mowang.guopan.MoWangActivity";
			// 增加初始化
			this.initialize();
			// 消息处理器
			this.init_Handler();
			// 初始化CheckPoint完成
			this.sendCheckPoint(2);
			// The checkpoints run 2, then 3, then 1, whether the SDK branch runs or not.
			super.onCreate(savedInstanceState);
			// 初始化第三方SDK
			init_vendorSDK();
		}
		catch (Throwable ex)
		{
			log_u3d("Exception: " + ex.getMessage());
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	protected void onOpen()
	{
		// Login is queued like a Unity request, so it runs on the handler's thread.
		onCall(Msg_Define.ON_PLATFORM_LOGIN, "");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * U3D调用Android方法
	 * 
	 * @param funcID 模块ID（每个模块内部具有多个功能接口函数） 方便区分三 方SDK组的SDK管理（多游戏多SDK）
	 * @param par
	 */
	protected void onU3DCall(String funcID, String par)
	{
		// The ID is parsed as a decimal, so "3" becomes ON_SERVER_LOGIN. Non-numeric text throws
		// here, before anything is queued.
		onCall(Integer.parseInt(funcID), par);
	}

	/**
	 * U3D请求退出
	 * 
	 * @param par "true" 直接退出，"wait" 提示再按一次
	 */
	protected void onU3DQuit(String par)
	{
		String info = "再按一次返回退出";
		// Calling equals on the constant lets a null par fall through. Values other than "true"
		// and "wait" do nothing.
		if ("true".equals(par))
		{
			finish();
			System.exit(0);
		}
		else if ("wait".equals(par))
		{
			Toast.makeText(
					getApplicationContext(),
					info,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Android-->Android 函数调用的打通
	 * 
	 * @param funcID 模块ID（每个模块内部具有多个功能接口函数） 方便区分三方SDK组的SDK管理（多游戏多SDK）
	 * @param par
	 */
	protected void onCall(int funcID, Object par)
	{
		Message msg = new Message();
		msg.what = funcID;
		msg.obj = par;
		m_Msg_Handler.sendMessage(msg);
	}

	private void init_vendorSDK()
	{
		if (VendorSDKEnter.ACTIVE_SDK)
		{
			// 启动第三方SDK
			log_u3d("启动叉叉助手SDK");
			this.vendorSDKEnter = new VendorSDKEnter(this);
			// 初始化多游戏SDK
			this.sendCheckPoint(3);
			this.vendorSDKEnter.init_SDK();
			this.sendCheckPoint(1);
		}
		else
		{
			this.sendCheckPoint(3);
			this.sendCheckPoint(1);
		}
	}

	/**
	 * U3D消息中转消息队列，方便扩展
	 */
	private void init_Handler()
	{
		// A Handler built without a Looper binds to the thread that creates it, which is
		// onCreate's thread. handleMessage therefore runs there whichever thread called onCall.
		m_Msg_Handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				// IDs 1–4 start SDK work, and IDs 5–8 cast msg.obj to CallBackDataStruct and
				// forward it to Unity. OPEN_TEST and unknown IDs are ignored.
				switch (msg.what)
				{
				case Msg_Define.OPEN_TEST:
					break;
				case Msg_Define.ON_PLATFORM_LOGIN:
					vendorSDKEnter.onCall_platform_login(
							false);
					break;

				case Msg_Define.OP_CALLBACK_PLATFORM_LOGIN:
					vendorSDKEnter.op_callback("SDK_CALLBACK_PLATFORM_LOGIN", (CallBackDataStruct) msg.obj);
					break;
				case Msg_Define.ON_PLATFORM_LOGOUT:
					vendorSDKEnter.onCall_platform_logout();
					break;

				case Msg_Define.OP_CALLBACK_PLATFORM_LOGOUT:
					vendorSDKEnter.op_callback("SDK_CALLBACK_PLATFORM_LOGOUT", (CallBackDataStruct) msg.obj);
					break;
				case Msg_Define.ON_SERVER_LOGIN:
					vendorSDKEnter.onCall_server_login(get_server_login_url());
					break;

				case Msg_Define.OP_CALLBACK_SERVER_LOGIN:
					vendorSDKEnter.op_callback("SDK_CALLBACK_SERVER_LOGIN", (CallBackDataStruct) msg.obj);
					break;
				case Msg_Define.ON_USER_PAY:
					// msg.obj holds the par string passed to onU3DCall.
					vendorSDKEnter.onCall_user_pay(msg.obj.toString());
					break;

				case Msg_Define.OP_CALLBACK_USER_PAY:
					vendorSDKEnter.op_callback("SDK_CALLBACK_USER_PAY", (CallBackDataStruct) msg.obj);
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Android端向U3D发送消息的统一入口
	 * 
	 * @param event_id
	 * @param msg
	 */
	@Override
	public void onSendToU3D(String event_id, String msg)
	{
		// For example, event "SDK_CALLBACK_USER_PAY" with data D is sent as
		// "SDK_CALLBACK_USER_PAY;D" to the Activity_Msg_Receiver method of the CMainwork object.
		String str_data = event_id + ";" + msg;
		log_u3d("\n" + str_data);
		UnityPlayer.UnitySendMessage(
				"CMainwork",
				"Activity_Msg_Receiver",
				str_data);
	}

	/**
	 * 返回登录URL
	 * 
	 * @return String
	 */
	public String get_server_login_url()
	{
		// Reads HTTP_LOGIN from the vendor_network_settings section, with an empty default when it
		// is absent.
		return m_Settings.getString("vendor_network_settings", "HTTP_LOGIN", "");
	}

}
