/*
 * Click handler for the Twitter share icon: it passes the share text and the Twitter app's package
 * to ShareFragmentNew.shareFacebook, which sends plain text to that package only.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;

final class TwitterShareClickListener implements View.OnClickListener {

    final String shareText;
    final ShareFragmentNew shareFragment;

    TwitterShareClickListener(ShareFragmentNew shareFragment, String shareText) {
        super();
        this.shareFragment = shareFragment;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(View item) {
        shareFragment.shareFacebook(shareText, ShareFragmentNew.COM_TWITTER_ANDROID);
    }
}
