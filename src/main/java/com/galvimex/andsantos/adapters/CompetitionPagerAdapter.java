/*
 * Supplies three pages for a selected competition: standings, top scorers and cards, each built
 * from the competition and season ids. setCompetition swaps the competition and notifies the
 * pager. Because getItemPosition always returns POSITION_NONE, every existing page fragment is
 * then rebuilt with the new ids.
 */
package com.galvimex.andsantos.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.bo.Competition;
import com.galvimex.andsantos.fragment.standings.CardsPage;
import com.galvimex.andsantos.fragment.standings.StandingsPage;
import com.galvimex.andsantos.fragment.standings.TopScorersPage;

public final class CompetitionPagerAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private Competition mSelectedCompetition;

    public CompetitionPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    /**
     * A null argument keeps the previous competition, but the pager is still notified.
     */
    public final void setCompetition(final Competition comp) {
        if (comp != null) {
            this.mSelectedCompetition = comp;
        }
        notifyDataSetChanged();
    }

    @Override
    public final Fragment getItem(final int position) {
        // Relies on a competition having been set, which holds whenever getCount is nonzero.
        long competitionId = mSelectedCompetition.compId;
        long seasonId = mSelectedCompetition.seasonId;
        NetcoDataFragment result;
        // Standings need only the competition id; the other pages also take the season.
        switch (position) {
            case 0: {
                result = StandingsPage.newInstance(competitionId);
                break;
            }
            case 1: {
                result = TopScorersPage.newInstance(competitionId, seasonId);
                break;
            }
            default: {
                result = CardsPage.newInstance(competitionId, seasonId);
                break;
            }
        }
        return result;
    }

    @Override
    public final int getCount() {
        // No pages exist until a competition is set.
        return mSelectedCompetition == null ? 0 : 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                // The first tab shows the competition's name rather than a fixed header.
                title = mSelectedCompetition.compName.toUpperCase();
                break;
            case 1:
                title = mContext.getString(R.string.standings_page_header_strikers);
                break;
            case 2:
                title = mContext.getString(R.string.standings_page_header_cards);
                break;
            default:
                title = mContext.getString(R.string.standings_page_header_classification);
        }
        return title;
    }

    @Override
    public final int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
