/*
 * Abstract review session that shows words one at a time in a WordView and collects ratings. init
 * sets the default learn type, lets a saved mode override it and loads words for
 * GlobalVar.CurrDictID. It then leaves with a toast if none came back, or else shows word 0. The
 * learn-type selector and the finish dialog both report back through onDismissDlg.
 */
package com.nd.android.recitationrj.view.learn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nd.android.recitationrj.R;
import com.nd.android.recitationrj.bussiness.MainPro;
import com.nd.android.recitationrj.common.BaseDlgActivity;
import com.nd.android.recitationrj.common.BaseDlgBuilder;
import com.nd.android.recitationrj.common.Const;
import com.nd.android.recitationrj.common.GlobalVar;
import com.nd.android.recitationrj.entity.WordInfo;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class Learn extends BaseDlgActivity implements WordView.OnWordListener, BaseDlgBuilder.OnDismissDlgListener {
	protected Const.LearnType curLearnType;
	/**
	 * curIdx starts at -1, so the first setWord(0, ...) is never skipped; maxIdx is the furthest
	 * index shown so far.
	 */
	protected int curIdx = -1;
	protected int maxIdx = -1;
	/**
	 * Maps a word id to its latest rating of 0, 1 or 2. Rating the same word again, for example
	 * after Prev, replaces the earlier value.
	 */
	protected HashMap<Integer, Integer> rememberResult = new HashMap<Integer, Integer>();
	private ArrayList<WordInfo> lstWords = new ArrayList<WordInfo>();
	private WordView mWordView;

	protected abstract void setDefaultLearnType();
	protected abstract int getWords(int dictID, ArrayList<WordInfo> lstWords);
	protected abstract void onLearnchange();
	protected abstract void onFinish();
	protected abstract int finishLearn();
	protected abstract int saveLearnMode();
	protected abstract int loadLearnMode();
	protected abstract void setLearnTypeOnEvent(Const.LearnType lt);
	protected abstract void addFavouriteOnEvent();

	@Override
	protected void init() {
		super.init();
		setContentView(R.layout.learn);
		mWordView = new WordView(this, this);
		((FrameLayout)findViewById(R.id.layoutWord)).addView(mWordView);
		findViewById(R.id.btnPrev).setOnClickListener(onPrev);
		findViewById(R.id.btnLearnType).setOnClickListener(onLearnType);
		setDefaultLearnType();
		int learnMode = loadLearnMode();
		// A saved value indexes values(), so it must be 0 or 1; a negative value keeps the
		// default.
		if (learnMode >= 0)
			curLearnType = Const.LearnType.values()[learnMode];
		if (getWords(GlobalVar.CurrDictID, lstWords) == 0) {
			Toast.makeText(this, R.string.no_word, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setWord(0, true);
	}
	private View.OnClickListener onPrev = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (curIdx > 0)
				setWord(curIdx - 1, false);
		}
	};
	private View.OnClickListener onLearnType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onLearnchange();
		}
	};

	protected void setWord(int wordIndex, boolean forceRefresh) {
		// forceRefresh redraws the same index, which a learn-type change needs because the index
		// stays put.
		if (wordIndex == curIdx && !forceRefresh)
			return;
		curIdx = wordIndex;
		maxIdx = Math.max(maxIdx, curIdx);
		mWordView.setLearnType(curLearnType);
		mWordView.setWord(lstWords.get(curIdx));
	}
	protected void clearMask() {
		mWordView.setMask(true);
	}

	@Override
	public void unRememberWord(WordInfo word) {
		remember(word, 0);
	}
	@Override
	public void rememberWord(WordInfo word) {
		remember(word, 1);
	}
	@Override
	public void fullRemember(WordInfo word) {
		remember(word, 2);
	}
	private void remember(WordInfo word, int rememberState) {
		rememberResult.put(word.id, rememberState);
		word.rememberState = rememberState;
		// Example with 3 words: rating at curIdx 1 shows index 2, while rating at index 2 calls
		// onFinish instead.
		if (curIdx + 1 < lstWords.size())
			setWord(curIdx + 1, false);
		else
			onFinish();
	}
	@Override
	public int favouriteOnWord(WordInfo word) {
		int iReturn = MainPro.AddFavourite(word.id);
		// Only a newly marked favourite (0) triggers the event hook; 1 means the word already was
		// one.
		if (iReturn == 0)
			addFavouriteOnEvent();
		return iReturn;
	}

	protected void showLearnchangeDialog() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("LEARN_TYPE", curLearnType);
		new LearnTypeSelector(this, params, this).show();
	}
	protected void showFinishDialog(final int from) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setMessage(R.string.learn_finish);
		dlg.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("OPERATOR_FROM", from);
				onDismissDlg(map);
			}
		});
		dlg.show();
	}
	@Override
	public void onDismissDlg(HashMap<String, Object> map) {
		// Every map must carry an Integer OPERATOR_FROM, or the unboxing throws. A value of 9
		// takes LEARN_TYPE, saves it and redraws the current word; any other value ends the
		// session.
		if ((Integer)map.get("OPERATOR_FROM") == 9) {
			curLearnType = (Const.LearnType)map.get("LEARN_TYPE");
			saveLearnMode();
			setLearnTypeOnEvent(curLearnType);
			setWord(curIdx, true);
		} else {
			finishLearn();
			finish();
		}
	}
}
