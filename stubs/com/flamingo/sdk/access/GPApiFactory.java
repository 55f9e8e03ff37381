// Stand-in for the GuoPan sign-in SDK (not rebuilt): init finishes at once; login signs in the
// account named by the system property gp.account, with a uin derived from that name and a new
// token each login, or is cancelled when that name is empty; logout clears all three.
package com.flamingo.sdk.access;

import android.app.Activity;

import java.util.UUID;

public class GPApiFactory
{
	private static final Api API = new Api();

	public static Api getGPApi()
	{
		return API;
	}

	public static class Api
	{
		private String accountName, loginUin, loginToken;

		public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv)
		{
			obsv.onInitFinish(new GPSDKInitResult());
		}

		public void login(Activity activity, IGPUserObsv obsv)
		{
			String account = System.getProperty("gp.account", "player");
			if (account.isEmpty())
			{
				obsv.onFinish(new GPUserResult(-1));
				return;
			}
			accountName = account;
			loginUin = String.valueOf(accountName.hashCode() & 0x7fffffff);
			loginToken = UUID.randomUUID().toString();
			obsv.onFinish(new GPUserResult(0));
		}

		public void logout()
		{
			accountName = loginUin = loginToken = null;
		}

		public String getAccountName()
		{
			return accountName;
		}

		public String getLoginUin()
		{
			return loginUin;
		}

		public String getLoginToken()
		{
			return loginToken;
		}
	}
}
