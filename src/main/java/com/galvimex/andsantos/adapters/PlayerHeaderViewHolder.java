/*
 * Holds the views of a player header layout, looked up once so a recycled view can be rebound
 * without repeated findViewById calls.
 */
package com.galvimex.andsantos.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Player;

final class PlayerHeaderViewHolder {
    public final ImageView image;
    public final TextView name;
    public final TextView birthdayAndBirthplace;
    public final TextView heightAndWeight;
    public final TextView number;

    /**
     * Left null by the constructor.
     */
    Player player;

    public PlayerHeaderViewHolder(View view) {
        image = (ImageView) view.findViewById(R.id.image);
        name = (TextView) view.findViewById(R.id.name);
        birthdayAndBirthplace = (TextView) view.findViewById(R.id.birthday_and_birthplace);
        heightAndWeight = (TextView) view.findViewById(R.id.height_weight);
        number = (TextView) view.findViewById(R.id.number);
    }

}
