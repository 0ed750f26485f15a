/*
 * Opens the Opta URL from the string resources in whatever app handles ACTION_VIEW. This happens
 * when the credits screen's link view is tapped.
 */
package com.galvimex.andsantos.phone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvimex.andsantos.R;

final class OptaUrlClickListener implements View.OnClickListener {

    final CreditsActivity activity;

    OptaUrlClickListener(CreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // If no installed app can handle the view intent, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.opta_url)));
        activity.startActivity(intent);
    }
}
