/*
 * Checks that the standings screen fills its ranking, top-scorer and card pages for one
 * competition and refills all three for another, whether it is picked in the chooser dialog or
 * saved beforehand. Before each test, twoCompetitions uses feed.put to register a competition list
 * and the three documents for competitions 8 and 9. After each action, AppHost.settle runs the
 * started services and loopers until quiet, so results reach the fragments. rows renders every
 * adapter row and joins its label with one figure, so content and order are checked as drawn.
 */
package com.galvimex.andsantos.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Competition;
import com.galvimex.andsantos.dialog.ChooseCompetitionDialog;
import com.galvimex.andsantos.fragment.standings.CardsPage;
import com.galvimex.andsantos.fragment.standings.StandingsPage;
import com.galvimex.andsantos.fragment.standings.TopScorersPage;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;
import com.galvimex.andsantos.util.CompetitionPrefs;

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

/** A competition's table, top scorers and cards; choosing another competition reloads all three. */
@RunWith(RobolectricTestRunner.class)
public class StandingsActivityTest {

    /**
     * Prefix for the per-competition documents; the competition list itself sits under another
     * host.
     */
    private static final String FEED = "www.soccerdata.example/gsmsoccerexp/";

    @Rule
    public final Feed feed = new Feed();

    /**
     * One ranking entry as JSON: team_name gets an FC suffix while display_name is the bare name,
     * so a row reading "Santos 27" shows the label comes from display_name.
     */
    private static String row(int rank, long team, String name, int points) {
        return "{\"rank\":" + rank + ",\"team_id\":" + team + ",\"team_name\":\"" + name + " FC\",\"display_name\":\"" + name
                + "\",\"points\":" + points + "}";
    }

    /**
     * One player entry on team 11; counts is spliced in raw, for example "goals":12, so each page
     * gets only the figures it shows.
     */
    private static String player(String name, String counts) {
        return "{\"name\":\"" + name + "\",\"team_id\":11," + counts + "}";
    }

    /** Competition 8 has one table; competition 9 plays in two groups. */
    @Before
    public void twoCompetitions() throws Exception {
        // Feed order puts competition 8 first and 9 second, which makes position 1 in the chooser
        // list Libertadores.
        feed.put("www.stats-feed.example/gsmsoccerexp/colored_list_comps/29/pt/1/0.ijson", "{\"flux\":["
                + "{\"cid\":8,\"sid\":2015,\"comp_name\":\"Paulista\",\"color\":\"#000000\"},"
                + "{\"cid\":9,\"sid\":2016,\"comp_name\":\"Libertadores\",\"color\":\"#1565C0\"}]}");
        // Ranks arrive out of order (2 before 1) while the test expects Santos first, so the
        // page's own order is what gets checked, not the feed's.
        feed.put(FEED + "get_rankings/8/general/1.ijson", "{\"index\":[\"all\"],\"flux\":{\"all\":["
                + row(2, 22, "Palmeiras", 20) + "," + row(1, 11, "Santos", 27) + "]}}");
        feed.put(FEED + "get_top_scorers/8/2015.ijson", "{\"flux\":[" + player("Pelé", "\"goals\":12") + "]}");
        feed.put(FEED + "get_cards/8/2015.ijson", "{\"flux\":[" + player("Zito", "\"played\":9,\"yellow\":3") + "]}");
        // Group A holds Santos, and group B lists Nacional (rank 2) before Peñarol (rank 1); the
        // expected rows read A's row, then B's by rank: Santos 9, Peñarol 7, Nacional 3.
        feed.put(FEED + "get_rankings/9/general/1.ijson", "{\"index\":[\"A\",\"B\"],\"flux\":{\"A\":["
                + row(1, 11, "Santos", 9) + "],\"B\":[" + row(2, 44, "Nacional", 3) + "," + row(1, 33, "Peñarol", 7) + "]}}");
        feed.put(FEED + "get_top_scorers/9/2016.ijson", "{\"flux\":[" + player("Coutinho", "\"goals\":4") + "]}");
        feed.put(FEED + "get_cards/9/2016.ijson", "{\"flux\":[" + player("Mauro", "\"played\":2,\"red\":1") + "]}");
    }

