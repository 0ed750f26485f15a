/*
 * Robolectric tests of the match centre and of the home screen's match cards, all fed from canned
 * feed files built around one finished match, 1001. The first test opens MatchesActivity with that
 * match in its intent and walks the header and pager tabs 0 to 4. The other tests let the screens
 * fetch the prev/next feed themselves. They toggle alert switches in AlertsDialogFragment, Save,
 * and read the registration request that the Feed rule recorded. Fixture JSON is derived from
 * FINISHED by string replacement, so the literals being replaced must stay unique within it.
 */
package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.AlertMatch;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.dialog.AlertsDialogFragment;
import com.galvimex.andsantos.fragment.MatchPlayersFragment;
import com.galvimex.andsantos.fragment.PrevNextItemFragment;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;
import com.galvimex.gsm.bo.Match;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The match centre, its header, tabs and alerts, from the feed files of one match. */
@RunWith(RobolectricTestRunner.class)
public class MatchesActivityTest {

    /**
     * Timeline and stats are served from the STATS host; lineups and head-to-head come from DATA.
     */
    private static final String STATS = "www.stats-feed.example/gsmsoccerexp/";
    private static final String DATA = "www.soccerdata.example/gsmsoccerexp/";
    /**
     * Match 1001 is Home (team 11) against Away (team 22), 2-1, status Played. The literals
     * "1001", "Played" and "1425852000" each occur once, and the whole object has one closing
     * brace. prevNext and the head-to-head fixture depend on both facts.
     */
    private static final String FINISHED = "{\"id\":1001,\"cid\":8,\"comp_name\":\"Serie A\",\"phase\":\"Round 12\",\"status\":\"Played\","
            + "\"day\":\"2015-03-08\",\"kickoff\":1425852000,\"venue\":\"Vila\",\"t1_id\":11,\"t1_name\":\"Home\",\"t1_logo\":1,"
            + "\"t1_score\":2,\"t2_id\":22,\"t2_name\":\"Away\",\"t2_score\":1}";
    private static final String PREV_NEXT = "stats-feed.example/gsmsoccerexp/get_prevnextmatch_by_team/11/29/pt.ijson";
    /**
     * Position codes for players 0 to 10 of a side: index 0 is the keeper, 1 to 4 are defenders, 5
     * to 7 midfielders, and 8 to 10 attackers. The lineup assertions pick players 1, 4, 8 and 9 by
     * these indexes.
     */
    private static final String[] LINES = {"GK", "D1", "D1", "D1", "D1", "M", "M", "M", "A", "A", "A"};

    @Rule
    public final Feed feed = new Feed();

    /** The finished match, then the next one (id 1002) to kick off at the time given, in Unix seconds. */
    private static String prevNext(long kickoff) {
        // The next match is the finished one with id 1002, status Fixture and the new kickoff; its
        // teams and names are unchanged.
        String next = FINISHED.replace("1001", "1002").replace("Played", "Fixture").replace("1425852000", String.valueOf(kickoff));
        return "{\"flux\":{\"prev\":" + FINISHED + ",\"next\":" + next + "}}";
    }

    /**
     * Players are named side plus index, so "h0" is the home keeper and "a8" the first away
     * attacker.
     */
    private static String lineup(String side) {
        StringBuilder players = new StringBuilder();
        for (int i = 0; i < LINES.length; i++) {
            // A comma is written before every entry except the first.
            players.append(i == 0 ? "" : ",").append("{\"name\":\"").append(side).append(i).append("\",\"pos\":\"").append(LINES[i]).append("\"}");
        }
        return "{\"players\":[" + players + "]}";
    }

