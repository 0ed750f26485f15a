package com.galvimex.andsantos.fragment;

final class PrevNextMatchSwitchMap {
	static final int[] $SwitchMap$com$galvimex$andsantos$data$RequestType = new int[com.galvimex.andsantos.data.RequestType.values().length];

	static {
		try {
			$SwitchMap$com$galvimex$andsantos$data$RequestType[com.galvimex.andsantos.data.RequestType.GET_PREV_NEXT_MATCH.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
