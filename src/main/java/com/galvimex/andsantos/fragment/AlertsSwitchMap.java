/*
 * Maps the three alert RequestType constants to case numbers 1, 2 and 3, indexed by ordinal; other
 * entries stay 0, as does any whose constant raises NoSuchFieldError.
 */
package com.galvimex.andsantos.fragment;

final class AlertsSwitchMap {
	static final int[] REQUEST_TYPE_CASES = new int[com.galvimex.andsantos.data.RequestType.values().length];

	static {
		try {
			REQUEST_TYPE_CASES[com.galvimex.andsantos.data.RequestType.GET_MATCHES_ALERTS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			REQUEST_TYPE_CASES[com.galvimex.andsantos.data.RequestType.REGISTER_MATCH_ALERT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			REQUEST_TYPE_CASES[com.galvimex.andsantos.data.RequestType.UNREGISTER_MATCH_ALERT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
