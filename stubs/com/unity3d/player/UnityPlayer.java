// Stand-in for the Unity engine (not rebuilt): UnitySendMessage only logs, on one line under the
// tag "Unity", what the named GameObject's method would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		// Newlines become a backslash and n here, whereas Unity passes the message on unchanged.
		Log.i("Unity", gameObject + "." + method + " <- " + message.replace("\n", "\\n"));
	}
}
