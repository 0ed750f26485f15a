package com.galvimex.andsantos.fragment;

import com.galvimex.andsantos.data.RequestType;

/**
 * Maps each RequestType ordinal to a case number 1..4. Slots left at 0 match no case.
 */
final class NewsSwitchMap {

    static final int[] $SwitchMap$com$galvimex$andsantos$data$RequestType = new int[RequestType.values().length];

    static {
        try {
            // A constant missing at runtime is ignored and leaves its slot at 0.
            $SwitchMap$com$galvimex$andsantos$data$RequestType[RequestType.GET_NEWS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // NOTHING
        }
        try {
            $SwitchMap$com$galvimex$andsantos$data$RequestType[RequestType.GET_VIDEO_NEWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // NOTHING
        }
        try {
            $SwitchMap$com$galvimex$andsantos$data$RequestType[RequestType.GET_PHOTOS_NEWS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // NOTHING
        }
        try {
            $SwitchMap$com$galvimex$andsantos$data$RequestType[RequestType.GET_ALL_NEWS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // NOTHING
        }
    }
}
