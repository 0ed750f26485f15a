/*
 * Holds the views of one match row: competition, date, both teams' names, scores and logos, title,
 * stadium, color bar, progress wheel and alerts icon. All of them are looked up once by id from
 * the row view passed to the constructor. The class is a plain holder, not a
 * RecyclerView.ViewHolder, and it only stores references for whoever binds the row.
 */
package com.galvimex.andsantos.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.asyncimageview.AsyncImageView;
import com.todddavies.components.progressbar.ProgressWheel;

final class MatchItemViewHolder {

    final TextView competitionTextView;

    final TextView dateTextView;

    final TextView team1NameView;

    final TextView team2NameView;

    final TextView team1ScoreView;

    final TextView team2ScoreView;

    final TextView titleTextView;

    final TextView stadiumTextView;

    /**
     * The color bar is kept as a plain View because only View methods are needed on it.
     */
    final View colorBarView;

    /**
     * ProgressWheel is a custom widget, so the layout's time_wheel element must be of that type.
     */
    final ProgressWheel progressWheel;

    /**
     * Both team logos are AsyncImageView instances from the project's image library.
     */
    final AsyncImageView team1LogoView;
    final AsyncImageView team2LogoView;

    final ImageView alertsIconView;

    /**
     * Every field is final and set here. A missing id leaves its field null, and a widget of a
     * different type throws a ClassCastException at creation.
     */
    MatchItemViewHolder(View view) {
        competitionTextView = (TextView) view.findViewById(R.id.calendar_match_item_top_title_competition);
        dateTextView = (TextView) view.findViewById(R.id.calendar_match_item_top_title_date);

        team1NameView = (TextView) view.findViewById(R.id.team1_name);
        team2NameView = (TextView) view.findViewById(R.id.team2_name);

        team1ScoreView = (TextView) view.findViewById(R.id.team1_score);
        team2ScoreView = (TextView) view.findViewById(R.id.team2_score);

        titleTextView = (TextView) view.findViewById(R.id.calendar_match_item_top_title);
        stadiumTextView = (TextView) view.findViewById(R.id.calendar_match_item_stadium);

        colorBarView = view.findViewById(R.id.color_bar);

        progressWheel = (ProgressWheel) view.findViewById(R.id.time_wheel);

        team1LogoView = (AsyncImageView) view.findViewById(R.id.team1_logo);
        team2LogoView = (AsyncImageView) view.findViewById(R.id.team2_logo);

        alertsIconView = (ImageView) view.findViewById(R.id.alerts_icon);
    }

}
