/*
 * Holds the logo, title and row layout views of one inflated competition row, looked up once so
 * that recycled rows skip findViewById.
 */
package com.galvimex.andsantos.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.andsantos.R;

final class CompetitionViewHolder {
    final ImageView logoView;
    final TextView titleView;
    final LinearLayout rowLayout;

    CompetitionViewHolder(View view) {
        logoView = (ImageView) view.findViewById(R.id.competition_logo);
        titleView = (TextView) view.findViewById(R.id.title);
        rowLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
    }
}
