/*
 * Shared dictionary id, starting at 1, that Learn loads words for.
 */
package com.nd.android.recitationrj.common;

public class GlobalVar {
	public static int CurrDictID = 1;
}
