/*
 * Caches the views of one cards_page_list_item row, so that PlayerListAdapter looks them up once
 * when the row is inflated and not on every bind. The row shows a position, a team image, a name,
 * yellow and red card counts and games played.
 */
package com.galvimex.andsantos.adapters;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenLinearLayout;

final class CardsViewHolder {
    final TextView positionView, labelView, yellowCardsView, redCardsView, playedView;
    final EvenLinearLayout container;
    final AsyncImageView image;

    CardsViewHolder(View v_p) {
        container = (EvenLinearLayout) v_p.findViewById(R.id.standings_page_list_cards_item_container);
        positionView = (TextView) v_p.findViewById(R.id.position);
        image = (AsyncImageView) v_p.findViewById(R.id.image);
        labelView = (TextView) v_p.findViewById(R.id.label);
        yellowCardsView = (TextView) v_p.findViewById(R.id.yellow_cards);
        redCardsView = (TextView) v_p.findViewById(R.id.red_cards);
        playedView = (TextView) v_p.findViewById(R.id.played);
    }
}
