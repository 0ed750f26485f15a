/*
 * Share and support screen: a three-row list (rate the app, visit the website, send feedback) and
 * three icons that share a fixed message by Facebook, Twitter or mail. Row labels come from
 * getTextId through ShareItemAdapter, and row taps go to ShareItemClickListener, which calls goWeb
 * or starts a mail intent. mContext is captured in onAttach and is read by the listeners and the
 * toast, so these paths expect an attached fragment. The data request callbacks are empty because
 * the screen loads nothing.
 */
package com.galvimex.andsantos.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.data.RequestType;

@SuppressWarnings("unused")
public class ShareFragmentNew extends NetcoDataFragment {
	public static final String APP_MARKET_URL = "%s/details?id=%s";
	public static final String OTHER_APPS_MARKET = "%s/developer?id=%s";
	public final static String BASE_PLAY_STORE = "https://play.google.com/store/apps";
	public final static String CARRIER_RETURN = "\n";
	public final static String COM_TWITTER_ANDROID = "com.twitter.android";
	static final String COM_FACEBOOK_KATANA = "com.facebook.katana";
	private static final String PLAIN_TEXT = "text/plain";

	/**
	 * The list adapter's row count, which covers positions 0 to 2.
	 */
	static final int SHARE_ITEMS_COUNT   = 3;
	private static final int SEPARATOR_YOUR_FEEDBACK = 4;

	static final int SERVICE_APP      = 0;
	static final int SERVICE_WEBSITE  = 1;
	static final int SERVICE_FEEDBACK = 2;

	/**
	 * Application context taken in onAttach; it is used for toasts and for the package name in the
	 * store link.
	 */
	Context mContext;

	/**
	 * One listener instance, created with the fragment and set on the list in onViewCreated.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new ShareItemClickListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fgt_share_new, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		final String shared = this.getString(R.string.share_news_message);
		final String subject = this.getString(R.string.app_name);

		final ListView listView = (ListView) view.findViewById(R.id.list);
		listView.setAdapter(new ShareItemAdapter(this, getActivity()));

		listView.setOnItemClickListener(mOnItemClickListener);

		((ImageView) findViewById(R.id.share_facebook)).setOnClickListener(new FacebookShareClickListener(this, shared));
		((ImageView) findViewById(R.id.share_twitter)).setOnClickListener(new TwitterShareClickListener(this, shared));
		((ImageView) findViewById(R.id.share_mail)).setOnClickListener(new MailShareClickListener(this, subject, shared));
	}

	/**
	 * Opens the URL in an app that handles ACTION_VIEW for it; list rows use it for the store page
	 * and the website.
	 */
	final void goWeb(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	@Override
	public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {

	}

	@Override
	public void onRequestFinishedError(RequestType requestType, Bundle data) {

	}

	/**
	 * Maps a list position to its label string id. Positions with no case return 0, which
	 * ShareItemAdapter takes as leaving the row text unchanged.
	 */
	final int getTextId(int position) {
		switch(position) {
		case SEPARATOR_YOUR_FEEDBACK: {
			return R.string.share_header_tiitle_support;
		}
		case SERVICE_APP: {
			return R.string.share_rate;
		}
		case SERVICE_WEBSITE: {
			return R.string.share_website;
		}
		case SERVICE_FEEDBACK:  {
			return R.string.share_feedback;
		}
		default:
			return 0;
		}
	}

	/**
	 * Sends shared as plain text through a chooser, limited to the one app packageName; the
	 * Twitter listener reuses it with the Twitter package. When no activity can take the intent,
	 * the ActivityNotFoundException is caught and a short toast is shown.
	 */
	final void shareFacebook(String shared, String packageName) {
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.setType(PLAIN_TEXT);
		share.putExtra(Intent.EXTRA_TEXT, shared);
		share.setPackage(packageName);
		try {
			startActivity(Intent.createChooser(share, "Share via"));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mContext, "not facebook app", Toast.LENGTH_SHORT).show();
		}
	}
}
