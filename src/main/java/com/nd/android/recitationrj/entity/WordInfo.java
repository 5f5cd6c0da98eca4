/*
 * One words row, read by MainPro.GetReviewWords and updated in place by Learn.
 */
package com.nd.android.recitationrj.entity;

public class WordInfo {
	public int id;
	public String word;
	public String meaning;
	// -1 not rated yet, 0 未掌握, 1 部分掌握, 2 完全掌握
	public int rememberState;
	public boolean favourite;
}