    @Test
    public void aFinishedMatchShowsItsTimelineLineupsStatsAndHeadToHead() throws Exception {
        // Four timeline entries: a period, a goal at minute 12, and an in/out pair at minute 60.
        // The test expects the pair to merge into one row, giving three rows.
        feed.put(STATS + "match_sheet_timeline/1001/pt/1.ijson", "{\"flux\":[{\"type\":\"Times\",\"label\":\"1st half\"},"
                + "{\"type\":\"Goals\",\"minute\":12,\"ml\":1,\"player\":\"Scorer\"},{\"type\":\"SubsIn\",\"minute\":60,\"player_in\":\"In\"},"
                + "{\"type\":\"SubsOut\",\"minute\":60,\"player_out\":\"Out\"}]}");
        feed.put(DATA + "match_sheet_lineups/1001.ijson", "{\"flux\":[" + lineup("h") + "," + lineup("a") + "]}");
        // The first object is the home side and the second the away side. Corners are 3 and 1;
        // possession is 54.7 and 45.3.
        feed.put(STATS + "match_sheet_stats/1001.ijson", "{\"flux\":[{\"corners\":3,\"possession\":54.7},{\"corners\":1,\"possession\":45.3}]}");
        // replace("}") touches only FINISHED's single closing brace. It nests an events array (an
        // old goal, then a period) inside the past meeting. The table has only a wins row, 3 to 2.
        feed.put(DATA + "get_team_head_to_head/11/22.ijson", "{\"flux\":{\"events\":[" + FINISHED.replace("}", ",\"events\":[{\"type\":"
                + "\"Goals\",\"minute\":5,\"ml\":1,\"player\":\"Old\"},{\"type\":\"Times\",\"label\":\"2nd half\"}]}") + "],\"table\":[{\"type\":\"wins\",\"t1\":3,\"t2\":2}]}}");
        // The match travels in the intent as extra_match, so the centre opens on 1001 rather than
        // fetching prev/next.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchesActivity.class)
                .putExtra("extra_match", new Match(RuntimeEnvironment.getApplication(), new JSONObject(FINISHED)));

        MatchesActivity activity = Robolectric.buildActivity(MatchesActivity.class, intent).setup().get();
        AppHost.settle();

        assertEquals("Home", text(activity.findViewById(R.id.header), R.id.team1_name));
        assertEquals("2", text(activity.findViewById(R.id.header), R.id.score_1));
        assertEquals("Final score", text(activity.findViewById(R.id.header), R.id.title_header_matches1));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);

        // the timeline: the period, the goal on the home side, one row for the substitution
        View timeline = page(pager, 0);
        ListView events = (ListView) timeline.findViewById(R.id.lv_timeline);
        // Four feed entries give three rows, because the substitution in and out share row 2.
        assertEquals(3, events.getAdapter().getCount());
        assertEquals("1st half", shown(events, 0, R.id.match_event_time_text));
        assertEquals("Scorer", shown(events, 1, R.id.teamAPlayerName));
        assertEquals("12'", shown(events, 1, R.id.teamBMinutesTimeline));
        assertEquals("In", shown(events, 2, R.id.teamBSubsIn));
        assertEquals("Out", shown(events, 2, R.id.teamBSubsOut));

        // the lineups: eleven players a side, the home keeper at the top, the away keeper at the bottom
        View lineups = page(pager, 1);
        ViewGroup home = (ViewGroup) lineups.findViewById(R.id.home);
        ViewGroup away = (ViewGroup) lineups.findViewById(R.id.away);
        assertEquals(11, home.getChildCount());
        assertEquals(11, away.getChildCount());
        assertEquals("h0", ((TextView) home.getChildAt(0)).getText().toString());
        // Top margins put the home keeper (0) above the home attacker (9), and the away keeper
        // below the away attacker.
        assertTrue(place(home, 0).topMargin < place(home, 9).topMargin && place(away, 9).topMargin < place(away, 0).topMargin);
        // the first defender of each side stands on its left: the away side is mirrored
        assertTrue(place(home, 1).leftMargin < place(home, 4).leftMargin && place(away, 4).leftMargin < place(away, 1).leftMargin);

        // Pages 2 to 4 are read only after selecting them and settling the main looper.
        pager.setCurrentItem(2);
        AppHost.settle();
        ExpandableListView players = (ExpandableListView) page(pager, 2).findViewById(R.id.expandablePlayersListView);
        // Child 0 of group 0 is the "Attack" heading. Child 1 pairs h8 with a8, the first attacker
        // of each side.
        assertEquals("Attack", shownChild(players, 0, R.id.tvPositonName));
        assertEquals("h8", shownChild(players, 1, R.id.tvPlayerHome));
        assertEquals("a8", shownChild(players, 1, R.id.tvPlayerAway));
        // loaded again, the lineups stand as they were: three attackers, then the midfield
        ((MatchPlayersFragment) pager.getAdapter().instantiateItem(pager, 2)).refresh();
        AppHost.settle();
        // After the heading at child 0 come the three attacker pairs at children 1 to 3, so
        // "Midfield" sits at child 4. Rows duplicated by the reload would push it further down.
        assertEquals("Midfield", shownChild(players, 4, R.id.tvPositonName));

