/*
 * Holds the learn types; Learn turns a saved ordinal back into one with values().
 */
package com.nd.android.recitationrj.common;

public class Const {
	// Review stores the ordinal, so keep this order.
	public enum LearnType { ByBrowse, ByRecall }
}
