package com.galvimex.andsantos.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the text captured at construction by mail, with the subject, through the mail apps'
 * chooser.
 */
final class MailShareClickListener implements View.OnClickListener {

	final ShareFragmentNew fragment;
	final String subject;
	final String text;

	MailShareClickListener(ShareFragmentNew fragment, String subject, String text) {
		this.fragment = fragment;
		this.subject = subject;
		this.text = text;
	}

	@Override
	public final void onClick(View view) {
		// A mailto URI limits the handlers to email apps.
		final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		fragment.startActivity(Intent.createChooser(intent, null));
	}
}
