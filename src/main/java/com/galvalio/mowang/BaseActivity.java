/*
 * Base activity for the game: onCreate calls the onOpen hook, initialize parses
 * assets/settings.ini into m_Settings, and sendCheckPoint and log_u3d write under the U3D log tag.
 * sendRequest does its HTTP work on a new thread and hands the code and text back through
 * HttpCallBack on the UI thread.
 */
package com.galvalio.mowang;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 游戏Activity基类：配置、启动检查点、日志与HTTP请求
 * 
 * 
 */
public abstract class BaseActivity extends Activity
{
	/**
	 * Null until initialize has run.
	 */
	protected IniFile m_Settings;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		onOpen();
	}

	protected void onOpen()
	{
	}

	/**
	 * 读取assets/settings.ini
	 */
	protected void initialize() throws Exception
	{
		m_Settings = new IniFile();
		// A malformed line makes IniFile throw, and that exception passes out of initialize.
		m_Settings.open_string(new String(getAssets().open("settings.ini").readAllBytes(), "UTF-8"));
	}

	protected void sendCheckPoint(int point)
	{
		log_u3d("CheckPoint " + point);
	}

	public void log_u3d(String msg)
	{
		Log.d("U3D", msg);
	}

	/**
	 * GET when post_data is null, else POST. callBack runs on the main thread, with -1 and the
	 * error's message when the request fails.
	 */
	public void sendRequest(final String url, final String post_data, final HttpCallBack callBack)
	{
		// Android forbids network calls on the main thread, so each request runs on a thread of
		// its own.
		new Thread()
		{
			public void run()
			{
				int code;
				String text;
				try
				{
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					if (post_data != null)
					{
						conn.setDoOutput(true);
						conn.getOutputStream().write(post_data.getBytes("UTF-8"));
					}
					code = conn.getResponseCode();
					// HttpURLConnection throws from getInputStream for codes of 400 and up, so
					// those bodies come from the error stream, which may be null.
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					text = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
				}
				catch (Exception e)
				{
					code = -1;
					text = e.getMessage();
				}
				final int response_code = code;
				final String response_text = text;
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						callBack.onResponse(response_code, response_text);
					}
				});
			}
		}.start();
	}

	public abstract void onSendToU3D(String event_id, String msg);
}
