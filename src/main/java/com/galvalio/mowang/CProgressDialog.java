/*
 * Keeps one non-cancellable dialog, built on the first showLoading with that call's Context and
 * reused after; hideLoading dismisses it only while it shows.
 */
package com.galvalio.mowang;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 不可取消的加载框
 */
public class CProgressDialog
{
	private ProgressDialog dialog;

	public void showLoading(Context context, String msg)
	{
		if (dialog == null)
		{
			dialog = new ProgressDialog(context);
			dialog.setCancelable(false);
		}
		dialog.setMessage(msg);
		dialog.show();
	}

	public void hideLoading()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}
}
