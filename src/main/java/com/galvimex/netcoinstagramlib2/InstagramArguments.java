/*
 * Packs an Instagram user id and client id into a Bundle under the keys USER_ID and CLIENT_ID.
 */
package com.galvimex.netcoinstagramlib2;

import android.os.Bundle;

final public class InstagramArguments {

    public static Bundle createArguments(String userId, String clientId) {
        Bundle arguments = new Bundle();
        arguments.putString("USER_ID", userId);
        arguments.putString("CLIENT_ID", clientId);
        return arguments;
    }
}
