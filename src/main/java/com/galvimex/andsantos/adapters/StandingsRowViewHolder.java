/*
 * Caches the views of one standings row so StandingsAdapter can rebind recycled rows without
 * looking them up again. It expects a layout containing standings_page_list_item_container and
 * every statistic id it reads.
 */
package com.galvimex.andsantos.adapters;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenLinearLayout;

final class StandingsRowViewHolder {
    final EvenLinearLayout container;
    final TextView position;
    final AsyncImageView image;
    final TextView label;
    final TextView points;
    final TextView won;
    final TextView drawn;
    final TextView lost;
    final TextView goalsFor;
    final TextView goalsAgainst;

    StandingsRowViewHolder(View view) {
        container = (EvenLinearLayout) view.findViewById(R.id.standings_page_list_item_container);
        position = (TextView) view.findViewById(R.id.position);
        image = (AsyncImageView) view.findViewById(R.id.image);
        label = (TextView) view.findViewById(R.id.label);
        points = (TextView) view.findViewById(R.id.points);
        won = (TextView) view.findViewById(R.id.won);
        // Field names differ from the layout ids: drawn reads R.id.draw, goalsFor reads goals_pro
        // and goalsAgainst reads goals_con.
        drawn = (TextView) view.findViewById(R.id.draw);
        lost = (TextView) view.findViewById(R.id.lost);
        goalsFor = (TextView) view.findViewById(R.id.goals_pro);
        goalsAgainst = (TextView) view.findViewById(R.id.goals_con);
    }

}
