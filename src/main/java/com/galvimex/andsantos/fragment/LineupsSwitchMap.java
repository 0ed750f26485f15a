/*
 * Maps RequestType.GET_TEAMS_LINEUPS to case 1 by ordinal; all other entries, and a missing
 * constant, stay 0.
 */
package com.galvimex.andsantos.fragment;

final class LineupsSwitchMap {
	static final int[] REQUEST_TYPE_CASES = new int[com.galvimex.andsantos.data.RequestType.values().length];

	static {
		try {
			REQUEST_TYPE_CASES[com.galvimex.andsantos.data.RequestType.GET_TEAMS_LINEUPS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
