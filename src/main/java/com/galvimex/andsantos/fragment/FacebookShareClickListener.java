/*
 * Click listener that hands the text captured at construction to the share fragment's Facebook
 * share, with the COM_FACEBOOK_KATANA constant as second argument.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;

final class FacebookShareClickListener implements View.OnClickListener {

	final ShareFragmentNew fragment;
	final String text;

	FacebookShareClickListener(ShareFragmentNew fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.shareFacebook(this.text, ShareFragmentNew.COM_FACEBOOK_KATANA);
	}
}
