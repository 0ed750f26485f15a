/*
 * Supplies the six tabs of the match details screen. Each tab gets a newly created fragment for
 * the match passed in, with titles in matching order. Position 0 shows a countdown or the match
 * timeline, depending on whether the activity says the match has started. Other positions show
 * lineups, players, stats, past clashes and the club's Twitter timeline.
 */
package com.galvimex.andsantos.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.fragment.ConfrontationFragment;
import com.galvimex.andsantos.fragment.CountDownFragment;
import com.galvimex.andsantos.fragment.MatchDetailsLineupsFragment;
import com.galvimex.andsantos.fragment.MatchPlayersFragment;
import com.galvimex.andsantos.fragment.StatsFragment;
import com.galvimex.andsantos.fragment.TimeLineFragment;
import com.galvimex.gsm.bo.Match;
import com.galvimex.twitternetcolibv2.fragment.TwitterTimelineFragment;

/**
 * FragmentStatePagerAdapter saves and destroys fragments that are off screen, so getItem may be
 * called again for the same position.
 */
final class MatchPagerAdapter extends FragmentStatePagerAdapter {

    final MatchesActivity activity;

    private Match mMatch;

    public MatchPagerAdapter(MatchesActivity activity, FragmentManager fm, Match match) {
        super(fm);
        this.activity = activity;
        mMatch = match;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment item;
        // Positions here must stay in step with getPageTitle and with the count of 6. Any position
        // outside 1 to 5 falls through to the events tab.
        switch (position) {
            case 1:
                item = MatchDetailsLineupsFragment.newInstance(mMatch);
                break;
            case 2:
                item = MatchPlayersFragment.newInstance(mMatch);
                break;
            case 3:
                item = StatsFragment.newInstance(mMatch);
                break;
            case 4:
                // The clashes tab is built from the two team ids rather than from the whole match.
                item = ConfrontationFragment.newInstance(mMatch.team1Id, mMatch.team2Id);
                break;
            case 5:
                item = TwitterTimelineFragment.newInstance(activity.getString(R.string.twitter_account_name));
                break;
            case 0:
            default:
                // The countdown or timeline choice is made again on every getItem call, so a
                // recreated first tab reflects the match state at that moment.
                if (!activity.isMatchStarted()) {
                    item = CountDownFragment.newInstance(mMatch);
                } else {
                    item = TimeLineFragment.newInstance(mMatch);
                }
                break;
        }
        return item;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE tells ViewPager that every existing fragment is stale after
        // notifyDataSetChanged. All pages are then rebuilt through getItem, which lets the first
        // tab switch from countdown to timeline.
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        // Six pages, positions 0 to 5, matching the cases in getItem and getPageTitle.
        return 6;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 1:
                title = activity.getString(R.string.matches_lineups_title);
                break;
            case 2:
                title = activity.getString(R.string.matches_players_title);
                break;
            case 3:
                title = activity.getString(R.string.matches_stats_title);
                break;
            case 4:
                title = activity.getString(R.string.matches_last_clashes_title);
                break;
            case 5:
                title = activity.getString(R.string.matches_twitter_title);
                break;
            case 0:
            default:
                title = activity.getString(R.string.matches_events_title);
                break;
        }
        return title;
    }
}
