/*
 * Caches the title text view of an inflated lineup section header row.
 */
package com.galvimex.andsantos.adapters;

import android.widget.TextView;

final class HeaderViewHolder {
	TextView titleView;
}
