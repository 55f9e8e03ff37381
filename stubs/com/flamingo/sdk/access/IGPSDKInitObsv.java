// Stand-in for the GuoPan sign-in SDK's init observer (not rebuilt).
package com.flamingo.sdk.access;

public interface IGPSDKInitObsv
{
	void onInitFinish(GPSDKInitResult result);
}
