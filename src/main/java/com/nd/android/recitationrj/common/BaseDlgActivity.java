/*
 * Base activity that runs the subclass's init() right after the platform onCreate, and can turn
 * Back into an exit prompt.
 */
package com.nd.android.recitationrj.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.nd.android.recitationrj.R;

public class BaseDlgActivity extends Activity {
	private boolean mAllowExitApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	protected void init() {
	}
	public void SetAllowExitApplication(boolean allow) {
		mAllowExitApplication = allow;
	}
	@Override
	public void onBackPressed() {
		// With exit not allowed, Back does the default. Otherwise OK on the prompt calls
		// finishAffinity, closing this activity and those below it that share its affinity, and
		// Cancel only closes the prompt.
		if (!mAllowExitApplication) {
			super.onBackPressed();
			return;
		}
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setMessage(R.string.exit_confirm);
		dlg.setPositiveButton(R.string.ok, onExit);
		dlg.setNegativeButton(android.R.string.cancel, null);
		dlg.show();
	}
	private DialogInterface.OnClickListener onExit = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finishAffinity();
		}
	};
}
