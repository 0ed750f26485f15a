/*
 * Handles taps on the share list by position: 0 opens the app's store page, 1 opens the URL in the
 * visit_website string, and 2 starts a feedback mail. Other positions do nothing. It reaches
 * mContext, string resources and startActivity through the fragment it was built with.
 */
package com.galvimex.andsantos.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.galvimex.andsantos.R;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareFragmentNew shareFragment;

	ShareItemClickListener(ShareFragmentNew shareFragment) {
        super();
        this.shareFragment = shareFragment;
    }

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent;
    	switch (position) {
    	case ShareFragmentNew.SERVICE_APP: { // rate the app
            shareFragment.goWeb(String.format(ShareFragmentNew.APP_MARKET_URL,
            		ShareFragmentNew.BASE_PLAY_STORE,
            		shareFragment.mContext.getApplicationContext().getPackageName()));
    		break;
    	}
    	case ShareFragmentNew.SERVICE_WEBSITE: { // website
    		shareFragment.goWeb(shareFragment.getString(R.string.visit_website));
    		break;
    	}
    	case ShareFragmentNew.SERVICE_FEEDBACK: { // feedback mail
	    	// The recipient address comes from a string resource.
	    	String mailto = shareFragment.getString(R.string.support_email_receiver);

			// These defaults stay if the package lookup throws, so the body then reports an empty
			// version name and code 0.
			String app = "";
	    	int code = 0;
			try {
	    		PackageInfo pinfo = shareFragment.getActivity().getPackageManager().getPackageInfo(shareFragment.getActivity().getPackageName(), 0);
	    		app = pinfo.versionName;
	    		code = pinfo.versionCode;
	    	} catch (Exception e) {}
	    	// ACTION_SENDTO with a mailto URI limits the choice to apps that handle mailto links.
	    	intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailto, null));
	    	intent.putExtra(Intent.EXTRA_SUBJECT, shareFragment.getString(R.string.share_feedback));
	    	// The body starts with two blank lines, followed by device model, OS release and app
	    	// version name and code, each on its own line.
	    	intent.putExtra(Intent.EXTRA_TEXT,
	    			"\n\n" +
	    			shareFragment.getString(R.string.report_a_bug_model, android.os.Build.MODEL) + ShareFragmentNew.CARRIER_RETURN +
	    			shareFragment.getString(R.string.report_a_bug_os, android.os.Build.VERSION.RELEASE) + ShareFragmentNew.CARRIER_RETURN +
	    			shareFragment.getString(R.string.report_a_bug_app_version, app, code) + ShareFragmentNew.CARRIER_RETURN + ShareFragmentNew.CARRIER_RETURN
	    	);
	    	// A chooser with no title is shown to pick the mail app.
	    	shareFragment.startActivity(Intent.createChooser(intent, null));
    		break;
    	}
    	}
    }
}
