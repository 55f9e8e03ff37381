/*
 * Wraps the vendor SDK's GPApi calls for MoWangActivity. Each onCall_* method performs an SDK or
 * HTTP step and fills a CallBackDataStruct subtype with a state. A private callback_* method then
 * posts it with its OP_CALLBACK_* ID through sendCallBack. The activity's handler later calls
 * op_callback, which serializes the data and hands it to Unity. The activity runs init_SDK right
 * after construction, before it queues any other call.
 */
package com.galvalio.mowang.guopan;

import android.content.Context;
import android.widget.Toast;

import com.galvalio.mowang.CProgressDialog;
import com.galvalio.mowang.HttpCallBack;
import com.galvalio.mowang.IniFile;
import com.galvalio.mowang.datastruct.CBData_PlatformLogin;
import com.galvalio.mowang.datastruct.CBData_PlatformPay;
import com.galvalio.mowang.datastruct.CBData_ServerLogin;
import com.galvalio.mowang.datastruct.CallBackDataStruct;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPUserObsv;

/**
 * 第三方SDK管理
 * 
 * 
 */
public class VendorSDKEnter
{
	/**
	 * 游戏的appid
	 */
	private static final String APP_ID = "YOUR_APP_ID";

	/**
	 * 游戏的渠道号
	 */
	private static final int PLATFORM_ID = 3;

	/**
	 * 游戏对应的appkey
	 */
	private static final String APP_KEY = "YOUR_APP_KEY";
	// 默认开启SDK
	public static final boolean ACTIVE_SDK = true;
	String TAG = "GuoPanSDK";

	/**
	 * The owning activity, used here for the message queue, logging, HTTP requests and messages to
	 * Unity.
	 */
	private MoWangActivity mainActivity;

	/**
	 * One dialog instance is shown when a server login starts and hidden when its response
	 * arrives.
	 */
	private CProgressDialog progressDialog;

	/**
	 * Constructor
	 * 
	 * @param _activity
	 */
	public VendorSDKEnter(MoWangActivity _activity)
	{
		mainActivity = _activity;
		progressDialog = new CProgressDialog();
	}

	public static void show(Context context, CharSequence str)
	{
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 初始化SDK
	 * 
	 */
	public void init_SDK()
	{
		GPApiFactory.getGPApi().initSdk(
				mainActivity,
				APP_ID,
				APP_KEY,
				new IGPSDKInitObsv()
				{

					public void onInitFinish(GPSDKInitResult result)
					{
					}
				});
	}

	public void onCall_platform_login(boolean b)
	{
		// The result arrives later in mUserObsv, not as a return value.
		GPApiFactory.getGPApi().login(mainActivity, mUserObsv);
	}

	private IGPUserObsv mUserObsv = new IGPUserObsv()
	{
		// The result's code is the callback's state (0 when signed in), sent with the account
		// name read from the API.
		public void onFinish(GPUserResult result)
		{
			String user_name = GPApiFactory.getGPApi().getAccountName();
			CBData_PlatformLogin databack = new CBData_PlatformLogin();
			databack.setState(result.code);
			databack.setUserName(user_name);
			callback_platform_login(databack);
		}

	};

	public void onCall_platform_logout()
	{
		// State 0 is reported right after logout is called, without waiting for any SDK result.
		GPApiFactory.getGPApi().logout();
		CallBackDataStruct databack = new CallBackDataStruct();
		databack.setState(0);
		callback_platform_logout(databack);
	}

	public void onCall_server_login(String url_head)
	{
		// 构造回调参数
		String login_uin = GPApiFactory.getGPApi().getLoginUin();
		String login_token = GPApiFactory.getGPApi().getLoginToken();
		// With head H, uin U and token T the URL becomes "H&username=U&session=T". The head is
		// followed directly by '&', so these parameters extend whatever query the configured head
		// already holds.
		String request_url = String.format("%s&username=%s&session=%s", url_head, login_uin, login_token);
		// Only the head is logged, so the session token stays out of the log.
		mainActivity.log_u3d("Login_url:" + url_head);
		progressDialog.showLoading(mainActivity, "正在登录...");
		mainActivity.sendRequest(request_url, null, new HttpCallBack()
		{
			@Override
			public void onResponse(int response_code, String response_text)
			{
				CBData_ServerLogin databack = new CBData_ServerLogin();
				// HTTP 200 maps to state 0, and any other code, such as 404, maps to -1. The
				// response text is passed on in both cases.
				databack.setState(response_code == 200 ? 0 : -1);
				databack.setRequestMsg(response_text);
				callback_server_login(databack);
				// The callback is queued before the dialog is hidden.
				progressDialog.hideLoading();
			}
		});
	}

	public void onCall_user_pay(String pay_section)
	{
		try
		{
			IniFile payItemFile = new IniFile();
			// The pay request from Unity is parsed as INI-format text.
			payItemFile.open_string(pay_section);

		}
		catch (Exception e)
		{
			// A parse failure is only logged through the activity.
			mainActivity.log_u3d(e.getMessage());
		}
	}

	/**
	 * Routing through onCall rather than op_callback makes delivery to Unity run on the handler's
	 * thread, even when an SDK callback fires on another thread.
	 */
	public void sendCallBack(int funcID, CallBackDataStruct dataBack)
	{
		// 经消息队列转发给U3D
		mainActivity.onCall(funcID, dataBack);
	}

	/**
	 * The serialized form of dataBack becomes the message part after the ';' in onSendToU3D.
	 */
	public void op_callback(String event_id, CallBackDataStruct dataBack)
	{
		// 序列化后发送给U3D
		mainActivity.onSendToU3D(event_id, dataBack.serialize());
	}

	private void callback_platform_login(CBData_PlatformLogin dataBack)
	{
		sendCallBack(Msg_Define.OP_CALLBACK_PLATFORM_LOGIN, dataBack);
	}

	private void callback_platform_logout(CallBackDataStruct dataBack)
	{
		sendCallBack(Msg_Define.OP_CALLBACK_PLATFORM_LOGOUT, dataBack);
	}

	private void callback_server_login(CBData_ServerLogin dataBack)
	{
		sendCallBack(Msg_Define.OP_CALLBACK_SERVER_LOGIN, dataBack);
	}

	private void callback_user_pay(CBData_PlatformPay dataBack)
	{
		sendCallBack(Msg_Define.OP_CALLBACK_USER_PAY, dataBack);
	}

}
