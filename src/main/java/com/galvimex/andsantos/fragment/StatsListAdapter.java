/*
 * List adapter for match statistics: setStats copies the given items and refreshes, and each row
 * shows the label, both values and two bars whose widths split 380 pixels in proportion to the
 * values.
 */
package com.galvimex.andsantos.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.andsantos.R;

import java.util.ArrayList;
import java.util.List;

final class StatsListAdapter extends BaseAdapter {
	private List<StatItem> items = new ArrayList<StatItem>();

	@Override
	public final Object getItem(final int position) {
		return getStat(position);
	}

	public StatsListAdapter() {
	}

	public final void setStats(List<StatItem> items) {
		this.items.clear();
		// items must be non-null, since addAll throws NullPointerException for null.
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	private StatItem getStat(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		StatViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.statistics_list_item, parent, false);
			holder = new StatViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (StatViewHolder) convertView.getTag();
		}

		StatItem stat = getStat(position);
		holder.title.setText(stat.label);
		if (stat.homeValue == -1 && stat.awayValue == -1) {
			/*  Both values unset (-1): show 0 instead */
			holder.homeValueView.setText("0");
			holder.awayValueView.setText("0");
		} else {
			holder.homeValueView.setText(String.valueOf(stat.homeValue));
			holder.awayValueView.setText(String.valueOf(stat.awayValue));
		}

		int home = stat.homeValue;
		int away = stat.awayValue;

		// Example: home 3 and away 1 give ratio 380 / 4 = 95, so bars of 285 and 95.
		float ratio = 380.0f / (home + away);
		// Only a minimum width is set, so the layout may still draw a bar wider.
		holder.homeBar.setMinimumWidth((int) (home * ratio));
		holder.awayBar.setMinimumWidth((int) (away * ratio));

		return convertView;
	}
}
