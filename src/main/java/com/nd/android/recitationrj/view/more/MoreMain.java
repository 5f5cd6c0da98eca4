/*
 * The More screen, a dialog-style activity whose init inflates the layout and wires five text
 * items. One shares the app through a chooser, one asks the launcher to add a home-screen
 * shortcut, and three show the advice, blog and about texts in dialogs. Each tap logs an analytics
 * event first. isExist looks in the launcher's favorites content provider for an entry titled with
 * the app name, choosing the provider authority by platform version.
 */
package com.nd.android.recitationrj.view.more;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.nd.android.recitationrj.R;
import com.nd.android.recitationrj.common.BaseDlgActivity;
import com.nd.android.recitationrj.view.Loading;

public class MoreMain extends BaseDlgActivity {
	private Context ctx;
	
	private TextView tvRecommend;
	private TextView tvAddShortcut;
	private TextView tvAdvise;
	private TextView tvAbout;
	private TextView tvBlog;	
	
	@Override
	protected void init() {
		super.init();
		FlurryAgent.onEvent("[更多][主界面]");
		setContentView(R.layout.more);
		this.SetAllowExitApplication(true);
		// The anonymous listeners load strings and send broadcasts through ctx, so it must be set
		// before any tap.
		ctx = this;		
		tvRecommend = findViewById(R.id.tvRecommend);
		tvRecommend.setOnClickListener(onRecommend);
		tvAddShortcut = findViewById(R.id.tvShortcut);
		tvAddShortcut.setOnClickListener(onAddShortcut);		
		tvAdvise = findViewById(R.id.tvAdvise);
		tvAdvise.setOnClickListener(onAdvise);
		tvAbout = findViewById(R.id.tvAbout);
		tvAbout.setOnClickListener(onAbout);
		tvBlog = findViewById(R.id.tvBlog);
		tvBlog.setOnClickListener(onBlog);
	}	
	private View.OnClickListener onRecommend = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FlurryAgent.onEvent("[设置][推荐给好友]");			
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.share_title));
			// share is a format string. The app name fills its placeholder.
			share.putExtra(Intent.EXTRA_TEXT, String.format(ctx.getString(R.string.share), ctx.getString(R.string.app_name)));
			startActivity(Intent.createChooser(share, ctx.getString(R.string.please_choose_share)));
		}
	};
	private View.OnClickListener onAddShortcut = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FlurryAgent.onEvent("[设置][添加快捷方式]");			
			// The extras of the launcher's shortcut broadcast give the icon, the label and the
			// intent to launch; duplicate set to false asks the launcher not to add a second copy.
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(ctx, R.drawable.icon));
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, ctx.getString(R.string.app_name));
			shortcut.putExtra("duplicate", false);
			// Tapping the shortcut starts Loading through a MAIN action with the LAUNCHER
			// category.
			Intent sIntent   = new Intent(Intent.ACTION_MAIN);
			sIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			sIntent.setClass(ctx, Loading.class);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, sIntent);
			ctx.sendBroadcast(shortcut);
		}
	};	
	private View.OnClickListener onAdvise = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FlurryAgent.onEvent("[设置][建议反馈]");
			AlertDialog.Builder dlg = new AlertDialog.Builder(MoreMain.this);
			dlg.setTitle(ctx.getString(R.string.advise));
			dlg.setMessage(ctx.getString(R.string.advise_content));
			// The neutral button has no listener, so tapping it only closes the dialog; the blog
			// and about dialogs work the same way.
			dlg.setNeutralButton(R.string.ok, null);
			dlg.show();
		}
	};
	private View.OnClickListener onBlog = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FlurryAgent.onEvent("[设置][官方微博]");			
			AlertDialog.Builder dlg = new AlertDialog.Builder(MoreMain.this);
			dlg.setTitle(ctx.getString(R.string.blog));
			dlg.setMessage(ctx.getString(R.string.blog_content));
			dlg.setNeutralButton(R.string.ok, null);
			dlg.show();
		}
	};	
	private View.OnClickListener onAbout = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FlurryAgent.onEvent("[设置][关于]");
			AlertDialog.Builder dlg = new AlertDialog.Builder(MoreMain.this);
			dlg.setTitle(ctx.getString(R.string.about_title));
			dlg.setMessage(ctx.getString(R.string.about_content));
			dlg.setNeutralButton(R.string.ok, null);
			dlg.show();
		}
	};
	
    public boolean isExist(){
		ContentResolver cr = this.ctx.getContentResolver();	                		  
		final String AUTHORITY;
		// Before FROYO the favorites are queried under the older launcher's authority, and from
		// FROYO on under launcher2's.
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.FROYO)AUTHORITY = "com.android.launcher.settings";
		else AUTHORITY = "com.android.launcher2.settings";		  
		final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/favorites?notify=true");		  
        // The match is on title alone, so any favorite labelled with the app name counts, wherever
        // it points.
        Cursor c = cr.query(CONTENT_URI,null,"title=?",new String[]{ctx.getString(R.string.app_name)}, null);
		boolean result;
        // moveToFirst returns false on an empty result, so an empty cursor and a null cursor both
        // give false; a non-null cursor is closed on both paths.
        if(c != null && c.moveToFirst()){
            result = true;
            c.close();
        }else{
            if (c != null) c.close();
            result = false;
        }
        return result;
	}    
}
