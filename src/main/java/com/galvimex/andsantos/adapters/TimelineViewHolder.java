/*
 * Caches the views of a timeline row: a divider and, for each team, the event background, minute,
 * substitution in and out, player name and image views. Only team A has arrow views.
 */
package com.galvimex.andsantos.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.asyncimageview.AsyncImageView;

final class TimelineViewHolder {

	ImageView cellDividerView;

	View teamAEventBackground;
	TextView teamAMinutesView;
	TextView teamASubsInView;
	TextView teamASubsOutView;
	TextView teamAPlayerNameView;
	AsyncImageView teamAImageView;
	ImageView teamARightArrow;
	ImageView teamALeftArrow;

	View teamBEventBackground;
	TextView teamBMinutesView;
	TextView teamBSubsInView;
	TextView teamBSubsOutView;
	TextView teamBPlayerNameView;
	AsyncImageView teamBImageView;
}
