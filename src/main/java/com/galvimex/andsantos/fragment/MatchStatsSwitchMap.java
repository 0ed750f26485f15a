/*
 * Maps RequestType.GET_MATCH_STATS to case 1 by ordinal; other entries, and a missing constant,
 * stay 0.
 */
package com.galvimex.andsantos.fragment;

final class MatchStatsSwitchMap {
	static final int[] REQUEST_TYPE_CASES = new int[com.galvimex.andsantos.data.RequestType.values().length];

	static {
		try {
			REQUEST_TYPE_CASES[com.galvimex.andsantos.data.RequestType.GET_MATCH_STATS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
