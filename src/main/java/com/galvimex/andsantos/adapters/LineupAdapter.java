/*
 * Shows the home and away lineups of one match side by side in an expandable list with five
 * groups, of which only group 0 has children. Callers store the two player lists with
 * setHomePlayers and setAwayPlayers, then call refreshLineup. It sorts the players into attack,
 * midfield, defence and goalkeeper lists and gives each child row an index: one title row per
 * section, then one row per pair of home and away names. getChildType looks up each index in
 * sectionTitles to choose the header or player layout, and getChildView reads names from homeNames
 * and awayNames under that same index.
 */
package com.galvimex.andsantos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.gsm.bo.LineupPlayer;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LineupAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<LineupPlayer> mPlayers;
	private Match mMatch;
	private List<LineupPlayer> homePlayers;
	private List<LineupPlayer> awayPlayers;

	/**
	 * Per-team position lists filled by addPlayerToGroup; refreshLineup empties them before each
	 * rebuild, so players are never counted twice.
	 */
	private List<LineupPlayer> homeAttackers = new ArrayList<LineupPlayer>();
	private List<LineupPlayer> homeDefenders = new ArrayList<LineupPlayer>();
	private List<LineupPlayer> homeMidfielders = new ArrayList<LineupPlayer>();
	private List<LineupPlayer> homeGoalkeepers = new ArrayList<LineupPlayer>();

	private List<LineupPlayer> awayAttackers = new ArrayList<LineupPlayer>();
	private List<LineupPlayer> awayDefenders = new ArrayList<LineupPlayer>();
	private List<LineupPlayer> awayMidfielders = new ArrayList<LineupPlayer>();
	private List<LineupPlayer> awayGoalkeepers = new ArrayList<LineupPlayer>();

	/**
	 * Maps a child index to the name shown in that row; an index with no key has no player on that
	 * side.
	 */
	private Map<Integer, String> homeNames = new HashMap<Integer, String>();
	private Map<Integer, String> awayNames = new HashMap<Integer, String>();

	private boolean hasPlayers;
	/**
	 * Child indices of section title rows; any index present here is drawn with the header layout.
	 */
	private Map<Integer, String> sectionTitles = new HashMap<Integer, String>();

	public LineupAdapter(Context context, Match match) {
		mContext = context;
		mMatch = match;
	}

	@Override
	public int getGroupCount() {
		// The group count is fixed at five, but getChildrenCount gives children only to group 0,
		// because getGroupType returns 0 for that group alone.
		return 5;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each section takes as many rows as its larger side plus one title row. For example, with
		// section maxima of 3, 4, 4 and 1, the count is 12 + 4 = 16, which matches child indices 0
		// to 15 from refreshLineup. The sections are summed in a different order here than
		// refreshLineup lays them out, but the total is the same.
		return getGroupType(groupPosition) == 0 ? Math.max(
				homeAttackers.size(), awayAttackers.size())
				+ Math.max(homeDefenders.size(), awayDefenders.size())
				+ Math.max(homeMidfielders.size(), awayMidfielders.size())
				+ Math.max(homeGoalkeepers.size(), awayGoalkeepers.size()) + 4
				: 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Inflates the header layout on first use and returns it with no data bound, so every group
	 * header looks the same.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_lineup_details_header, parent, false);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The type is worked out before the view is reused, so a recycled convertView is expected
		// to match this type's layout and holder class.
		final int type = getChildType(groupPosition, childPosition);

		if (null == convertView) {
			if (type == 0) {
				HeaderViewHolder viewHolder = new HeaderViewHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_lineup_details_child_header, parent,
						false);
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.tvPositonName);
				convertView.setTag(viewHolder);
			} else if (type == 1) {
				PlayerViewHolder viewHolder = new PlayerViewHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_lineup_details_child_player, parent,
						false);
				viewHolder.homeNameView = (TextView) convertView
						.findViewById(R.id.tvPlayerHome);
				viewHolder.awayNameView = (TextView) convertView
						.findViewById(R.id.tvPlayerAway);
				viewHolder.dividerView = (ImageView) convertView
						.findViewById(R.id.matchPlayersListDivider);
				convertView.setTag(viewHolder);
			}
		}

		if (type == 0) {
			HeaderViewHolder viewHolder = (HeaderViewHolder) convertView
					.getTag();
			// Title rows are keyed by child index, so sectionTitles gives this row's heading
			// directly.
			viewHolder.titleView.setText(sectionTitles.get(childPosition));
		} else if (type == 1) {
			PlayerViewHolder viewHolder = (PlayerViewHolder) convertView
					.getTag();

			// When one team has fewer players in a section, the lookup for the shorter side's
			// extra rows gives null.
			viewHolder.awayNameView.setText(awayNames.get(childPosition));
			// Away names use the accent colour and home names use black; both are set on every
			// bind, so a recycled row never keeps another row's colour.
			viewHolder.awayNameView.setTextColor(mContext.getResources()
					.getColor(R.color.color_accent));
			viewHolder.homeNameView.setText(homeNames.get(childPosition));
			viewHolder.homeNameView.setTextColor(mContext.getResources()
					.getColor(R.color.black_color));
		}

		return convertView;
	}

	@Override
	public int getGroupTypeCount() {
		return 2;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return groupPosition == 0 ? 0 : 1;
	}

	@Override
	public int getChildTypeCount() {
		return 2;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Only the child index decides the type; the group position plays no part, since only
		// group 0 has children.
		return sectionTitles.containsKey(childPosition) ? 0 : 1;
	}

	/**
	 * Stores the list, sets the flag and notifies the list, but it does not rebuild the sections;
	 * only refreshLineup fills the rows.
	 */
	public void setPlayers(List<LineupPlayer> players) {
		this.mPlayers = players;
		hasPlayers = true;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the list; nothing shown changes until refreshLineup is called.
	 */
	public void setHomePlayers(List<LineupPlayer> homePlayers) {
		this.homePlayers = homePlayers;
	}

	public void setAwayPlayers(List<LineupPlayer> awayPlayers) {
		this.awayPlayers = awayPlayers;
	}

	/**
	 * Rebuilds every derived structure from homePlayers and awayPlayers. A null side simply
	 * contributes no players.
	 */
	public void refreshLineup() {
		for (List<LineupPlayer> group : Arrays.asList(homeAttackers, homeMidfielders, homeDefenders, homeGoalkeepers,
				awayAttackers, awayMidfielders, awayDefenders, awayGoalkeepers)) {
			group.clear();
		}
		homeNames.clear();
		awayNames.clear();

		if (homePlayers != null) {
			for (LineupPlayer player : homePlayers) {
				addPlayerToGroup(player, true);
			}
		}

		if (awayPlayers != null) {
			for (LineupPlayer player : awayPlayers) {
				addPlayerToGroup(player, false);
			}
		}

		// Each section starts at the index just after the previous section's last row. For
		// example, with three home and two away attackers, the attack title is at 0, names are at
		// 1 to 3, and midfield starts at 0 + 3 + 1 = 4.
		int position = 0;

		sectionTitles.clear();
		sectionTitles.put(position,
				mContext.getString(R.string.lineup_attack_header));
		putHomeNames(position, homeAttackers);
		putAwayNames(position, awayAttackers);
		position += Math.max(homeAttackers.size(), awayAttackers.size()) + 1;
		sectionTitles.put(position,
				mContext.getString(R.string.lineup_midlefield_header));
		putHomeNames(position, homeMidfielders);
		putAwayNames(position, awayMidfielders);
		position += Math.max(homeMidfielders.size(), awayMidfielders.size()) + 1;
		sectionTitles.put(position,
				mContext.getString(R.string.lineup_defence_header));
		putHomeNames(position, homeDefenders);
		putAwayNames(position, awayDefenders);
		position += Math.max(homeDefenders.size(), awayDefenders.size()) + 1;
		sectionTitles.put(position,
				mContext.getString(R.string.lineup_goalkeeper_header));
		putHomeNames(position, homeGoalkeepers);
		putAwayNames(position, awayGoalkeepers);
		// Notifies only after every map is rebuilt, so the list never reads a half-built layout.
		notifyDataSetChanged();

	}

	/**
	 * Sorts by position code: A and AM go to attack, D1 and D2 to defence, DM and M to midfield,
	 * and GK to goalkeeper. Any other code matches no case, and that player is left out of the
	 * lineup.
	 */
	private void addPlayerToGroup(LineupPlayer player, boolean isHome) {
		switch (player.position) {
		case A:
		case AM:
			if (isHome) {
				homeAttackers.add(player);
			} else {
				awayAttackers.add(player);
			}
			break;
		case D1:
		case D2:
			if (isHome) {
				homeDefenders.add(player);
			} else {
				awayDefenders.add(player);
			}
			break;
		case DM:
		case M:
			if (isHome) {
				homeMidfielders.add(player);
			} else {
				awayMidfielders.add(player);
			}
			break;
		case GK:
			if (isHome) {
				homeGoalkeepers.add(player);
			} else {
				awayGoalkeepers.add(player);
			}
			break;
		}
	}

	/**
	 * The index is pre-incremented, so the first name lands one row below the section title at
	 * position. Because position is a copy, the caller's value is unchanged.
	 */
	private void putHomeNames(int position, List<LineupPlayer> players) {
		for (LineupPlayer player : players) {
			homeNames.put(++position, player.name);
		}
	}

	private void putAwayNames(int position, List<LineupPlayer> players) {
		for (LineupPlayer player : players) {
			awayNames.put(++position, player.name);
		}
	}

}
