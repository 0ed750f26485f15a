/*
 * Parses a three-player squad with the same worker the app uses, opens the details pager at index
 * 1 through the activity's own launch method, and checks that page's fields. It then moves the
 * pager to index 2 and checks the next player. The activity is built from the intent that launch
 * queued on the application, so extras arrive as the app sets them. currentPage idles the main
 * looper before reading the page, so the pager has built it.
 */
package com.galvimex.andsantos.phone.club.squad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.Player;
import com.galvimex.andsantos.data.workers.GetSquadWorker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The player details pager opens at the player given and swipes to the others. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailsActivityTest {

    /** Three players as the club's squad feed gives them. */
    public static final String SQUAD = "{\"data\":["
            + "{\"name\":\"gil\",\"title\":\"Gilmar\",\"jogador_posicao\":\"Goleiros\",\"numero_da_camisa\":1}," 
            + "{\"name\":\"pele\",\"title\":\"Pelé\",\"jogador_posicao\":\"Atacantes\",\"numero_da_camisa\":10,\"natural_de\":\"Três Corações\","
            + "\"nascimento\":\"19401023\",\"altura\":\"1,73 m\",\"peso\":\"73 kg\",\"jogador_jogos\":1116,\"gols\":1091},"
            + "{\"name\":\"zito\",\"title\":\"Zito\",\"jogador_posicao\":\"Meio-campistas\"}]}";

    @Test
    public void opensAtThePlayerAndSwipesToTheNext() throws Exception {
        // parseJson fills the bundle it is given and puts the player list under "result".
        Bundle parsed = new GetSquadWorker(RuntimeEnvironment.getApplication()).parseJson(new JSONObject(SQUAD), new Bundle());
        List<Player> players = parsed.getParcelableArrayList("result");
        // Index 1 is Pelé, the second entry in SQUAD.
        PlayerDetailsActivity.launch(RuntimeEnvironment.getApplication(), players, 1);
        PlayerDetailsActivity details = Robolectric.buildActivity(PlayerDetailsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        View page = currentPage(details);
        assertEquals("Pelé", text(page, R.id.squad_players_title));
        assertEquals("10", text(page, R.id.camisa));
        assertEquals("Atacantes", text(page, R.id.squad_players_posicao));
        assertEquals("Três Corações", text(page, R.id.player_from));
        // nascimento 19401023 is shown as day/month/year: 23/10/1940.
        assertEquals("23/10/1940", text(page, R.id.birthday));
        assertEquals("1,73 m", text(page, R.id.height));
        assertEquals("1091", text(page, R.id.score));

        ((ViewPager) details.findViewById(R.id.pager)).setCurrentItem(2);
        page = currentPage(details);
        assertEquals("Zito", text(page, R.id.squad_players_title));
        // Zito has no numero_da_camisa, which is shown as a dash.
        assertEquals("-", text(page, R.id.camisa));
    }

    private static View currentPage(PlayerDetailsActivity activity) {
        // Lets the pager finish adding fragments after the activity starts or the current item
        // changes, so the current page has a view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * Reads a TextView's text as a String, so it compares with equals.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
