/*
 * Robolectric tests that drive the real screens from the Loading menu and check what a user sees
 * against the bundled word list. open builds Loading, clicks a menu item, then builds the started
 * activity from the captured intent, since Robolectric records starts rather than running them.
 * click, touch and press act on views of that screen and drain the main looper after each step.
 * Assertions read visibility, text, dialogs, toasts, broadcasts and the FlurryAgent stub's log
 * lines.
 */
package com.nd.android.recitationrj;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.nd.android.recitationrj.view.Loading;
import com.nd.android.recitationrj.view.learn.Review;
import com.nd.android.recitationrj.view.more.MoreMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private Activity screen;

	private void open(int item) {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// Also checks the menu labels: 复习 at 0 and 更多 at 1.
		assertEquals(item == 0 ? "复习" : "更多", loading.getListAdapter().getItem(item));
		shadowOf(loading.getListView()).performItemClick(item);
		Intent started = shadowOf(loading).getNextStartedActivity();
		Class<? extends Activity> expected = item == 0 ? Review.class : MoreMain.class;
		assertEquals(expected.getName(), started.getComponent().getClassName());
		screen = Robolectric.buildActivity(expected, started).setup().get();
	}
	private View view(int id) {
		return screen.findViewById(id);
	}
	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	private void click(int... ids) {
		for (int id : ids) {
			view(id).performClick();
			idle();
		}
	}
	/**
	 * Sends touch events through the decor view, one pixel inside the view's top-left window
	 * corner, so hit-testing and gesture handling run on them.
	 */
	private void touch(int id, int... actions) {
		int[] at = new int[2];
		view(id).getLocationInWindow(at);
		for (int action : actions) {
			long now = SystemClock.uptimeMillis();
			screen.getWindow().getDecorView().dispatchTouchEvent(obtain(now, now, action, at[0] + 1, at[1] + 1, 0));
			idle();
		}
	}
	/**
	 * Both the finish prompt and the exit prompt must end the screen when OK is pressed.
	 */
	private void okLatestDialog() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void startListsReviewAndMoreAndOpensEach() {
		open(0);
		open(1);
	}

	@Test
	public void moreRecommendSharesTextWithAppName() {
		open(1);
		click(R.id.tvRecommend);
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals(screen.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getString(R.string.app_name)));
	}

	@Test
	public void moreAddShortcutAsksLauncherToOpenLoading() {
		open(1);
		click(R.id.tvShortcut);
		Intent shortcut = shadowOf(screen.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(screen.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent open = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Intent.ACTION_MAIN, open.getAction());
		assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(Loading.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void moreAdviseBlogAndAboutShowTheirDialogs() {
		open(1);
		int[][] items = {{R.id.tvAdvise, R.string.advise, R.string.advise_content},
				{R.id.tvBlog, R.string.blog, R.string.blog_content},
				{R.id.tvAbout, R.string.about_title, R.string.about_content}};
		for (int[] item : items) {
			click(item[0]);
			ShadowAlertDialog dlg = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(screen.getString(item[1]), dlg.getTitle().toString());
			assertEquals(screen.getString(item[2]), dlg.getMessage().toString());
		}
	}

	@Test
	public void moreIsExistMatchesLauncherFavouriteTitledWithAppName() {
		open(1);
		Robolectric.setupContentProvider(Favorites.class, "com.android.launcher2.settings");
		Favorites.title = screen.getString(R.string.app_name);
		// The provider answers only when the first selection argument equals its title, so isExist
		// must pass the app name there.
		assertTrue(((MoreMain)screen).isExist());
		Favorites.title = "other";
		assertFalse(((MoreMain)screen).isExist());
	}

	@Test
	public void moreBackAsksThenLeaves() {
		open(1);
		screen.onBackPressed();
		assertFalse(screen.isFinishing());
		okLatestDialog();
	}

	@Test
	public void reviewRecordsEachWordAndSkipsFullyRemembered() throws Exception {
		open(0);
		assertTrue(masked());
		touch(R.id.ivMaskFront, ACTION_DOWN, ACTION_UP);
		// The mask's change is asserted only after this wait and a drained looper.
		Thread.sleep(1000);
		idle();
		assertFalse(masked());
		click(R.id.btnFullRememberFront);
		assertEquals("benefit", word());
		touch(R.id.ivMaskFront, ACTION_DOWN, ACTION_UP);
		click(R.id.btnRememberFront);
		Thread.sleep(1000);
		idle();
		// Masked again because the rating moved on to the next word.
		assertTrue(masked());
		click(R.id.btnNotrememberFront, R.id.btnFullRememberFront, R.id.btnFullRememberFront);
		okLatestDialog();

		open(0);
		assertEquals("benefit", word());
		click(R.id.btnFullRememberFront);
		assertEquals("campaign", word());
		click(R.id.btnFullRememberFront);
		okLatestDialog();

		open(0);
		assertEquals(screen.getString(R.string.no_word), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void reviewPrevShowsEarlierWordUnmaskedWithItsWatermark() {
		open(0);
		click(R.id.btnRememberFront, R.id.btnPrev);
		// Prev goes back to abandon, which stays unmasked and shows the watermark for its rating
		// of 1.
		assertEquals("abandon", word());
		assertFalse(masked());
		assertEquals(R.drawable.watermark_remember, shadowOf(view(R.id.ivRememberFront).getBackground()).getCreatedFromResId());
	}

	@Test
	public void reviewLearnModePickIsSavedAndBackOnlyDismisses() {
		open(0);
		click(R.id.btnLearnType);
		Dialog selector = ShadowDialog.getLatestDialog();
		// Recall is the default when no mode has been saved.
		assertTrue(((RadioButton)selector.findViewById(R.id.rbRecall)).isChecked());
		selector.findViewById(R.id.llByBrowse).performClick();
		assertFalse(selector.isShowing());
		assertFalse(masked());

		// Reopening proves the Browse choice was stored, and Back in the selector changes nothing.
		open(0);
		assertFalse(masked());
		click(R.id.btnLearnType);
		selector = ShadowDialog.getLatestDialog();
		assertTrue(((RadioButton)selector.findViewById(R.id.rbBrowse)).isChecked());
		selector.findViewById(R.id.btnBack).performClick();
		assertFalse(selector.isShowing());
		assertFalse(masked());
	}

	@Test
	public void reviewLongPressNotTapStoresFavouriteOnce() {
		open(0);
		// 50 ms is too short for a long press and 1000 ms is long enough. The third press must log
		// no second event, because AddFavourite returns 1 for a word that is already a favourite.
		press(50);
		assertFalse(starred());
		press(1000);
		assertTrue(starred());
		press(1000);
		assertEquals(1, ShadowLog.getLogsForTag("FlurryAgent").stream().filter(log -> log.msg.equals("[词汇][复习][收藏]")).count());
		// The star after reopening shows the flag reached the database.
		open(0);
		assertTrue(starred());
	}

	private boolean masked() {
		return view(R.id.ivMaskFront).getVisibility() == View.VISIBLE;
	}
	private boolean starred() {
		return view(R.id.ivFavoriteFront).getVisibility() == View.VISIBLE;
	}
	private String word() {
		return ((TextView)view(R.id.tvWordFront)).getText().toString();
	}
	/**
	 * Holds DOWN for ms of looper time before UP, then idles a further second so pending handlers
	 * run.
	 */
	private void press(int ms) {
		touch(R.id.tvWordFront, ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		touch(R.id.tvWordFront, ACTION_UP);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	public static class Favorites extends ContentProvider {
		static String title;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[]{"title"});
			// Returns one row when args[0] equals title, else an empty cursor.
			if (args[0].equals(title))
				c.addRow(new Object[]{title});
			return c;
		}
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
