/*
 * Lists players with their card record. Each row shows a 1-based rank, a team image, the player's
 * name, yellow and red cards and games played. Rows alternate backgrounds, and rows for one team
 * id are highlighted. The order is that of the list passed to setItems.
 */
package com.galvimex.andsantos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.util.ImageSize;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.gsm.bo.Player;

public final class PlayerListAdapter extends BaseListAdapter<Player> {

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        CardsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.cards_page_list_item, container, false);
            holder = new CardsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CardsViewHolder) convertView.getTag();
        }
        holder.container.setEven(position % 2 == 0);
        Player item = getItem(position);

        // The rank is the position plus one, so the first row shows 1.
        holder.positionView.setText(String.valueOf(position + 1));
        holder.image.setUrl(TeamUrls
                .getTeamPhotoUrl(item.teamId,
                        ImageSize.HIDEF));
        holder.labelView.setText(item.name);
        holder.yellowCardsView.setText(String.valueOf(item.yellowCards));
        holder.redCardsView.setText(String.valueOf(item.redCards));
        holder.playedView.setText(String.valueOf(item.gamesPlayed));

        // Rows whose team id is 11 get the accent colour at alpha 128 of 255, about half opacity;
        // all other rows get the non-selectable even background.
        if (item.teamId == 11L) {
            holder.container.setBackgroundResource(R.color.color_accent);
            holder.container.getBackground().setAlpha(128);            
        } else {
            holder.container
                    .setBackgroundResource(R.drawable.non_selectable_even_bkg);
        }
        return convertView;
    }
}
