package com.galvimex.signing;

public final class ResourceIds {
    public static final int secretKeyResId;

    static {
        secretKeyResId = 2131099911;
    }
}
