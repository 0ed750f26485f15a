/*
 * Holds the views of one timeline child row for ConfrontationExpandableAdapter. getChildView fills
 * the fields one at a time after inflating the row, and it looks up cellDivider again on every
 * bind.
 */
package com.galvimex.andsantos.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.asyncimageview.AsyncImageView;

final class ChildViewHolder {
    TextView teamAMinutesView,
            teamBMinutesView,
            teamAPlayerNameView,
            teamBPlayerNameView;
    View teamBEventsBackground,
            teamAEventBackground;
    ImageView leftArrow,
            rightArrow,
            cellDivider;
    AsyncImageView teamAImageView,
            teamBImageView;
    
    View topDivider,
    bottomDivider;

    final ConfrontationExpandableAdapter adapter;

    ChildViewHolder(ConfrontationExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
