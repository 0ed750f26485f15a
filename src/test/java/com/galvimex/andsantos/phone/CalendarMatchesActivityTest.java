/*
 * The tests build CalendarMatchesActivity against canned month and competition feeds, with the
 * default time zone pinned to UTC so kick-off times render the same everywhere. They read the list
 * back through the adapter's getView, which gives each row either a month title or a match, and
 * they drive the menu, the competition and alert dialogs and the list clicks as a user would. They
 * also check the alert requests that reach the Feed rule and what a reopened or recreated calendar
 * keeps.
 */
package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andpush.PushRegistration;
import com.galvimex.andpush.utils.UuidUtils;
import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Competition;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;
import com.galvimex.andsantos.util.CompetitionPrefs;
import com.galvimex.gsm.bo.Match;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The calendar's months, its competition filter, its alerts, and a match opened from it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarMatchesActivityTest {

    /**
     * CALENDAR is the month-by-month match feed the list is built from; COMPETITIONS fills the
     * competition filter dialog.
     */
    private static final String CALENDAR = "www.soccerdata.example/gsmsoccerexp/list_match_by_month/29/11/desc/pt.ijson";
    private static final String COMPETITIONS = "www.stats-feed.example/gsmsoccerexp/colored_list_comps/29/pt/1/0.ijson";

    @Rule
    public final Feed feed = new Feed();

    private TimeZone zone;

    @Before
    public void feeds() throws Exception {
        zone = TimeZone.getDefault();
        // With UTC the April kick-off 1428246000 is 15:00 on 5 April (1428192000 is midnight),
        // which the list shows as 3:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // April has a league match with its kick-off and a cup match whose time is not fixed yet;
        // March has a played league match and a postponed cup match.
        feed.put(CALENDAR, "{\"current_index\":1,\"index\":[\"04-2015\",\"03-2015\"],\"flux\":{\"04-2015\":["
                + match(3, 8, "Fixture", "2015-04-05", 1428246000, "Palmeiras") + "," + match(4, 9, "Fixture", "2015-04-12", 0, "Vasco")
                + "],\"03-2015\":[" + match(1, 8, "Played", "2015-03-08", 1425826800, "Corinthians") + ","
                + match(2, 9, "Postponed", "2015-03-15", 0, "Flamengo") + "]}}");
        // Two competitions give the filter three rows; in these tests, position 1 narrows the list
        // to the cup and position 2 brings every competition back.
        feed.put(COMPETITIONS, "{\"flux\":[{\"cid\":8,\"sid\":1,\"comp_name\":\"Série A\",\"color\":\"#2E7D32\"},"
                + "{\"cid\":9,\"sid\":2,\"comp_name\":\"Copa\",\"color\":\"#1565C0\"}]}");
    }

    @After
    public void zone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Santos is always the home side with a 2–1 score, cid 8 is named Série A and any other cid
     * Copa, and a kickoff of 0 stands for a match with no fixed time.
     */
    private static String match(long id, long cid, String status, String day, long kickoff, String away) {
        return "{\"id\":" + id + ",\"cid\":" + cid + ",\"comp_name\":\"" + (cid == 8 ? "Série A" : "Copa") + "\",\"status\":\"" + status
                + "\",\"day\":\"" + day + "\",\"kickoff\":" + kickoff + ",\"venue\":\"Vila Belmiro\",\"t1_id\":11,\"t1_name\":\"Santos\","
                + "\"t1_score\":2,\"t2_id\":22,\"t2_name\":\"" + away + "\",\"t2_score\":1}";
    }

    @Test
    public void listsTheMonthsNarrowsToACompetitionKeepsAMatchAlertAndOpensAMatch() throws Exception {
        CalendarMatchesActivity calendar = open();

        // The fixtures show "-" for both scores even though the feed sends 2 and 1; only the
        // played match shows its score.
        assertEquals(List.of("April 2015", "Santos -:- Palmeiras", "Santos -:- Vasco", "March 2015", "Santos 2:1 Corinthians",
                "Santos -:- Flamengo"), rows(calendar));
        View upcoming = row(calendar, 1);
        assertEquals("Série A", text(upcoming, R.id.calendar_match_item_top_title_competition));
        assertEquals("-", text(upcoming, R.id.team1_score));
        // The actual text is passed as the failure message, so a time-zone or format mismatch
        // shows what was rendered.
        assertTrue(text(upcoming, R.id.calendar_match_item_top_title_date), text(upcoming, R.id.calendar_match_item_top_title_date).contains("3:00"));
        // The Vasco match has kickoff 0, so its header shows only the day, 2015-04-12 rendered as
        // 04/12.
        assertEquals("04/12", text(row(calendar, 2), R.id.calendar_match_item_top_title_date));
        View played = row(calendar, 4);
        assertEquals(calendar.getString(R.string.matches_home_finish) + " - ", text(played, R.id.calendar_match_item_top_title));
        assertEquals("2", text(played, R.id.team1_score));
        assertEquals("Vila Belmiro", text(played, R.id.calendar_match_item_stadium));
        ListView months = (ListView) calendar.findViewById(R.id.list);
        // Passing the played row as convertView checks that a reused row view still comes back
        // filled in for position 1.
        assertEquals(text(upcoming, R.id.calendar_match_item_stadium),
                text(months.getAdapter().getView(1, played, months), R.id.calendar_match_item_stadium));

        // the cup only
        shadowOf(calendar).clickMenuItem(R.id.calendar_competition_image);
        AppHost.settle();
        ListView competitions = (ListView) dialog(calendar, "ConfrontationFragment").findViewById(R.id.list);
        assertEquals(3, competitions.getCount());
        // Position 1 is the cup, so only the cid 9 matches stay, and both month titles remain
        // because each month still has a cup match.
        competitions.performItemClick(null, 1, 1);
        assertEquals(List.of("April 2015", "Santos -:- Vasco", "March 2015", "Santos -:- Flamengo"), rows(calendar));

        // the goals of the cup match in April
        assertEquals(R.drawable.alert_match_view_icon_off, icon(row(calendar, 1)));
        // In the filtered list row 1 is the Vasco match, id 4.
        row(calendar, 1).findViewById(R.id.alerts_icon).performClick();
        AppHost.settle();
        View alerts = dialog(calendar, "AlertsDialogFragment");
        alertSwitch(alerts, R.id.goals).setChecked(true);
        alerts.findViewById(R.id.save).performClick();
        AppHost.settle();
        // The goals switch sends a_but=1 for match 4; the trailing & in "id=4&" keeps an id such
        // as 40 from matching.
        assertTrue(feed.requests().stream().anyMatch(r -> r.contains("/setalertsmatch/") && r.contains("id=4&") && r.contains("a_but=1")));

        // reopened, the calendar keeps the cup and shows the alert
        calendar.finish();
        // The reopened calendar still shows only the cup, so row 1 is again match 4, now with its
        // alert icon on.
        calendar = open();
        assertEquals(R.drawable.alert_match_view_icon_on, icon(row(calendar, 1)));

        ListView list = (ListView) calendar.findViewById(R.id.list);
        list.performItemClick(row(calendar, 1), 1, 1);
        Intent match = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), match.getComponent().getClassName());
        // The click opens MatchesActivity with the clicked Match as extra_match, here id 4.
        assertEquals(4, ((Match) match.getParcelableExtra("extra_match")).id);
    }

    @Test
    public void theTeamAlertsDialogShowsTheTeamsAlertAndSetsItOnEveryUpcomingMatch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The team-alerts URL is built from the device UUID and the package name; the canned body
        // turns goals on for team 11.
        feed.put("www.stats-feed.example/gsmsocceralertes/getalertsteam/" + UuidUtils.getUUID(app) + "/" + app.getPackageName() + "/1.ijson",
                "{\"flux\":[{\"team_id\":11,\"comp_id\":0,\"a_but\":1,\"a_time\":0,\"a_comp\":0}]}");
        // Registering first gives the push API request whose token the team alert must later
        // carry.
        PushRegistration.register(app, app.getString(R.string.gcm_sender_id), app.getString(R.string.nsapi_secret));
        ActivityController<CalendarMatchesActivity> controller = Robolectric.buildActivity(CalendarMatchesActivity.class).setup();
        AppHost.settle();
        // back from a match
        controller.pause().stop().restart().start().resume();
        AppHost.settle();
        CalendarMatchesActivity calendar = controller.get();

        shadowOf(calendar).clickMenuItem(R.id.calendar_alerts);
        AppHost.settle();
        View alerts = dialog(calendar, "CalendarAlertsDialogFragment");
        assertTrue(alertSwitch(alerts, R.id.goals).isChecked());
        assertFalse(alertSwitch(alerts, R.id.lineups).isChecked());
        alertSwitch(alerts, R.id.lineups).setChecked(true);
        alerts.findViewById(R.id.save).performClick();
        AppHost.settle();

        List<String> requests = feed.requests();
        // the team alert carries the registration id that the push API got
        String token = requests.stream().filter(r -> r.contains("/push/register")).findFirst().get().replaceAll(".*token=([^&\"]+).*", "$1");
        // Goals stay on from the feed, and switching lineups on sends a_comp=1.
        assertTrue(requests.stream().anyMatch(r -> r.contains("/setalertsteam/") && r.contains("team_id=11&comp_id=0&a_but=1&a_time=0&a_comp=1")
                && r.contains("&registration=" + token + "\"")));
        // the played and the postponed match take no alert
        assertTrue(requests.stream().anyMatch(r -> r.matches(".*/setalertsmatch/.*\\?ids=(3,4|4,3)&a_but=1&a_time=0&a_comp=1.*")));
        calendar = open();
        // Unfiltered, row 2 is Vasco (match 4, a fixture) and row 5 is Flamengo (match 2,
        // postponed).
        assertEquals(R.drawable.alert_match_view_icon_on, icon(row(calendar, 2)));
        assertEquals(R.drawable.alert_match_view_icon_off, icon(row(calendar, 5)));
    }

    @Test
    public void theListOpensAtTheAskedMonthElseAtTheFeedsCurrentOne() {
        // current_index 1 selects March, whose title sits at position 3, after the April title and
        // its two matches.
        assertEquals(3, firstShown(open()));
        // launch puts the month into the intent, so the calendar built from it opens at April's
        // title, position 0.
        CalendarMatchesActivity.launch(RuntimeEnvironment.getApplication(), "04-2015");
        Intent april = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CalendarMatchesActivity calendar = Robolectric.buildActivity(CalendarMatchesActivity.class, april).setup().get();
        AppHost.settle();
        assertEquals(0, firstShown(calendar));
    }

    @Test
    public void aSavedCompetitionLeavesOutItsEmptyMonthsAndAllCompetitionsBringsThemBack() throws Exception {
        // April has only a league match, and March has a league match and a cup match, both
        // played.
        feed.put(CALENDAR, "{\"current_index\":1,\"index\":[\"04-2015\",\"03-2015\"],\"flux\":{\"04-2015\":["
                + match(3, 8, "Fixture", "2015-04-05", 1428246000, "Palmeiras") + "],\"03-2015\":["
                + match(1, 8, "Played", "2015-03-08", 1425826800, "Corinthians") + "," + match(2, 9, "Played", "2015-03-15", 0, "Flamengo") + "]}}");
        // With Copa saved, April has nothing left to show and is dropped, so the list starts at
        // March.
        CompetitionPrefs.saveCompetition(RuntimeEnvironment.getApplication(), new Competition(9, "Copa", 0, 2));
        CalendarMatchesActivity calendar = open();
        assertEquals(List.of("March 2015", "Santos 2:1 Flamengo"), rows(calendar));

        shadowOf(calendar).clickMenuItem(R.id.calendar_competition_image);
        AppHost.settle();
        ((ListView) dialog(calendar, "ConfrontationFragment").findViewById(R.id.list)).performItemClick(null, 2, 2);
        assertEquals(List.of("April 2015", "Santos -:- Palmeiras", "March 2015", "Santos 2:1 Corinthians", "Santos 2:1 Flamengo"), rows(calendar));
    }

    @Test
    public void theCompetitionFilterListsEachChoiceOnceAfterARotation() {
        ActivityController<CalendarMatchesActivity> controller = Robolectric.buildActivity(CalendarMatchesActivity.class).setup();
        AppHost.settle();
        shadowOf(controller.get()).clickMenuItem(R.id.calendar_competition_image);
        AppHost.settle();
        // Recreating with the filter dialog open must restore it without adding its rows a second
        // time, so there are still three.
        controller.recreate();
        AppHost.settle();
        assertEquals(3, ((ListView) dialog(controller.get(), "ConfrontationFragment").findViewById(R.id.list)).getCount());
    }

    @Test
    public void anEmptyMonthShowsNoMatch() throws Exception {
        // An empty month must hide the progress view and still show the list, with no rows.
        feed.put(CALENDAR, "{\"current_index\":0,\"index\":[\"05-2015\"],\"flux\":{\"05-2015\":[]}}");
        CalendarMatchesActivity calendar = open();
        assertEquals(View.GONE, calendar.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.list).getVisibility());
        assertEquals(List.of(), rows(calendar));
    }

    private static int firstShown(CalendarMatchesActivity calendar) {
        ListView list = (ListView) calendar.findViewById(R.id.list);
        // Idling the main looper lets any pending scroll or selection run before the first visible
        // position is read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getFirstVisiblePosition();
    }

    private static SwitchCompat alertSwitch(View dialog, int row) {
        return (SwitchCompat) dialog.findViewById(row).findViewById(R.id.switch_button);
    }

    private static CalendarMatchesActivity open() {
        CalendarMatchesActivity calendar = Robolectric.buildActivity(CalendarMatchesActivity.class).setup().get();
        AppHost.settle();
        return calendar;
    }

    private static View dialog(CalendarMatchesActivity calendar, String tag) {
        return ((DialogFragment) calendar.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Each row as shown: a month's title, or a match's teams and score. */
    private static List<String> rows(CalendarMatchesActivity calendar) {
        ListView list = (ListView) calendar.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // The loop stops one position before the adapter's count, so the last position is never
        // read as a row.
        for (int i = 0; i < list.getCount() - 1; i++) {
            View row = row(calendar, i);
            TextView title = (TextView) row.findViewById(R.id.calendar_title_text_view);
            // A row that has a month title view is taken as a month header; any other row is read
            // as a match.
            rows.add(title != null ? title.getText().toString() : text(row, R.id.team1_name) + " " + text(row, R.id.team1_score) + ":"
                    + text(row, R.id.team2_score) + " " + text(row, R.id.team2_name));
        }
        return rows;
    }

    private static View row(CalendarMatchesActivity calendar, int position) {
        ListView list = (ListView) calendar.findViewById(R.id.list);
        // Passing null as convertView makes the adapter build a fresh row for the position,
        // whether or not it is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the drawable's resource id, which the tests compare with the
        // on and off alert icons.
        return shadowOf(((ImageView) row.findViewById(R.id.alerts_icon)).getDrawable()).getCreatedFromResId();
    }
}
