/*
 * Frame view that shows one WordInfo from R.layout.word_view: word, meaning, favourite star, mask,
 * ivRememberFront image and three rating buttons. A subclass must call initView before setWord, as
 * the constructor leaves every view field null. A long press seen by the gesture detector calls
 * favorite(), which is empty here.
 */
package com.nd.android.recitationrj.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.recitationrj.R;
import com.nd.android.recitationrj.entity.WordInfo;

public class BaseWordView extends FrameLayout {
	protected TextView tvWordFront;
	protected TextView tvMeaningFront;
	protected ImageView ivFavoriteFront;
	protected ImageView ivMaskFront;
	protected ImageView ivRememberFront;
	protected View layoutBtnFront;
	protected Button btnNotrememberFront;
	protected Button btnRememberFront;
	protected Button btnFullRememberFront;
	protected WordInfo mWord;
	protected GestureDetector mGestureDetector;

	public BaseWordView(Context context) {
		super(context);
	}

	protected void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.word_view, this);
		tvWordFront = findViewById(R.id.tvWordFront);
		tvMeaningFront = findViewById(R.id.tvMeaningFront);
		ivFavoriteFront = findViewById(R.id.ivFavoriteFront);
		ivMaskFront = findViewById(R.id.ivMaskFront);
		ivRememberFront = findViewById(R.id.ivRememberFront);
		layoutBtnFront = findViewById(R.id.layoutBtnFront);
		btnNotrememberFront = findViewById(R.id.btnNotrememberFront);
		btnRememberFront = findViewById(R.id.btnRememberFront);
		btnFullRememberFront = findViewById(R.id.btnFullRememberFront);
		mGestureDetector = new GestureDetector(getContext(), onGesture);
		// Taking the touch lets a tap's UP cancel the long press.
		setLongClickable(true);
	}
	// onDown stays false, so the mask's click still fires.
	private GestureDetector.SimpleOnGestureListener onGesture = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public void onLongPress(MotionEvent e) {
			favorite();
		}
	};

	public void setWord(WordInfo word) {
		mWord = word;
		tvWordFront.setText(word.word);
		tvMeaningFront.setText(word.meaning);
		// GONE takes the star out of layout, where INVISIBLE would keep its space.
		ivFavoriteFront.setVisibility(word.favourite ? View.VISIBLE : View.GONE);
	}

	protected void favorite() {
	}

	protected void setFavorite() {
		// Changes only the in-memory word and the star, not the database.
		mWord.favourite = true;
		ivFavoriteFront.setVisibility(View.VISIBLE);
	}
}
