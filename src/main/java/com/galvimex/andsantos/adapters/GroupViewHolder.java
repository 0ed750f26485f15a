/*
 * Caches the views of one confrontation_group_list_item row for
 * ConfrontationExpandableAdapter.getGroupView. The inflated root must itself be an
 * EvenRelativeLayout, because it is cast directly into containerLayout for the alternating
 * background. The other fields are child views found by id: two logos, two names, two scores, the
 * date text and the expand indicator.
 */
package com.galvimex.andsantos.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenRelativeLayout;

final class GroupViewHolder {
    final ConfrontationExpandableAdapter adapter;
    final EvenRelativeLayout containerLayout;
    final AsyncImageView team1Logo, team2Logo;
    final TextView team1Name, team2Name, teamAScore, teamBScore, competitionTime;
    final ImageView plusMinusImage;
    
    public GroupViewHolder(ConfrontationExpandableAdapter adapter, View convertView_p) {
        this.adapter = adapter;
        containerLayout = (EvenRelativeLayout) convertView_p;
        team1Logo = (AsyncImageView) convertView_p.findViewById(R.id.team1_logo);
        team2Logo = (AsyncImageView) convertView_p.findViewById(R.id.team2_logo);
        team1Name = (TextView) convertView_p.findViewById(R.id.team1_name);
        team2Name = (TextView) convertView_p.findViewById(R.id.team2_name);
        teamAScore = (TextView) convertView_p.findViewById(R.id.teamA_score);
        teamBScore = (TextView) convertView_p.findViewById(R.id.teamB_score);
        competitionTime = (TextView) convertView_p.findViewById(R.id.competition_time);
        plusMinusImage = (ImageView) convertView_p.findViewById(R.id.plus_minus_clashes_image);
    }
}
