/*
 * Builds the request URL for a user's recent media and stores the parsed list response in the
 * result Bundle under "RESULT_ARG". The URL comes from the Bundle: a paging link in "NEXT_URL"
 * wins; otherwise it is formatted from "USER_ID" and "CLIENT_ID".
 */
package com.galvimex.netcoinstagramlib2.worker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvimex.netcoinstagramlib2.bo.Feed;
import com.galvimex.netcoinstagramlib2.bo.InstagramListResponse;

import java.util.Locale;

public class InstagramUserMediaRecentWorker extends BaseInstagramWorker<InstagramListResponse<Feed>> {
    private static final String URL = INSTAGRAM_API_URL + "users/%s/media/recent?client_id=%s";

    public InstagramUserMediaRecentWorker(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle data) {
        String nextUrl = null;
        // A non-empty NEXT_URL is returned unchanged, so later pages reuse the server's link
        // instead of rebuilding it.
        if (data != null && data.containsKey("NEXT_URL")) {
            nextUrl = data.getString("NEXT_URL");
        }
        if (TextUtils.isEmpty(nextUrl)) {
            String userId = null;
            if (data != null && data.containsKey("USER_ID")) {
                userId = data.getString("USER_ID");
            }
            String clientId = null;
            if (data != null && data.containsKey("CLIENT_ID")) {
                clientId = data.getString("CLIENT_ID");
            }
            nextUrl = String.format(Locale.US, URL, userId, clientId);
        }
        return nextUrl;
    }

    @Override
    protected void setResult(final Bundle data, final InstagramListResponse<Feed> result) {
        // A null Bundle or result leaves nothing stored.
        if (data != null && result != null) {
            data.putParcelable("RESULT_ARG", result);
        }
    }
}