    @Test
    public void showsTheFirstCompetitionThenTheOneChosen() throws Exception {
        StandingsActivity activity = Robolectric.buildActivity(StandingsActivity.class).setup().get();
        AppHost.settle();

        assertEquals(List.of("Santos 27", "Palmeiras 20"), rows(activity, StandingsPage.class, R.id.points));
        assertEquals(List.of("Pelé 12"), rows(activity, TopScorersPage.class, R.id.goals));
        assertEquals(List.of("Zito 3"), rows(activity, CardsPage.class, R.id.yellow_cards));

        // This menu id opens the competition chooser, found afterwards as a
        // ChooseCompetitionDialog fragment.
        shadowOf(activity).clickMenuItem(R.id.calendar_competition_image);
        AppHost.settle();
        ListView competitions = (ListView) page(activity, ChooseCompetitionDialog.class).getDialog().findViewById(R.id.list);
        competitions.performItemClick(null, 1, 1);
        AppHost.settle();

        assertEquals(List.of("Santos 9", "Peñarol 7", "Nacional 3"), rows(activity, StandingsPage.class, R.id.points));
        assertEquals(List.of("Coutinho 4"), rows(activity, TopScorersPage.class, R.id.goals));
        assertEquals(List.of("Mauro 1"), rows(activity, CardsPage.class, R.id.red_cards));
        // The choice is stored, so the preference now names competition 9.
        assertEquals(9, CompetitionPrefs.getStandingsCompetition(activity).compId);
    }

    @Test
    public void aSavedCompetitionIsTheOneShown() throws Exception {
        // Competition 9 is saved twice, with seasons 2015 and then 2016; only the 2016 documents
        // are registered, so the scorer row below shows the later save decides the season.
        CompetitionPrefs.saveCompetition(RuntimeEnvironment.getApplication(), new Competition(9, "Libertadores", 0, 2015));
        // the competition chosen again in a new season
        CompetitionPrefs.saveCompetition(RuntimeEnvironment.getApplication(), new Competition(9, "Libertadores", 0, 2016));

        StandingsActivity activity = Robolectric.buildActivity(StandingsActivity.class).setup().get();
        AppHost.settle();

        assertEquals(List.of("Coutinho 4"), rows(activity, TopScorersPage.class, R.id.goals));
        // Competition 8's scorers are never requested, so the saved competition is used from the
        // very first load.
        assertFalse(String.join("\n", feed.requests()).contains("/get_top_scorers/8/"));
    }

    @Test
    public void theChooserWaitsForTheCompetitionsAndStillOpensAfterARestart() throws Exception {
        // There is no settle before the click, so the chooser is asked for while the competition
        // list may still be loading, and the screen must not close.
        ActivityController<StandingsActivity> controller = Robolectric.buildActivity(StandingsActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.calendar_competition_image);
        assertFalse(controller.get().isFinishing());
        AppHost.settle();

        // A full stop and restart; afterwards the chooser must open again and the table loaded
        // earlier must still be shown.
        controller.pause().stop().restart().start().resume();
        shadowOf(controller.get()).clickMenuItem(R.id.calendar_competition_image);
        AppHost.settle();
        assertTrue(page(controller.get(), ChooseCompetitionDialog.class).getDialog().isShowing());
        assertEquals(List.of("Santos 27", "Palmeiras 20"), rows(controller.get(), StandingsPage.class, R.id.points));
    }

    /**
     * Returns the first fragment of the given type in the support manager; if there is none, the
     * test fails with the type's name.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Each row of the page's list as it shows it: the name, then the figure in the given view. */
    private static List<String> rows(FragmentActivity activity, Class<? extends Fragment> page, int figure) {
        ListView list = (ListView) page(activity, page).getView().findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate each row, so rows beyond the visible
            // area are read as well.
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.label)).getText() + " " + ((TextView) row.findViewById(figure)).getText());
        }
        return rows;
    }
}
