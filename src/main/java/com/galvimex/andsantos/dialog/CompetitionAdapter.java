/*
 * Backs the competition list with a private list replaced through setCompetitions. Each row's
 * name, logo color and highlight are bound through a CompetitionViewHolder stored as the row
 * view's tag.
 */
package com.galvimex.andsantos.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Competition;

import java.util.ArrayList;
import java.util.List;

final class CompetitionAdapter extends BaseAdapter {

    private List<Competition> competitions = new ArrayList<>();

    @Override
    public final Object getItem(int i) {
        return getCompetition(i);
    }

    /**
     * Clearing and refilling keeps one list object. A null argument leaves the list empty, and
     * notifyDataSetChanged makes the ListView redraw.
     */
    public final void setCompetitions(List<Competition> competitions) {
        this.competitions.clear();
        if (competitions != null)
            this.competitions.addAll(competitions);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return competitions.size();
    }

    public final Competition getCompetition(int i) {
        return competitions.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        final CompetitionViewHolder holder;
        // A row is inflated only when no view is offered for recycling; a recycled row already
        // carries its holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.competition_list_item, viewGroup, false);
            holder = new CompetitionViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CompetitionViewHolder) view.getTag();
        }

        final Competition competition = getCompetition(i);
        holder.titleView.setText(competition.compName);
        // A compId of 0 gets a transparent logo instead of its color. Each branch sets a color, so
        // a recycled row loses the color of the row it showed before.
        if (competition.compId != 0)
            holder.logoView.setBackgroundColor(competition.color);
        else
            holder.logoView.setBackgroundColor(Color.TRANSPARENT);
        // With ChooseCompetitionDialog.compId set to 5, the row whose compId is 5 turns light gray
        // and every other row white.
        if (competition.compId == ChooseCompetitionDialog.compId)
            holder.rowLayout.setBackgroundColor(Color.LTGRAY);
        else
            holder.rowLayout.setBackgroundColor(Color.WHITE);
        return view;
    }
}
