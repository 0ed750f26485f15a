/*
 * Holds the Android string resource id nsapi_secret for lookup through resources at runtime.
 */
package com.galvimex.signing;

import com.galvimex.andsantos.R;

public final class ResourceIds {
    public static final int secretKeyResId;

    static {
        secretKeyResId = R.string.nsapi_secret;
    }
}
