/*
 * Shows players grouped into titled sections in an expandable list. setSections replaces the
 * adapter's copy of the sections and notifies the list. Group and child lookups index straight
 * into that copy. Each child row binds one Player's photo, name, shirt number, birthplace with
 * birth date, and weight with height. Header and player rows are recycled through holder objects
 * stored as view tags.
 */
package com.galvimex.andsantos.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.TitledItemList;
import com.galvimex.andsantos.bo.Player;
import com.galvimex.andsantos.views.CircleTransformation;
import com.galvimex.utils.EvenLinearLayout;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SquadAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	/**
	 * Adapter-owned list; setSections clears and refills it, so later changes to the caller's list
	 * are not seen.
	 */
	private List<TitledItemList<String, Player>> sections = new ArrayList<TitledItemList<String, Player>>();

	public SquadAdapter(final Context context) {
		super();
		mContext = context;
	}

	public void setSections(
			final List<TitledItemList<String, Player>> newSections) {
		sections.clear();
		sections.addAll(newSections);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return sections.size();
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		return sections.get(groupPosition).getItemCount();
	}

	@Override
	public Object getGroup(final int groupPosition) {
		return getSection(groupPosition);
	}

	private TitledItemList<String, Player> getSection(final int groupPosition) {
		return sections.get(groupPosition);
	}

	public Player getPlayer(final int groupPosition, final int childPosition) {
		return sections.get(groupPosition).getItem(childPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getPlayer(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(final int groupPosition) {
		// Every id is 0 and hasStableIds returns false, so the list cannot track rows by id.
		return 0;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			final View convertView, final ViewGroup parent) {
		TitleViewHolder holder;
		View itemView = convertView;
		if (itemView == null) {
			itemView = View.inflate(parent.getContext(),
					R.layout.generic_list_item_header, null);
			holder = new TitleViewHolder(itemView);
			itemView.setTag(holder);
		} else {
			holder = (TitleViewHolder) itemView.getTag();
		}
		// String.toUpperCase() uses the default locale, so the heading's letter case follows the
		// device language.
		holder.title.setText(getSection(groupPosition).getTitle().toUpperCase());
		return itemView;
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, final boolean isLastChild,
			final View convertView, final ViewGroup parent) {
		PlayerHeaderViewHolder holder;
		View itemView = convertView;
		if (itemView == null) {
			itemView = View.inflate(parent.getContext(),
					R.layout.squad_list_item, null);
			holder = new PlayerHeaderViewHolder(itemView);
			itemView.setTag(holder);
		} else {
			holder = (PlayerHeaderViewHolder) itemView.getTag();
		}
		// The root of squad_list_item must be an EvenLinearLayout, or this cast throws. Rows 0, 2
		// and 4 get true, so the shading alternates within each section.
		EvenLinearLayout layout = (EvenLinearLayout) itemView;
		layout.setEven(childPosition % 2 == 0);
		Player player = getPlayer(groupPosition, childPosition);
		// The holder records which player its row currently shows.
		holder.player = player;
		// A non-empty image is loaded by Picasso, cropped into a circle, with the placeholder
		// shown until it arrives. Otherwise any earlier request on this recycled view is
		// cancelled, so an old photo cannot replace the placeholder.
		if (null != player.image && !player.image.isEmpty()) {
			Picasso.with(parent.getContext()).load(player.image).fit()
					.transform(new CircleTransformation()).fit().centerCrop()
					.placeholder(R.drawable.squad_placeholder)
					.into(holder.image);
		} else {
			Picasso.with(parent.getContext()).cancelRequest(holder.image);
			holder.image.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.squad_placeholder));
		}
		holder.name.setText(player.title);
		// A shirt number of 0 is shown as "-".
		if (0 != player.shirtNumber) {
			holder.number.setText(String.valueOf(player.shirtNumber));
		} else {
			holder.number.setText("-");
		}
		// The birth time in milliseconds is formatted as day/month/year in the default time zone,
		// with a new formatter made for each row.
		String formattedBirthDate = new SimpleDateFormat("dd/MM/yyyy")
				.format(new Date(player.getBirthTime()));
		holder.birthdayAndBirthplace.setText(player.birthplace + ", "
				+ formattedBirthDate);
		// Weight comes before height, joined by ", ".
		holder.heightAndWeight.setText(player.weight + ", " + player.height);
		return itemView;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition,
			final int childPosition) {
		// Player rows accept clicks, unlike lineup rows.
		return true;
	}
}
