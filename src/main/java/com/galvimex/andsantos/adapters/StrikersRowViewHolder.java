/*
 * Caches the views of one top-scorer row so TopScorersAdapter can rebind recycled rows. The
 * container is found by standings_page_list_strikers_container, so the layout must use that id and
 * not the standings row's container id.
 */
package com.galvimex.andsantos.adapters;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.utils.EvenLinearLayout;

final class StrikersRowViewHolder {
    final EvenLinearLayout container;
    final TextView position;
    final AsyncImageView image;
    final TextView label;
    final TextView goals;

    StrikersRowViewHolder(View view) {
        container = (EvenLinearLayout) view.findViewById(R.id.standings_page_list_strikers_container);
        position = (TextView) view.findViewById(R.id.position);
        image = (AsyncImageView) view.findViewById(R.id.image);
        label = (TextView) view.findViewById(R.id.label);
        goals = (TextView) view.findViewById(R.id.goals);
    }

}
