/*
 * Serves a six-entry squad list and, once AppHost.settle has let the squad screen load it, checks
 * that players are grouped by position in the order each position first appears. It then taps a
 * child row and reads the intent queued on the application. That intent must give the details
 * screen the whole list and the tapped player's index.
 */
package com.galvimex.andsantos.phone.club.squad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Player;
import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The squad in sections by position, in the order the positions first come; a tap opens that player. */
@RunWith(RobolectricTestRunner.class)
public class SquadActivityTest {

    @Rule
    public final Feed feed = new Feed();

    /**
     * The title is the shown name and its lower-case form the name field; every player gets the
     * same birth date.
     */
    private static String player(String name, String position) {
        return "{\"name\":\"" + name.toLowerCase() + "\",\"title\":\"" + name + "\",\"nascimento\":\"19400101\",\"jogador_posicao\":\"" + position + "\"}";
    }

    @Test
    public void listsTheSectionsAndATapOpensThatPlayer() throws Exception {
        // Feed order is Goleiros, Atacantes, a staff entry with no position, Meio-campistas,
        // Goleiros, Atacantes; the expected sections follow first appearance with upper-cased
        // titles, and the staff entry appears in none.
        feed.put("club-api.example/mobileapi/elenco-json/", "{\"data\":[" + player("Gilmar", "Goleiros") + ","
                + player("Pelé", "Atacantes") + ",{\"name\":\"staff\",\"title\":\"Staff\",\"nascimento\":\"19400101\"}," + player("Zito", "Meio-campistas") + "," + player("Laércio", "Goleiros") + ","
                + player("Coutinho", "Atacantes") + "]}");
        SquadActivity activity = Robolectric.buildActivity(SquadActivity.class).setup().get();
        AppHost.settle();

        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list);
        assertEquals(List.of("GOLEIROS: Gilmar, Laércio", "ATACANTES: Pelé, Coutinho", "MEIO-CAMPISTAS: Zito"), sections(list));

        // Group 1, child 1 is Coutinho; performItemClick needs the flat list position, so the
        // packed position is converted first.
        int coutinho = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        list.performItemClick(list.getExpandableListAdapter().getChildView(1, 1, false, null, list), coutinho, 0);

        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The list passed on holds all six entries, staff included, so the index points into that
        // list rather than into the section.
        List<Player> players = details.getParcelableArrayListExtra("extra_items");
        // A default of -1 makes a missing index fail with an out-of-range get.
        assertEquals("Coutinho", players.get(details.getIntExtra("extra_position", -1)).title);
        assertEquals(6, players.size());
    }

    /** Each section as the list shows it: its title, then its players' names. */
    private static List<String> sections(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> sections = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Each group view is inflated fresh with a null convertView; the title is followed by
            // a colon and the children by commas, matching the expected strings.
            StringBuilder section = new StringBuilder(text(adapter.getGroupView(g, true, null, list), R.id.title_name)).append(":");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                section.append(c == 0 ? " " : ", ").append(text(adapter.getChildView(g, c, false, null, list), R.id.name));
            }
            sections.add(section.toString());
        }
        return sections;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
