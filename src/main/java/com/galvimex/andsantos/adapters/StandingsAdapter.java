/*
 * Binds Ranking entries to standings rows, reusing recycled rows through a StandingsRowViewHolder
 * kept in the row's tag. Each row shows its rank, team badge, name and statistics, alternates
 * shading by position, and highlights one team by name.
 */
package com.galvimex.andsantos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.util.ImageSize;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.gsm.bo.Ranking;

public final class StandingsAdapter extends BaseListAdapter<Ranking> {

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;
        StandingsRowViewHolder viewHolder;
        if (row == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.standings_page_list_item, parent, false);
            viewHolder = new StandingsRowViewHolder(row);
            row.setTag(viewHolder);
        } else {
            viewHolder = (StandingsRowViewHolder) row.getTag();
        }

        // Even and odd positions get alternating styles.
        viewHolder.container.setEven(position % 2 == 0);

        Ranking element = getItem(position);

        // Rank comes from list order, e.g. the item at position 0 shows 1, so the adapter's order
        // sets the ranking shown.
        viewHolder.position.setText(String.valueOf(position + 1));
        viewHolder.image.setUrl(TeamUrls.getTeamPhotoUrl(element.teamId, ImageSize.HIDEF));
        viewHolder.label.setText(element.displayName);
        viewHolder.goalsFor.setText(String.valueOf(element.goalsFor));
        viewHolder.goalsAgainst.setText(String.valueOf(element.goalsAgainst));
        viewHolder.points.setText(String.valueOf(element.points));
        viewHolder.won.setText(String.valueOf(element.won));
        viewHolder.drawn.setText(String.valueOf(element.drawn));
        viewHolder.lost.setText(String.valueOf(element.lost));

        // Rows whose team name contains Santos in any case get the accent color at alpha 128 of
        // 255. Every other row is set back to the normal background, so a recycled highlighted row
        // does not keep the highlight.
        if (element.teamName != null && element.teamName.toUpperCase().contains("Santos".toUpperCase())) {
            viewHolder.container.setBackgroundResource(R.color.color_accent);
            viewHolder.container.getBackground().setAlpha(128);
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.non_selectable_even_bkg);
        }

        return row;
    }
}
