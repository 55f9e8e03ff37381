/*
 * Receives the status code and body text that BaseActivity.sendRequest got.
 */
package com.galvalio.mowang;

public interface HttpCallBack
{
	void onResponse(int response_code, String response_text);
}
