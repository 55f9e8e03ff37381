/*
 * Replays a file of calls against MoWangActivity and a LoginServer, printing each call, every log
 * line and any new toast, without asserting anything.
 */
package com.galvalio.mowang.guopan;

import com.sun.net.httpserver.HttpServer;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import loginserver.LoginServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays Unity's part: starts MoWangActivity, then makes the calls of the file named by -Dcalls,
 * one a line, "<funcID> <par>" or "quit <par>", with \n in par for a newline.
 * mvn -q test -Dtest=UnityHostExample -Dcalls=stubs/unity-calls.txt -Dgp.account=alice
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void run() throws Exception
	{
		// Sends all log output, including the Unity stub's lines, to the console.
		ShadowLog.stream = System.out;
		MoWangActivity activity = Robolectric.buildActivity(MoWangActivity.class).setup().get();
		HttpServer server = LoginServer.start(new URL(activity.get_server_login_url()).getPort());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
		{
			System.out.println("> " + line);
			// The limit of 2 keeps any spaces after the first inside par.
			String[] call = line.split(" ", 2);
			// A line with no space gets an empty par.
			String par = call.length > 1 ? call[1].replace("\\n", "\n") : "";
			// Counted before the call, so only a toast that this call showed is printed.
			int toasts = ShadowToast.shownToastCount();
			if (call[0].equals("quit"))
			{
				activity.onU3DQuit(par);
			}
			else
			{
				activity.onU3DCall(call[0], par);
			}
			// Waits for a pending server login as the tests do.
			MoWangActivityTest.awaitReplies();
			if (ShadowToast.shownToastCount() > toasts)
			{
				System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
		server.stop(0);
	}
}
