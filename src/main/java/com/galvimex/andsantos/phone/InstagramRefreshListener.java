/*
 * Handles swipe-to-refresh on the Instagram screen by starting the recent-media request again. The
 * arguments carry the club account, the client id and a refresh flag. The request for this type is
 * invalidated before it is loaded again.
 */
package com.galvimex.andsantos.phone;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.netcoinstagramlib2.InstagramArguments;

final class InstagramRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final InstagramActivity activity;

    InstagramRefreshListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        Bundle args = InstagramArguments
                .createArguments(activity.getString(R.string.instagram_club_account),
                        activity.getString(R.string.instagram_client_id));
        // The "IS_REFRESH_FLAG" key marks this load as a refresh in the arguments passed to
        // loadRequest.
        args.putBoolean("IS_REFRESH_FLAG", true);
        activity.invalidateRequest(RequestType.GET_INSTAGRAM_USER_MEDIA_RECENT);
        activity.loadRequest(RequestType.GET_INSTAGRAM_USER_MEDIA_RECENT, args);
    }
}
