/*
 * Caches the home name, away name and divider views of a lineup player row.
 */
package com.galvimex.andsantos.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class PlayerViewHolder {

	TextView homeNameView;
	TextView awayNameView;
	ImageView dividerView;

}
