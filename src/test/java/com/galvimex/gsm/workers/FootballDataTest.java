/*
 * Checks the football feed's workers from end to end. Each test puts JSON answers on the Feed
 * rule's server under host/path keys, fills a Bundle with the parameters the worker expects, calls
 * start, and reads the parsed parcelables back out of the returned Bundle. The rule starts a fresh
 * server and data folder for every test and points the JVM's proxies at it. So the workers' URLs
 * are answered from these files, and nothing one test puts is seen by another. The match helper
 * builds one match record with fixed team fields, and the names helper reduces player lists to
 * their names for ordering checks.
 */
package com.galvimex.gsm.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.galvimex.andsantos.bo.TimelineEvent;
import com.galvimex.andsantos.data.workers.GetCalendarByMonthWorker;
import com.galvimex.andsantos.data.workers.GetMatchTimeline;
import com.galvimex.andsantos.testing.Feed;
import com.galvimex.gsm.SortOrder;
import com.galvimex.gsm.TimelineRequests;
import com.galvimex.gsm.bo.ConfrontationEvent;
import com.galvimex.gsm.bo.LineupPlayer;
import com.galvimex.gsm.bo.Match;
import com.galvimex.gsm.bo.Player;
import com.galvimex.gsm.bo.Ranking;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The football-data feed as the screens read it, through the workers and the feed server. */
@RunWith(RobolectricTestRunner.class)
public class FootballDataTest {

    /**
     * Host and path prefix shared by the football-data keys; each test appends the endpoint path
     * that the worker builds from its parameters.
     */
    private static final String FEED = "www.soccerdata.example/gsmsoccerexp/";

    @Rule
    public final Feed feed = new Feed();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one match object. Team 1 is id 11 "Santos" with t1_logo 1 and score 2. Team 2 is id
     * 22 "Rival" with score 1, penalties 4 and no logo field. The minute is always 67, and
     * comp_name is "C" plus cid, so cid 9 gives "C9".
     */
    private static String match(long id, long cid, String status, String day, long kickoff) {
        return "{\"id\":" + id + ",\"cid\":" + cid + ",\"comp_name\":\"C" + cid + "\",\"status\":\"" + status + "\",\"day\":\"" + day
                + "\",\"kickoff\":" + kickoff + ",\"minute\":67,\"venue\":\"Vila\",\"t1_id\":11,\"t1_name\":\"Santos\",\"t1_logo\":1,"
                + "\"t1_score\":2,\"t2_id\":22,\"t2_name\":\"Rival\",\"t2_score\":1,\"t2_pen\":4}";
    }

    @Test
    public void aCalendarKeepsItsMonthsAndMatchesInTheFeedsOrder() throws Exception {
        // The path segments 29/11/desc/pt mirror the parameters below: app id 29, team 11,
        // descending order, language pt. "index" lists the months newest first, and "flux" maps
        // each month to its matches.
        feed.put(FEED + "list_match_by_month/29/11/desc/pt.ijson", "{\"current_index\":1,\"index\":[\"04-2015\",\"03-2015\"],"
                + "\"flux\":{\"04-2015\":[" + match(3, 8, "Fixture", "2015-04-02", 0) + "],\"03-2015\":["
                + match(2, 9, "Played", "2015-03-20", 1426892400) + "," + match(1, 8, "Played", "2015-03-08", 0) + "]}}");
        Bundle params = new Bundle();
        params.putLong("GsmAppIdapp", 29);
        params.putLong("TeamId", 11);
        params.putString("lang", "pt");
        // The order travels as the enum's ordinal, not its name.
        params.putInt("Order", SortOrder.DESCENDING.ordinal());

        Bundle result = new GetCalendarByMonthWorker(context).start(params);

        // Indexes keep the order of the "index" array, and Index is taken from current_index.
        assertEquals(List.of("04-2015", "03-2015"), result.getStringArrayList("Indexes"));
        assertEquals(1, result.getInt("Index"));
        // The matches are flattened across months in index order: match 3 from 04-2015, then 2 and
        // 1 from 03-2015. Position 1 is therefore id 2 with competition 9.
        List<Match> matches = result.getBundle("result").getParcelableArrayList(GetCalendarByMonthWorker.CALENDAR_MATCHES);
        assertEquals(3, matches.size());
        assertEquals(2, matches.get(1).id);
        assertEquals(9, matches.get(1).competitionId);
        assertEquals("C9", matches.get(1).competitionName);
        assertEquals(1, matches.get(2).id);
    }

