/*
 * Base for custom dialogs: a subclass inflates its layout with setContent, then reports a result
 * map through dismissThenDo, which closes the dialog before passing the map to the listener given
 * at construction.
 */
package com.nd.android.recitationrj.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;

public class BaseDlgBuilder extends Dialog {
	public interface OnDismissDlgListener {
		void onDismissDlg(HashMap<String, Object> map);
	}
	protected View content;
	private OnDismissDlgListener mDismissDlgListener;

	public BaseDlgBuilder(Context context, HashMap<String, Object> params, OnDismissDlgListener dismissDlgListener) {
		super(context);
		this.mDismissDlgListener = dismissDlgListener;
	}
	protected void setContent(int layout) {
		content = LayoutInflater.from(getContext()).inflate(layout, null);
		setContentView(content);
	}
	protected void dismissThenDo(HashMap<String, Object> map) {
		dismiss();
		// The listener must not be null.
		mDismissDlgListener.onDismissDlg(map);
	}
}
