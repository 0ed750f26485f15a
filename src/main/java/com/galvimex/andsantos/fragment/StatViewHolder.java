/*
 * Holds the label, two value texts and two bar views of one statistics row, found by id once at
 * inflation; StatsListAdapter sets the bars' minimum widths.
 */
package com.galvimex.andsantos.fragment;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andsantos.R;

final class StatViewHolder {

	public final TextView title;
	public final TextView homeValueView;
	public final TextView awayValueView;
	public View homeBar;
	public View awayBar;

	public StatViewHolder(View view) {
		title = (TextView) view.findViewById(R.id.stats_title);
		homeValueView = (TextView) view.findViewById(R.id.stats_team_a_value);
		awayValueView = (TextView) view.findViewById(R.id.stats_team_b_value);
		homeBar = view.findViewById(R.id.stats_team_a_view);
		awayBar = view.findViewById(R.id.stats_team_b_view);
	}

}
