/*
 * Specializes the Learn screen for reviewing words. It defaults to recall mode and loads its list
 * with MainPro.GetReviewWords. It keeps its learn mode through the review-specific MainPro getter
 * and setter, and submits results with ReviewRememberWords for the current dictionary. Most user
 * actions also log a review analytics event.
 */
package com.nd.android.recitationrj.view.learn;

import com.flurry.android.FlurryAgent;
import com.nd.android.recitationrj.bussiness.MainPro;
import com.nd.android.recitationrj.common.Const;
import com.nd.android.recitationrj.common.GlobalVar;
import com.nd.android.recitationrj.entity.WordInfo;

import java.util.ArrayList;

public class Review extends Learn {
	@Override
	protected void setDefaultLearnType() {
		curLearnType = Const.LearnType.ByRecall;
	}
	@Override
	protected void setWord(int wordIndex, boolean forceRefresh) {
		super.setWord(wordIndex, forceRefresh);
		// The mask is cleared only while curIdx is below maxIdx; at or beyond maxIdx it stays as
		// the base class left it.
		if (curIdx<maxIdx)
			clearMask();
	}
	@Override
	protected int getWords(int dictID, ArrayList<WordInfo> lstWords) {
		return MainPro.GetReviewWords(dictID, lstWords);
	}
	@Override
	protected void onLearnchange() {
		FlurryAgent.onEvent("[词汇][复习][学习模式]");
		showLearnchangeDialog();
	}
	@Override
	protected void onFinish() {
		showFinishDialog(12);
	}
	@Override
	protected int finishLearn() {
		return MainPro.ReviewRememberWords(GlobalVar.CurrDictID, rememberResult);
	}
	@Override
	protected int saveLearnMode() {
		// The mode is stored as its enum ordinal, so reordering the LearnType constants would
		// change the meaning of saved values.
		return MainPro.SetReviewLearnMode(curLearnType.ordinal());
	}
	@Override
	protected int loadLearnMode(){
		return(MainPro.GetReviewLearnMode());
	}
	@Override
	protected void setLearnTypeOnEvent(Const.LearnType lt) {
		switch(lt){
		case ByBrowse:
			FlurryAgent.onEvent("[词汇][复习][学习模式][浏览]");
			break;
		case ByRecall:
			FlurryAgent.onEvent("[词汇][复习][学习模式][回想]");
			break;
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onEvent("[词汇][复习]");
	}
	@Override
	protected void addFavouriteOnEvent() {
		FlurryAgent.onEvent("[词汇][复习][收藏]");
	}
}