        // the stats: each side's value, the bars sharing their width by the values
        pager.setCurrentItem(3);
        AppHost.settle();
        ListView stats = (ListView) page(pager, 3).findViewById(R.id.stats_list_view);
        // Rows are built through getView with no convertView, so they do not depend on the list's
        // own layout.
        View corners = stats.getAdapter().getView(0, null, stats);
        assertEquals("Corners", text(corners, R.id.stats_title));
        assertEquals("3", text(corners, R.id.stats_team_a_value));
        // Corners 3 and 1 split 380 pixels 3:1, so the bars are 285 and 95 pixels wide.
        assertEquals(285, corners.findViewById(R.id.stats_team_a_view).getMinimumWidth());
        assertEquals(95, corners.findViewById(R.id.stats_team_b_view).getMinimumWidth());
        View possession = stats.getAdapter().getView(3, null, stats);
        // A possession of 54.7 is shown as "54": the fraction is dropped, not rounded.
        assertEquals("54", text(possession, R.id.stats_team_a_value));

        // head to head: the past meeting, the table's row
        pager.setCurrentItem(4);
        AppHost.settle();
        ExpandableListView meetings = (ExpandableListView) page(pager, 4).findViewById(R.id.list);
        View meeting = meetings.getExpandableListAdapter().getGroupView(0, false, null, meetings);
        assertEquals("Home", text(meeting, R.id.team1_name));
        // a period row, bound in the old goal's row, shows no side
        View goal = meetings.getExpandableListAdapter().getChildView(0, 0, false, null, meetings);
        View period = meetings.getExpandableListAdapter().getChildView(0, 1, true, goal, meetings);
        assertEquals(View.INVISIBLE, period.findViewById(R.id.teamAPlayerName).getVisibility());
        assertEquals(View.INVISIBLE, period.findViewById(R.id.right_arrow).getVisibility());
        assertEquals("1", text(meeting, R.id.teamB_score));
        // 08/03/15 is day, month and two-digit year for 2015-03-08.
        assertEquals("08/03/15", text(meeting, R.id.competition_time));
        View wins = meetings.findViewById(R.id.won);
        assertEquals(View.VISIBLE, wins.getVisibility());
        assertEquals("Wins", text(wins, R.id.title));
        assertEquals("3", text(wins, R.id.team1_value));
        // The points row is hidden because the table has only a wins entry.
        assertEquals(View.GONE, meetings.findViewById(R.id.points).getVisibility());
    }

    @Test
    public void itsOwnLaunchShowsTheNextMatchCountsDownAndRegistersItsAlerts() throws Exception {
        // 2 days, 1 hour and 2.5 minutes ahead: the countdown reads 02 01 02 for half a minute
        long kickoff = System.currentTimeMillis() / 1000 + 2 * 86400 + 3600 + 150;
        feed.put(PREV_NEXT, prevNext(kickoff));

        // With no extra_match in the intent, the activity fetches PREV_NEXT and heads its screen
        // with the next match.
        MatchesActivity activity = Robolectric.buildActivity(MatchesActivity.class).setup().get();
        AppHost.settle();

        View header = activity.findViewById(R.id.header);
        assertEquals("Next match", text(header, R.id.title_header_matches1));
        // The next match has no score yet, so "-" is shown.
        assertEquals("-", text(header, R.id.score_1));
        View countdown = page((ViewPager) activity.findViewById(R.id.viewPager), 0);
        assertEquals("02", text(countdown, R.id.day));
        assertEquals("01", text(countdown, R.id.hour));
        assertEquals("02", text(countdown, R.id.minute));

        header.findViewById(R.id.alert_button_view_header).performClick();
        AppHost.settle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertsDialogFragment")).getDialog();
        // Only the goals switch is turned on. The registration below carries a_but=1, with the
        // other flags at 0.
        dialog.findViewById(R.id.goals).findViewById(R.id.switch_button).performClick();
        dialog.findViewById(R.id.save).performClick();
        AppHost.settle();

        String registration = registration();
        // The request itself is the assertion message, so a failure shows what was sent, or
        // "none".
        assertTrue(registration, registration.contains("?id=1002&a_but=1&a_time=0&a_comp=0"));
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, header.getVisibility());
        ImageView alerts = (ImageView) header.findViewById(R.id.alert_button_view_header);
        // After a successful save, the header's alert icon is created from the "on" drawable.
        assertEquals(R.drawable.alert_match_view_icon_on, shadowOf(alerts.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homesMatchCardsTakeAlertsAndOpenTheMatchCentre() throws Exception {
        feed.put(PREV_NEXT, prevNext(4102444800L));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();

        ViewPager carousel = (ViewPager) home.findViewById(R.id.pager);
        // Carousel page 0 holds the previous match and page 1 the next.
        View next = page(carousel, 1);
        assertEquals("Next match", text(next, R.id.title_header_matches1));
        ImageView alerts = (ImageView) next.findViewById(R.id.alert_button_view_header);
        alerts.performClick();
        AppHost.settle();
        Dialog dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AlertsDialogFragment")).getDialog();
        // another alerts dialog, the match centre's kind, made meanwhile leaves this one's Save to the card
        AlertsDialogFragment.newInstance(new AlertMatch(1001, false, false, false));
        // The lineups switch shows up in the registration as a_comp=1.
        dialog.findViewById(R.id.lineups).findViewById(R.id.switch_button).performClick();
        dialog.findViewById(R.id.save).performClick();
        AppHost.settle();

        String registration = registration();
        assertTrue(registration, registration.contains("?id=1002&a_but=0&a_time=0&a_comp=1"));
        assertEquals(R.drawable.alert_match_view_icon_on, shadowOf(alerts.getDrawable()).getCreatedFromResId());

        // Clicking the previous-match card opens the match centre with match 1001 as extra_match.
        page(carousel, 0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1001, ((Match) started.getParcelableExtra("extra_match")).id);
    }

    @Test
    public void homesMatchCardsShowEachRefreshAndAMatchWhoseAlertsFailed() throws Exception {
        feed.put(PREV_NEXT, prevNext(4102444800L));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.settle();
        ViewPager carousel = (ViewPager) home.findViewById(R.id.pager);
        assertEquals("Away", text(page(carousel, 0), R.id.team2_name));

        feed.put(PREV_NEXT, prevNext(4102444800L).replace("Away", "Rival"));
        // Advancing the main looper by 30 seconds lets the home screen fetch PREV_NEXT again, so
        // the card picks up the replaced away name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        AppHost.settle();
        assertEquals("Rival", text(page(carousel, 0), R.id.team2_name));

        // A standalone card is added with commitNow, so its view exists before the error callback
        // runs. The callback's empty Bundle leaves the card's match content as it was.
        PrevNextItemFragment card = PrevNextItemFragment.newInstance(new Match(home, new JSONObject(FINISHED)));
        home.getSupportFragmentManager().beginTransaction().add(card, "card").commitNow();
        card.onRequestFinishedError(RequestType.GET_MATCHES_ALERTS, new Bundle());
        assertEquals("Away", text(card.getView(), R.id.team2_name));
    }

    /** The match alert registration that the feed server got. */
    private String registration() throws Exception {
        // Recorded requests are scanned in order, and the first alert registration found is
        // returned.
        for (String request : feed.requests()) {
            if (request.contains("/gsmsocceralertes/setalertsmatch/")) {
                return request;
            }
        }
        return "none";
    }

    private static RelativeLayout.LayoutParams place(ViewGroup field, int player) {
        return (RelativeLayout.LayoutParams) field.getChildAt(player).getLayoutParams();
    }

    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /**
     * The field must be VISIBLE as well as hold the text, so a hidden field with correct text
     * still fails.
     */
    private static String shown(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        return text(row, id);
    }

    /**
     * Always reads children of group 0.
     */
    private static String shownChild(ExpandableListView list, int child, int id) {
        return text(list.getExpandableListAdapter().getChildView(0, child, false, null, list), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
