/*
 * Binds Player entries to top-scorer rows, reusing recycled rows through a StrikersRowViewHolder
 * stored in the row's tag. Each row shows its place in the list, the team badge, the player's name
 * and goal count, with alternating shading.
 */
package com.galvimex.andsantos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.util.ImageSize;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.gsm.bo.Player;

public final class TopScorersAdapter extends BaseListAdapter<Player> {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        StrikersRowViewHolder viewHolder;
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_scorers_page_list_item, parent, false);
            viewHolder = new StrikersRowViewHolder(row);
            row.setTag(viewHolder);
        } else {
            viewHolder = (StrikersRowViewHolder) row.getTag();
        }

        viewHolder.container.setEven(position % 2 == 0);

        Player element = getItem(position);

        // The place comes from list order, so position 0 shows 1.
        viewHolder.position.setText(String.valueOf(position + 1));
        viewHolder.image.setUrl(TeamUrls.getTeamPhotoUrl(element.teamId, ImageSize.HIDEF));
        viewHolder.label.setText(element.name);
        viewHolder.goals.setText(String.valueOf(element.goals));

        // Rows whose teamId equals 11 get the accent color at alpha 128 of 255. All other rows are
        // reset to the normal background, so recycled rows lose a previous highlight.
        if (element.teamId == 11) {
            viewHolder.container.setBackgroundResource(R.color.color_accent);
            viewHolder.container.getBackground().setAlpha(128);
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.non_selectable_even_bkg);
        }

        return row;
    }
}
