// Stand-in for the GuoPan sign-in SDK's login observer (not rebuilt).
package com.flamingo.sdk.access;

public interface IGPUserObsv
{
	void onFinish(GPUserResult result);
}
