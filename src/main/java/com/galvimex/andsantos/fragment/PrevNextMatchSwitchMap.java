/*
 * Maps RequestType.GET_PREV_NEXT_MATCH to case 1 by ordinal; other entries, and a missing
 * constant, stay 0.
 */
package com.galvimex.andsantos.fragment;

final class PrevNextMatchSwitchMap {
	static final int[] REQUEST_TYPE_CASES = new int[com.galvimex.andsantos.data.RequestType.values().length];

	static {
		try {
			REQUEST_TYPE_CASES[com.galvimex.andsantos.data.RequestType.GET_PREV_NEXT_MATCH.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
