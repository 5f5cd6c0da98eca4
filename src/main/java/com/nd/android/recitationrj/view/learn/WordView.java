/*
 * A word card for learning: it shows a word, a watermark for its remember state, three remember
 * buttons that report to an OnWordListener, and a mask image that covers the word in recall mode.
 * Tapping the mask starts a background thread that posts to a UI-thread Handler every 100 ms. The
 * handler lowers a shared volatile alpha and hides the mask once alpha falls to zero or below,
 * which also ends the thread's loop. Touches on the view, the mask and the button row go to the
 * base class's gesture detector.
 */
package com.nd.android.recitationrj.view.learn;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.recitationrj.R;
import com.nd.android.recitationrj.common.Const;
import com.nd.android.recitationrj.entity.WordInfo;
import com.nd.android.recitationrj.view.BaseWordView;

public class WordView extends BaseWordView {
	public interface OnWordListener {
		void rememberWord(WordInfo word);
		void unRememberWord(WordInfo word);
		void fullRemember(WordInfo word);
		int favouriteOnWord(WordInfo word);
	}
	private OnWordListener mOnWordListener;
	public WordView(Context context, OnWordListener onWordListener) {
		super(context);
		this.mOnWordListener = onWordListener;
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		// The touch listener returns the gesture detector's result, so when the detector consumes
		// an event the mask's click listener does not see it.
		this.setOnTouchListener(onGestureTouch);
		ivMaskFront.setOnClickListener(onClear);
		ivMaskFront.setOnTouchListener(onGestureTouch);
		layoutBtnFront.setOnTouchListener(onGestureTouch);
		btnFullRememberFront.setOnClickListener(onFullRemember);
		btnNotrememberFront.setOnClickListener(onUnRemember);
		btnRememberFront.setOnClickListener(onRemember); 
		initMaskHandler();
	}

	protected Const.LearnType mLearnType;
	public void setRemBtnEnable(boolean enabled) {
		btnFullRememberFront.setEnabled(enabled);
		btnNotrememberFront.setEnabled(enabled);
		btnRememberFront.setEnabled(enabled);
	}
	public void setLearnType(Const.LearnType learnType) {
		this.mLearnType = learnType;
		// Only recall mode shows the mask; browse mode hides it.
		ivMaskFront.setVisibility(mLearnType==Const.LearnType.ByRecall?View.VISIBLE:View.GONE);
	}
	
	public void setMask(boolean gone) {
		ivMaskFront.setVisibility(gone?View.GONE:View.VISIBLE);
	}
	public void setWord(WordInfo word) {
		super.setWord(word);
		setRememberState(word.rememberState);
		// A new word ends a running fade.
		alpha = 0;
		ivMaskFront.setAlpha(255);
	}
	public void setRememberState(int rememberState) {
		// -1 hides the watermark, while 0, 1 and 2 each pick a drawable; any other value leaves
		// the watermark as it was.
		switch (rememberState  ) {
		case -1:
			ivRememberFront.setVisibility(View.GONE);
			break;
		case 0: // 未掌握
			ivRememberFront.setBackgroundResource(R.drawable.watermark_unremember);
			ivRememberFront.setVisibility(View.VISIBLE);
			break;
		case 1: // 部分掌握
			ivRememberFront.setBackgroundResource(R.drawable.watermark_remember);
			ivRememberFront.setVisibility(View.VISIBLE);
			break;
		case 2: // 完全掌握
			ivRememberFront.setBackgroundResource(R.drawable.watermark_fullremember);
			ivRememberFront.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Written on the UI thread by the click listener, the handler and setWord, and read by the
	 * fade thread; volatile lets that thread see the decrements and stop.
	 */
	private volatile int alpha;
	private Handler mMaskHandler;
	private View.OnClickListener onClear = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Fade-out: the background thread wakes the handler every 100 ms, which takes 50 from
			// alpha on the UI side. 255 goes to 205, 155, 105, 55, 5, then -45, about 600 ms.
			alpha = 255;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (alpha > 0) {
						try {
							mMaskHandler.sendEmptyMessage(0);
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	};
	private void initMaskHandler() {
		mMaskHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Messages still queued after the fade ended, or after setWord reset alpha to 0,
				// do nothing.
				if (alpha <= 0)
					return;
				alpha -= 50;
				if (alpha > 0) {
					ivMaskFront.setAlpha(alpha);
					ivMaskFront.invalidate();
				} else {
					// Full alpha is restored after hiding, so the mask is opaque the next time it
					// is shown.
					ivMaskFront.setVisibility(View.GONE);
					ivMaskFront.setAlpha(255);
				}
			}
		};
	}
	
	private View.OnClickListener onRemember = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mOnWordListener.rememberWord(mWord);
		}
	};
	private View.OnClickListener onUnRemember = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mOnWordListener.unRememberWord(mWord);
		}
	};
	private View.OnClickListener onFullRemember = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mOnWordListener.fullRemember(mWord);
		}
	};
	private View.OnTouchListener onGestureTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return mGestureDetector.onTouchEvent(event);
		}
	};

	@Override
	protected void favorite() {
		// The card is marked as a favorite only when the listener returns 0.
		if(mOnWordListener.favouriteOnWord(mWord)==0){
			setFavorite();
		}		
	}
}
