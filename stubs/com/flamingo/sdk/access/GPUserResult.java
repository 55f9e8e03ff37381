// Stand-in for the GuoPan sign-in SDK's login result (not rebuilt): code is 0 when the account
// signed in, -1 when the login was cancelled.
package com.flamingo.sdk.access;

public class GPUserResult
{
	public final int code;

	public GPUserResult(int code)
	{
		this.code = code;
	}
}