    @Test
    public void finishedLiveAndUpcomingMatchesReadAsTheScreensShowThem() throws Exception {
        // One match per status: Played, Playing and Fixture. They are read as finished, live and
        // upcoming.
        feed.put(FEED + "list_match_by_team/11/pt.ijson", "{\"index\":1,\"flux\":[" + match(1, 8, "Played", "2015-03-08", 1425852000)
                + "," + match(2, 8, "Playing", "2015-03-15", 1426456800) + "," + match(3, 8, "Fixture", "2015-03-22", 0) + "]}");
        Bundle params = new Bundle();
        params.putLong("TeamId", 11);
        params.putString("lang", "pt");

        List<Match> matches = new GetTeamMatchs(context).start(params).getParcelableArrayList("result");

        Match finished = matches.get(0);
        assertTrue(finished.isFinished());
        assertFalse(finished.isLive);
        // A finished match has no minute text, even though the feed still carries minute 67.
        assertNull(finished.getMinuteText());
        // Kickoff arrives in seconds and is kept in milliseconds: 1425852000 × 1000.
        assertEquals(1425852000000L, finished.kickOffTime);
        assertEquals(2, finished.team1Score);
        assertEquals(4, finished.team2PenaltyScore);
        // t1_logo 1 reads as true. Team 2 has no logo field, so team2HasLogo stays false.
        assertTrue(finished.team1HasLogo);
        assertFalse(finished.team2HasLogo);

        Match live = matches.get(1);
        assertTrue(live.isLive);
        assertFalse(live.isFinished());
        // A live match shows its minute with an apostrophe: 67 becomes "67'".
        assertEquals("67'", live.getMinuteText());

        Match upcoming = matches.get(2);
        assertFalse(upcoming.isFinished() || upcoming.isLive);
        assertEquals(0, upcoming.kickOffTime);
        // With kickoff 0, playDay comes from the "day" field: 1426982400000 ms is midnight UTC of
        // 2015-03-22.
        assertEquals(1426982400000L, upcoming.playDay);

        // as an intent extra carries it
        Parcel parcel = Parcel.obtain();
        // Writes and reads the match through a Parcel, so the live minute, kickoff and team 2 name
        // and id must survive parceling.
        parcel.writeParcelable(live, 0);
        parcel.setDataPosition(0);
        Match back = parcel.readParcelable(Match.class.getClassLoader());
        assertEquals("67'", back.getMinuteText());
        assertEquals(live.kickOffTime, back.kickOffTime);
        assertEquals("Rival", back.team2Name);
        assertEquals(22, back.team2Id);
    }

    @Test
    public void lineupsArePlacedByTheirFormation() throws Exception {
        // The home side has a GK, four players at D1 and one at A. The away side has a single
        // player whose position "?" is unknown.
        feed.put(FEED + "match_sheet_lineups/7.ijson", "{\"flux\":[{\"players\":[{\"name\":\"G\",\"pos\":\"GK\"},"
                + "{\"name\":\"D1\",\"pos\":\"D1\"},{\"name\":\"D2\",\"pos\":\"D1\"},{\"name\":\"D3\",\"pos\":\"D1\"},"
                + "{\"name\":\"D4\",\"pos\":\"D1\"},{\"name\":\"F\",\"pos\":\"A\"}]},{\"players\":[{\"name\":\"X\",\"pos\":\"?\"}]}]}");
        Bundle params = new Bundle();
        params.putLong("MatchId", 7);

        Bundle result = new GetMatchLineupWorker(context).start(params);

        List<LineupPlayer> home = result.getParcelableArrayList("Team1");
        // The lone goalkeeper sits at the middle of the width, 50.
        assertEquals(50, home.get(0).xPosition.position);
        assertEquals(LineupPlayer.Position.D1, home.get(1).position);
        int[] defenders = {home.get(1).xPosition.position, home.get(2).xPosition.position, home.get(3).xPosition.position,
                home.get(4).xPosition.position};
        // Four players on one line are spread evenly across the width: 100 / (4 + 1) gives steps
        // of 20.
        assertEquals("[20, 40, 60, 80]", java.util.Arrays.toString(defenders));
        // The y position grows from the goalkeeper to the defenders to the forward.
        assertTrue(home.get(0).yPosition.position < home.get(1).yPosition.position);
        assertTrue(home.get(1).yPosition.position < home.get(5).yPosition.position);
        LineupPlayer unknown = result.<LineupPlayer>getParcelableArrayList("Team2").get(0);
        assertEquals(LineupPlayer.Position.UNKNOWN, unknown.position);
        // A player of unknown position gets no x placement at all.
        assertNull(unknown.xPosition);
    }

