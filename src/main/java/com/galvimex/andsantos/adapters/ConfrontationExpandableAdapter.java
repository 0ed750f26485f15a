/*
 * Feeds an expandable list of matches. Each group row is a ConfrontationEvent showing both teams'
 * logos, names, score and date, and its children are that match's GameEvents drawn as a vertical
 * timeline. setConfrontations replaces the whole data set. Rows are recycled through
 * GroupViewHolder and ChildViewHolder kept in the view tags. A child row puts the event on team
 * A's or team B's side with the minute opposite it, and its divider image depends on whether it is
 * the first, a middle or the last child.
 */
package com.galvimex.andsantos.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.util.DateFormats;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.bo.ConfrontationEvent;
import com.galvimex.gsm.bo.GameEvent;

import java.util.ArrayList;
import java.util.List;

public final class ConfrontationExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The adapter's own copy of the groups; replaced only through setConfrontations.
     */
    private List<ConfrontationEvent> confrontations = new ArrayList<ConfrontationEvent>();

    @Override
    public final Object getChild(int groupPosition_p, int childPosition_p) {
        return getEvent(groupPosition_p, childPosition_p);
    }

    /**
     * All children share id 0; with hasStableIds returning false, the list does not rely on these
     * ids.
     */
    @Override
    public final long getChildId(int groupPosition_p, int childPosition_p) {
        return 0;
    }

    @Override
    public final View getChildView(int groupPosition_p,
            int childPosition_p, boolean isLastChild_p,
            View convertView_p, ViewGroup container_p) {
        GameEvent event = getEvent(groupPosition_p, childPosition_p);
        
        ChildViewHolder holder;

        // A new row is inflated once and its views are cached in a holder set as the tag. A
        // recycled row reuses its holder, so each bind must set visibilities explicitly or the
        // previous event's layout would show through.
        if (convertView_p == null) {
            convertView_p = LayoutInflater.from(container_p.getContext()).inflate(R.layout.confrontation_child_list_item, container_p, false);
            holder = new ChildViewHolder(this);
            holder.teamAEventBackground = convertView_p.findViewById(R.id.teamA_event_background);
            holder.teamAMinutesView = (TextView) convertView_p.findViewById(R.id.teamAMinutesTimeline);
            holder.teamAPlayerNameView = (TextView) convertView_p.findViewById(R.id.teamAPlayerName);
            holder.teamAImageView = (AsyncImageView) convertView_p.findViewById(R.id.teamAImageInside);
            holder.rightArrow = (ImageView) convertView_p.findViewById(R.id.right_arrow);
            holder.topDivider = convertView_p.findViewById(R.id.top_divider);
            holder.bottomDivider = convertView_p.findViewById(R.id.bottom_divider);
            
            holder.leftArrow = (ImageView) convertView_p.findViewById(R.id.left_arrow);
            holder.teamBEventsBackground = convertView_p.findViewById(R.id.teamB_events_background);
            holder.teamBMinutesView = (TextView) convertView_p.findViewById(R.id.teamBMinutesTimeline);
            holder.teamBPlayerNameView = (TextView) convertView_p.findViewById(R.id.teamBPlayerName);
            holder.teamBImageView = (AsyncImageView) convertView_p.findViewById(R.id.teamBInsideImage);
            convertView_p.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView_p.getTag();
        }
        
        // "Times" events show no team side: the else branch below hides what a recycled view had.
        if (!TextUtils.equals(event.type, "Times")) {
            // A team A event shows team A's background, player name and icon plus the right arrow,
            // and writes its minute into team B's minute view, so the time sits across the
            // timeline from the player; team B events mirror this.
            if (event.isTeamA) {
                holder.teamBEventsBackground.setVisibility(View.INVISIBLE);
                holder.teamAEventBackground.setVisibility(View.VISIBLE);
                holder.teamBMinutesView.setVisibility(View.VISIBLE);
                holder.teamAMinutesView.setVisibility(View.INVISIBLE);
                
                holder.rightArrow.setVisibility(View.VISIBLE);
                holder.leftArrow.setVisibility(View.INVISIBLE);
                
                // The minute is passed as the format argument of timeline_min_format.
                holder.teamBMinutesView.setText(container_p.getResources().getString(R.string.timeline_min_format, event.minute));
                holder.teamAPlayerNameView.setVisibility(View.VISIBLE);
                holder.teamAPlayerNameView.setText(event.playerName);
                // Every non-"Times" event gets the goal icon, whatever its kind.
                holder.teamAImageView.setImageResource(R.drawable.goal_icon);
            } else {
                holder.teamAEventBackground.setVisibility(View.INVISIBLE);
                holder.teamBEventsBackground.setVisibility(View.VISIBLE);
                holder.teamAMinutesView.setVisibility(View.VISIBLE);
                holder.teamBMinutesView.setVisibility(View.INVISIBLE);
                
                holder.leftArrow.setVisibility(View.VISIBLE);
                holder.rightArrow.setVisibility(View.INVISIBLE);
                
                holder.teamAMinutesView.setText(container_p.getResources().getString(R.string.timeline_min_format, event.minute));
                holder.teamBPlayerNameView.setVisibility(View.VISIBLE);
                holder.teamBPlayerNameView.setText(event.playerName);
                holder.teamBImageView.setImageResource(R.drawable.goal_icon);
            }
        } else {
            for (View view : new View[] {holder.teamAEventBackground, holder.teamBEventsBackground, holder.teamAMinutesView,
                    holder.teamBMinutesView, holder.rightArrow, holder.leftArrow, holder.teamAPlayerNameView, holder.teamBPlayerNameView}) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        // The divider is looked up on each bind, not at inflation, and stored back in the holder.
        holder.cellDivider = (ImageView) convertView_p.findViewById(R.id.cellDividor);

        // The last child gets timeline_bottom aligned to the parent's top, and the first child
        // gets timeline_top aligned to the bottom. A group with a single child counts as last.
        // Middle children get the layout's own params back.
        if (isLastChild_p) {
            android.widget.RelativeLayout.LayoutParams localLayoutParams =
                    new android.widget.RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // New LayoutParams are built on each bind, so a recycled row does not keep alignment
            // rules added by a different branch on an earlier bind.
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.cellDivider.setLayoutParams(localLayoutParams);
            holder.cellDivider.setImageDrawable(container_p.getResources().getDrawable(R.drawable.timeline_bottom));
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.INVISIBLE);
        } else if (childPosition_p == 0) {
            android.widget.RelativeLayout.LayoutParams localLayoutParams =
                    new android.widget.RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.cellDivider.setLayoutParams(localLayoutParams);
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.INVISIBLE);
            holder.cellDivider.setImageDrawable(container_p.getResources().getDrawable(R.drawable.timeline_top));
        } else {
            // MATCH_PARENT height lets the middle timeline image span the whole row.
            android.widget.RelativeLayout.LayoutParams localLayoutParams =
                    new android.widget.RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            localLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.cellDivider.setLayoutParams(localLayoutParams);
            holder.topDivider.setVisibility(View.INVISIBLE);
            holder.bottomDivider.setVisibility(View.INVISIBLE);
            holder.cellDivider.setImageDrawable(container_p.getResources().getDrawable(R.drawable.timeline_orange_middle));
        }

        return convertView_p;
    }

    @Override
    public final int getChildrenCount(int groupPosition_p) {
        // The child count is the size of the group's events list, so a match with no events has
        // nothing to expand.
        return confrontations.get(groupPosition_p).events.size();
    }

    private GameEvent getEvent(int groupPosition_p, int childPosition_p) {
        return confrontations.get(groupPosition_p).events.get(childPosition_p);
    }

    private ConfrontationEvent getGroupEvent(int groupPosition_p) {
        return confrontations.get(groupPosition_p);
    }

    @Override
    public final int getGroupCount() {
        return confrontations != null ? confrontations.size() : 0;
    }

    @Override
    public final Object getGroup(int groupPosition_p) {
        return getGroupEvent(groupPosition_p);
    }

    @Override
    public final long getGroupId(int groupPosition_p) {
        return 0;
    }

    @Override
    public final View getGroupView(int groupPosition_p,
            boolean isExpanded_p, View convertView_p, ViewGroup container_p) {
        GroupViewHolder holder;
        if (convertView_p == null) {
            convertView_p = LayoutInflater.from(container_p.getContext())
                    .inflate(R.layout.confrontation_group_list_item,
                            container_p, false);
            holder = new GroupViewHolder(this, convertView_p);
            convertView_p.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView_p.getTag();
        }
        
        ConfrontationEvent event = getGroupEvent(groupPosition_p);
        
        // Alternating background by group position: groups 0 and 2 get the even style, and group 3
        // gets the odd one.
        holder.containerLayout.setEven(groupPosition_p % 2 == 0);

        // TeamUrls builds each logo URL from that team's id and logo type.
        holder.team1Logo.setUrl(TeamUrls.getTeamLogoUrl(event.teamAId, event.teamALogoType));
        holder.team2Logo.setUrl(TeamUrls.getTeamLogoUrl(event.teamBId, event.teamBLogoType));

        holder.team1Name.setText(event.teamAName);
        holder.team2Name.setText(event.teamBName);

        holder.teamAScore.setText(String.valueOf(event.teamAScore));
        holder.teamBScore.setText(String.valueOf(event.teamBScore));

        // The match date is shown as two-digit day, month and year separated by slashes.
        holder.competitionTime.setText(DateFormats.formatDate("dd/MM/yy", event.date));
        // Minus when expanded, plus when collapsed. The indicator is hidden first and shown again
        // only if the group has children, because a recycled row may still have it visible.
        holder.plusMinusImage.setImageResource(isExpanded_p ? R.drawable.minus_button : R.drawable.plus_button);
        holder.plusMinusImage.setVisibility(View.INVISIBLE);
        if (getChildrenCount(groupPosition_p) != 0) {
            holder.plusMinusImage.setVisibility(View.VISIBLE);
        }

        return convertView_p;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition_p, int childPosition_p) {
        return false;
    }

    /**
     * Copies the given list into the adapter's own list, with null meaning empty, then tells the
     * list to redraw.
     */
    public final void setConfrontations(
            List<ConfrontationEvent> confrontations_p) {
        confrontations.clear();
        if (confrontations_p != null) {
            confrontations.addAll(confrontations_p);
        }
        notifyDataSetChanged();
    }
    
    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }
}
