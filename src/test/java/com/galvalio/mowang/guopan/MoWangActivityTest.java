/*
 * Robolectric tests that drive MoWangActivity as Unity would, through onU3DCall and onU3DQuit.
 * They check its replies by reading the lines the UnityPlayer stub logs under the Unity tag. Each
 * test sets gp.account to alice, so the GPApiFactory stub signs that account in during start-up,
 * and starts a LoginServer on the port of the activity's server login URL, stopping it afterwards.
 * awaitReplies bridges the real HTTP thread and Robolectric's main looper.
 */
package com.galvalio.mowang.guopan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.flamingo.sdk.access.GPApiFactory;
import com.galvalio.mowang.IniFile;
import com.sun.net.httpserver.HttpServer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import loginserver.LoginServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoWangActivityTest
{
	private MoWangActivity activity;
	private HttpServer server;

	/** Runs the main looper until no progress dialog shows, that is until the server login has answered. */
	static void awaitReplies() throws InterruptedException
	{
		// At most 200 rounds of 25 ms, about five seconds; on timeout it returns without failing,
		// so callers assert on the dialog themselves.
		for (int i = 0; i < 200; i++)
		{
			// The sendRequest callback is posted with runOnUiThread, and it only runs when the
			// main looper is idled here.
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Having no dialog at all also counts as done.
			if (dialog == null || !dialog.isShowing())
			{
				return;
			}
			Thread.sleep(25);
		}
	}

	static List<String> logs(String tag)
	{
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			out.add(item.msg);
		}
		return out;
	}

	static String lastToUnity()
	{
		List<String> got = logs("Unity");
		// Throws IndexOutOfBoundsException if nothing has been sent to Unity yet.
		return got.get(got.size() - 1);
	}

	@Before
	public void start() throws Exception
	{
		// Set before the activity is built, because the stub's login during setup reads this
		// property.
		System.setProperty("gp.account", "alice");
		activity = Robolectric.buildActivity(MoWangActivity.class).setup().get();
		server = LoginServer.start(new URL(activity.get_server_login_url()).getPort());
	}

	@After
	public void stop()
	{
		server.stop(0);
	}

	private String serverLogin() throws Exception
	{
		// Function id "3" starts the server login, as the reply checked in the tests shows.
		activity.onU3DCall("3", "");
		awaitReplies();
		// Fails if awaitReplies timed out with the loading dialog still up.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return lastToUnity();
	}

	@Test
	public void startUpPassesCheckPointsAndLogsIn()
	{
		List<String> points = new ArrayList<String>();
		for (String msg : logs("U3D"))
		{
			if (msg.startsWith("CheckPoint"))
			{
				points.add(msg);
			}
		}
		// Start-up logs the checkpoints in the order 2, 3, 1.
		assertEquals(List.of("CheckPoint 2", "CheckPoint 3", "CheckPoint 1"), points);
		// The "\\n" in this literal matches the backslash and n that the Unity stub writes for
		// each newline of the serialized data.
		assertEquals("CMainwork.Activity_Msg_Receiver <- SDK_CALLBACK_PLATFORM_LOGIN;state=0\\nuser_name=alice", lastToUnity());

		// An empty account makes the stub cancel the login, so the reply carries state=-1.
		System.setProperty("gp.account", "");
		activity.onU3DCall("1", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lastToUnity().contains("SDK_CALLBACK_PLATFORM_LOGIN;state=-1"));
	}

	@Test
	public void serverLoginSendsUinAndToken() throws Exception
	{
		GPApiFactory.Api api = GPApiFactory.getGPApi();
		// The login server echoes username and session, so request_msg must hold exactly the uin
		// and token the stub made at login.
		assertTrue(serverLogin().endsWith("SDK_CALLBACK_SERVER_LOGIN;state=0\\nrequest_msg=username=" + api.getLoginUin() + "&session=" + api.getLoginToken()));
	}

	@Test
	public void logoutClearsTheLogin() throws Exception
	{
		activity.onU3DCall("2", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lastToUnity().endsWith("SDK_CALLBACK_PLATFORM_LOGOUT;state=0"));
		// Logout cleared the stub's uin and token, so the next server login sends them as null.
		assertTrue(serverLogin().endsWith("request_msg=username=null&session=null"));
	}

	@Test
	public void payLogsAParseErrorAndGoesOn() throws Exception
	{
		// "price 6" has no '=', so IniFile throws; the activity logs the message under U3D and
		// still serves the next call.
		activity.onU3DCall("4", "[item]\nprice 6");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("U3D").contains("IniFile parse error at line: price 6"));
		assertTrue(serverLogin().contains("SDK_CALLBACK_SERVER_LOGIN"));
	}

	@Test
	public void quitWaitToastsAndOtherValuesDoNothing()
	{
		activity.onU3DQuit("no");
		activity.onU3DQuit(null);
		assertEquals(0, ShadowToast.shownToastCount());
		// Neither "no" nor null shows a toast or finishes the activity; only "wait" toasts.
		assertFalse(activity.isFinishing());
		activity.onU3DQuit("wait");
		assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rulesTheJobsRestOn() throws Exception
	{
		// The function id is parsed as a number, so a name such as "login" throws
		// NumberFormatException.
		assertThrows(NumberFormatException.class, () -> activity.onU3DCall("login", ""));

		server.stop(0);
		// With the server stopped, sendRequest reports -1, so the reply has state=-1 and
		// request_msg holds the exception's message instead of the echo.
		String reply = serverLogin();
		assertTrue(reply, reply.contains("SDK_CALLBACK_SERVER_LOGIN;state=-1\\nrequest_msg=") && !reply.contains("username="));

		IniFile ini = new IniFile();
		// Comments and blank lines are skipped, spaces around '=' are trimmed, the same key in two
		// sections stays separate, and a missing key or section gives the default.
		ini.open_string("; comment\n# comment\n\n[a]\nk = v\n[b]\nk=w");
		assertEquals("v", ini.getString("a", "k", "d"));
		assertEquals("w", ini.getString("b", "k", "d"));
		assertEquals("d", ini.getString("b", "j", "d"));
		assertEquals("d", ini.getString("c", "k", "d"));

		// show displays the given text as a toast.
		VendorSDKEnter.show(activity, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}
}
