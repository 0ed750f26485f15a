/*
 * Runs the alert workers while the Feed rule records each request, and checks the results through
 * the workers that read the alerts back. The first test checks only bundle keys. The other two
 * register, read, unregister and read again, so their asserts depend on the order of the calls
 * within each test.
 */
package com.galvimex.andpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.galvimex.andpush.alerts.AlertBundles;
import com.galvimex.andpush.utils.UuidUtils;
import com.galvimex.andpush.workers.RegisterAllMatchAlertGSM;
import com.galvimex.andpush.workers.RegisterMatchAlertGSM;
import com.galvimex.andpush.workers.RegisterTeamAlertGSM;
import com.galvimex.andpush.workers.UnRegisterMatchAlertGSM;
import com.galvimex.andpush.workers.UnRegisterTeamAlertGSM;
import com.galvimex.andsantos.bo.AlertMatch;
import com.galvimex.andsantos.data.workers.GetMatchesAlertsWorker;
import com.galvimex.andsantos.testing.Feed;
import com.galvimex.gsm.bo.TeamAlert;
import com.galvimex.gsm.workers.GetTeamAlertsWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The alert calls: what the screens put in their bundles, and the alerts API keeping them. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    @Rule
    public final Feed feed = new Feed();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void matchAlertBundlesCarryGoalsTimeAndLineups() {
        // the screens pass goals, time events, lineups in this order
        Bundle bundle = AlertBundles.registerMatch(5, true, false, true);
        // registerMatch places its arguments by position: 5 is the match id, and true, false, true
        // land under ACBUT, ACTEMP and ACCOM.
        assertEquals(5, bundle.getLong("matchId"));
        assertTrue(bundle.getBoolean("ACBUT"));
        assertFalse(bundle.getBoolean("ACTEMP"));
        assertTrue(bundle.getBoolean("ACCOM"));
        Bundle unregister = AlertBundles.unregisterMatch(5);
        // The unregister bundle holds only the match id.
        assertEquals(1, unregister.size());
        assertEquals(5, unregister.getLong("matchId"));
    }

    @Test
    public void aRegisteredMatchAlertShowsInTheNextAlertsAnswerUntilRemoved() throws Exception {
        new RegisterMatchAlertGSM(context).start(AlertBundles.registerMatch(5, true, false, true));
        Bundle batch = new Bundle();
        // The batch call takes an array of ids under the same matchId key, with one flag set that
        // applies to all of them; only ACTEMP is set here.
        batch.putLongArray("matchId", new long[] {6, 7});
        batch.putBoolean("ACTEMP", true);
        new RegisterAllMatchAlertGSM(context).start(batch);

        List<AlertMatch> alerts = new GetMatchesAlertsWorker(context).start(new Bundle()).getParcelableArrayList("result");

        // Three alerts: match 5 from the single call, then 6 and 7 from the batch, so index 2 is
        // match 7 with only the time flag.
        assertEquals(3, alerts.size());
        assertEquals(5, alerts.get(0).id);
        assertTrue(alerts.get(0).alertButton && alerts.get(0).alertComp);
        assertFalse(alerts.get(0).alertTime);
        assertTrue(alerts.get(2).alertTime && !alerts.get(2).alertButton);

        new UnRegisterMatchAlertGSM(context).start(AlertBundles.unregisterMatch(6));
        alerts = new GetMatchesAlertsWorker(context).start(new Bundle()).getParcelableArrayList("result");
        // Removing 6 leaves 5 and 7, so 7 moves to index 1.
        assertEquals(2, alerts.size());
        assertEquals(7, alerts.get(1).id);
        // every call names this device
        String device = "/" + UuidUtils.getUUID(context) + "/" + context.getPackageName() + "/1.ijson";
        // Checked over every recorded request, registrations and reads alike.
        for (String request : feed.requests()) {
            assertTrue(request, request.contains(device));
        }
    }

    @Test
    public void aTeamAlertIsKeptPerTeamAndCompetition() throws Exception {
        Bundle team = new Bundle();
        team.putLong("teamId", 11);
        team.putLong("compId", 0);
        team.putBoolean("ACBUT", true);
        team.putString("REGISTRATION_ID", "sender:1");
        new RegisterTeamAlertGSM(context).start(team);
        // The same bundle is reused with the same team and competition, turning goals off and
        // lineups on; reading back a single alert shows that the second call replaced the first.
        team.putBoolean("ACBUT", false);
        team.putBoolean("ACCOM", true);
        new RegisterTeamAlertGSM(context).start(team);
        Bundle user = new Bundle();
        user.putString("UserId", UuidUtils.getUUID(context));

        List<TeamAlert> alerts = new GetTeamAlertsWorker(context).start(user).getParcelableArrayList("result");

        assertEquals(1, alerts.size());
        assertEquals(11, alerts.get(0).teamId);
        assertEquals(0, alerts.get(0).goalAlert);
        assertEquals(1, alerts.get(0).lineupsAlert);
        // The registration id is URL-encoded in the first request, so its colon appears as %3A.
        assertTrue(feed.requests().get(0).contains("registration=sender%3A1"));

        // Unregistering with the same bundle leaves the user with no team alerts.
        new UnRegisterTeamAlertGSM(context).start(team);
        assertTrue(new GetTeamAlertsWorker(context).start(user).getParcelableArrayList("result").isEmpty());
    }
}