    @Test
    public void rankingsComeInRankingOrder() throws Exception {
        // Group A's rows come out of rank order (rank 2 before rank 1), so the sorting can be
        // seen. The scorer and card paths use competition 8 and season 2015, as in the season
        // bundle.
        feed.put(FEED + "get_rankings/8/general/1.ijson", "{\"index\":[\"A\",\"B\"],\"flux\":{\"A\":[{\"rank\":2,\"team_id\":22},"
                + "{\"rank\":1,\"team_id\":11}],\"B\":[{\"rank\":1,\"team_id\":33}]}}");
        feed.put(FEED + "get_top_scorers/8/2015.ijson", "{\"flux\":[{\"name\":\"a\",\"goals\":3},{\"name\":\"b\",\"goals\":9},"
                + "{\"name\":\"c\",\"goals\":3}]}");
        feed.put(FEED + "get_cards/8/2015.ijson", "{\"flux\":[{\"name\":\"a\",\"yellow\":9},{\"name\":\"b\",\"yellow\":2,\"red\":1},"
                + "{\"name\":\"c\",\"yellow\":5,\"red\":1}]}");
        Bundle table = new Bundle();
        // The ranking type is passed as an ordinal, with FullScore asking for the full table of
        // competition 8.
        table.putInt("rankType", RankingType.GENERAL.ordinal());
        table.putBoolean("FullScore", true);
        table.putLong("CompetitionId", 8);
        Bundle season = new Bundle();
        season.putLong("CompetitionId", 8);
        season.putLong("SeasonId", 2015);

        Bundle rankings = new GetRankingWorker(context).start(table);
        List<Ranking> all = rankings.getParcelableArrayList("all");
        List<Player> scorers = new GetScorersRankings(context).start(season).getParcelableArrayList("result");
        List<Player> cards = new GetCardsRankings(context).start(season).getParcelableArrayList("result");

        assertEquals(List.of("A", "B"), rankings.getStringArrayList("Indexes"));
        // "all" joins the groups in index order, each sorted by rank: A's rank 1 team 11, A's rank
        // 2 team 22, then B's team 33.
        assertEquals(List.of(11L, 22L, 33L), List.of(all.get(0).teamId, all.get(1).teamId, all.get(2).teamId));
        assertEquals(1, rankings.getParcelableArrayList("B").size());
        // Scorers go by goals, most first: b with 9, then a and c, tied at 3, in feed order.
        assertEquals(List.of("b", "a", "c"), names(scorers));
        // Cards put c first (1 red, 5 yellow), then b (1 red, 2 yellow), then a (9 yellow, no
        // red). That order is consistent with red cards counting before yellow ones.
        assertEquals(List.of("c", "b", "a"), names(cards));
    }

    /**
     * Reduces players to their names, in list order, for the ordering assertions.
     */
    private static List<String> names(List<Player> players) {
        List<String> names = new ArrayList<>();
        for (Player player : players) {
            names.add(player.name);
        }
        return names;
    }

    @Test
    public void aTimelineKeepsItsOrderWithItsPeriodMarkers() throws Exception {
        // The timeline is read from a second host. Its path is match 7, language pt, page 1, which
        // is what createTimelineBundle(7, "pt") asks for.
        feed.put("www.stats-feed.example/gsmsoccerexp/match_sheet_timeline/7/pt/1.ijson", "{\"flux\":[{\"type\":\"Times\","
                + "\"label\":\"1T\"},{\"type\":\"Goals\",\"minute\":12,\"ml\":1,\"player\":\"P\"},{\"type\":\"Bookings\",\"minute\":30,"
                + "\"card\":\"YC\",\"player\":\"Q\"},{\"type\":\"SubsIn\",\"minute\":60,\"ml\":1,\"player_in\":\"In\"}]}");
        // The match string ends in its only "}", so the replace adds an events array just before
        // the closing brace.
        feed.put(FEED + "get_team_head_to_head/11/22.ijson", "{\"flux\":{\"events\":[" + match(1, 8, "Played", "2014-10-05", 0)
                .replace("}", ",\"events\":[{\"type\":\"Goals\",\"minute\":5,\"ml\":0,\"player\":\"R\"}]}") + "],\"table\":[]}}");
        Bundle h2h = new Bundle();
        h2h.putLong("TeamId", 11);
        h2h.putLong("TeamId2", 22);

        Bundle result = new GetMatchTimeline(context).start(TimelineRequests.createTimelineBundle(7, "pt"));
        List<ConfrontationEvent> meetings = new GetMatchsConfrontationsWorker(context).start(h2h).getParcelableArrayList("result");

        List<TimelineEvent> events = result.getParcelableArrayList("result");
        assertEquals("1T", events.get(0).timeLabel);
        assertEquals("P", events.get(1).playerName);
        assertEquals("YC", events.get(2).cardType);
        assertEquals("In", events.get(3).subsInName);
        // Besides the ordered event list, the timeline result carries a list per team, each with
        // two entries for this feed.
        assertEquals(2, result.getParcelableArrayList("Team1").size());
        assertEquals(2, result.getParcelableArrayList("Team2").size());
        assertEquals("R", meetings.get(0).events.get(0).playerName);
        // An event with ml 0 is read as not belonging to team A.
        assertFalse(meetings.get(0).events.get(0).isTeamA);
        // With kickoff 0, the meeting's date is midnight UTC of its day, 2014-10-05, which is
        // 1412467200000 ms.
        assertEquals(1412467200000L, meetings.get(0).date);

        // an error reply has no flux: no meeting
        feed.put(FEED + "get_team_head_to_head/11/33.ijson", "{\"error\":\"no data\"}");
        // Switching the second team to 33 makes the worker ask for the 11/33 path, which holds the
        // error reply.
        h2h.putLong("TeamId2", 33);
        // With no flux, the result is null rather than an empty list.
        assertNull(new GetMatchsConfrontationsWorker(context).start(h2h).getParcelableArrayList("result"));
    }
}
