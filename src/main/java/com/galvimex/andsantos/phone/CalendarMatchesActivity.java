/*
 * Shows the team's matches grouped into month sections, lets the user filter them by competition,
 * and manages push alerts for single matches and for the whole team. onCreate requests the
 * calendar and the competitions, and onStart requests the stored match alerts. Each result lands
 * in onRequestFinishedSuccess, which keeps the raw data in fields and rebuilds the list through
 * updateUI and updateData. The calendar result also triggers the team-alert request, whose flags
 * become alertMatch. Saving those flags registers the team alert and a batch alert for each id in
 * mMatchIds, while per-match changes register or unregister one match and update mAlerts for the
 * adapter.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.galvimex.andpush.PushRegistration;
import com.galvimex.andpush.alerts.AlertBundles;
import com.galvimex.andpush.utils.UuidUtils;
import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.bo.AlertMatch;
import com.galvimex.andsantos.bo.Competition;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.dialog.AlertsChangeListener;
import com.galvimex.andsantos.dialog.CalendarAlertsDialogFragment;
import com.galvimex.andsantos.dialog.CalendarChangeListener;
import com.galvimex.andsantos.dialog.ChooseCompetitionDialog;
import com.galvimex.andsantos.dialog.CompetitionSelectListener;
import com.galvimex.andsantos.fragment.ConfrontationFragment;
import com.galvimex.andsantos.util.CompetitionPrefs;
import com.galvimex.andsantos.util.DateFormats;
import com.galvimex.gsm.SortOrder;
import com.galvimex.gsm.bo.Match;
import com.galvimex.gsm.bo.TeamAlert;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class CalendarMatchesActivity extends NetcoDataActivityWithDrawer implements
        AlertsChangeListener, CalendarChangeListener, CompetitionSelectListener {

    private static final String EXTRA_INDEX = "extra_index";
    private static final int SCALE_TIME_CIRCLE = 4;

    private AdView adView;

    /**
     * Section index reported by the calendar result; updateData scrolls to it unless a competition
     * filter or the launch index overrides it.
     */
    private int mSectionNumber;
    private CalendarMatchesAdapter mAdapter;

    /**
     * Month keys in "MM-yyyy" form from the calendar result, one candidate list section each.
     */
    private List<String> mIndexes;

    /**
     * Calendar result bundle; its "calendar_matches" list is read by both updateData and
     * getMatchIds.
     */
    private Bundle mMatches;

    private ListView mListView;
    private List<Competition> mCompetitions;
    /**
     * Filled from GET_COMPETITIONS and handed whole to the adapter when no competition filter is
     * set (compId 0).
     */
    private Map<Long, Competition> mCompetitionsMap = new HashMap<Long, Competition>();
    private Competition mSelectedCompetition;

    /**
     * Team-wide alert flags, always with id 0; replaced by the GET_TEAM_ALERTS result and by the
     * alerts dialog, then copied onto every match in a batch save.
     */
    private AlertMatch alertMatch = new AlertMatch(0, false, false, false);
    /**
     * Per-match alert state keyed by match id; the adapter receives it through setAlerts after
     * every change.
     */
    private Map<Long, AlertMatch> mAlerts = new HashMap<Long, AlertMatch>();
    /**
     * Ids of calendar matches that are neither finished nor postponed; these are the targets of
     * the batch alert request.
     */
    private Set<Long> mMatchIds = new HashSet<Long>();

    private View.OnClickListener mOnAlertClickListener = new CalendarAlertClickListener(this);

    public static void launch(Context c) {
        launch(c, null);
    }

    /**
     * The index is an "MM-yyyy" month key; if it equals one of the result's keys, updateData
     * scrolls to that month, and null keeps the server's section.
     */
    public static void launch(Context c, String index) {
        Intent i = new Intent(c, CalendarMatchesActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        i.putExtra(EXTRA_INDEX, index);
        c.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_matches);
        getSupportActionBar().setTitle(R.string.menu_calendar);

        mAdapter = new CalendarMatchesAdapter(mOnAlertClickListener, getApplicationContext());

        mListView = (ListView)findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new CalendarItemClickListener(this));

        // Both ids come from string resources, and Long.parseLong throws if either is not numeric.
        long appId = Long.parseLong(getString(R.string.application_id));
        long teamId = Long.parseLong(getString(R.string.team_id));
        SortOrder order = SortOrder.DESCENDING;
        Bundle args = new Bundle();
        args.putLong("GsmAppIdapp", appId);
        args.putLong("TeamId", teamId);
        args.putString("lang", "pt");
        args.putInt("Order", order.ordinal());
        // The requests run asynchronously, so the updateUI call below returns early until the
        // calendar arrives; each success branch calls updateUI again.
        loadRequest(RequestType.GET_CALENDAR, args);
        loadRequest(RequestType.GET_COMPETITIONS, new Bundle());
        setBanner();

        // A missing saved choice falls back to compId 0, meaning all competitions; the field must
        // be non-null, because updateData returns early on null.
        mSelectedCompetition = CompetitionPrefs.getCompetition(this);

        if (mSelectedCompetition == null) {
            mSelectedCompetition = new Competition(0, getString(R.string.calendar_footer_competitions), 0, 0);
        }

        updateUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calendar_menu, menu);
        menu.findItem(R.id.calendar_alerts).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getDrawerMenuId() {
        return R.id.menu_drawer_calendar;
    }

    @Override
    protected void onStart() {
        super.onStart();
        final Bundle args = new Bundle();
        // Reloaded on every start, so the alert state is refreshed each time the screen comes
        // back.
        loadRequest(RequestType.GET_MATCHES_ALERTS, args);
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onRequestFinishedError(RequestType request, Bundle errorBundle) {

    }

    @Override
    public void onRequestFinishedSuccess(RequestType request, Bundle successBundle) {
        switch (request) {
            case GET_CALENDAR:
                findViewById(R.id.progress).setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);

                mIndexes = successBundle.getStringArrayList("Indexes");
                mMatches = successBundle.getBundle("result");
                mSectionNumber = successBundle.getInt("Index");

                // Must run after mMatches is assigned, since it reads the match list from it.
                getMatchIds();

                final RequestType teamAlertRequest = RequestType.GET_TEAM_ALERTS;
                // Team alerts are looked up by the device UUID and requested only once the
                // calendar has loaded.
                String deviceUUID = UuidUtils.getUUID(this);
                Bundle teamAlertParam = new Bundle();
                teamAlertParam.putString("UserId", deviceUUID);
                loadRequest(teamAlertRequest, teamAlertParam);
                updateUI();
                break;
            case GET_COMPETITIONS:
                mCompetitions = successBundle.getParcelableArrayList("result");
                // Rebuilt from scratch on each result; a null list leaves the map empty.
                mCompetitionsMap.clear();
                if (mCompetitions != null) {
                    for (Competition comp : mCompetitions) {
                        mCompetitionsMap.put(comp.compId, comp);
                    }
                }
                updateUI();
                break;
            case GET_MATCHES_ALERTS:
                List<AlertMatch> alerts = successBundle.getParcelableArrayList("result");
                // A null result counts as no alerts, so mAlerts ends up empty.
                if (alerts == null) {
                    alerts = new ArrayList<AlertMatch>();
                }

                mAlerts.clear();

                for (AlertMatch alertMatch : alerts) {
                    mAlerts.put(alertMatch.id, alertMatch);
                }

                mAdapter.setAlerts(mAlerts);
                break;
            case GET_TEAM_ALERTS:
                long teamID = Long.parseLong(getString(R.string.team_id));
                ArrayList<TeamAlert> teamAlerts = successBundle.getParcelableArrayList("result");
                if (teamAlerts == null) {
                    teamAlerts = new ArrayList<TeamAlert>();
                }
                TeamAlert teamAlert = null;
                // Only the first entry whose teamId equals this app's team is used; each nonzero
                // integer flag becomes true, and no match leaves all flags false.
                for (TeamAlert alertOfTeam : teamAlerts) {
                    if (alertOfTeam.teamId == teamID) {
                        teamAlert = alertOfTeam;
                        break;
                    }
                }
                if (teamAlert != null) {
                    alertMatch = new AlertMatch(0, teamAlert.lineupsAlert != 0, teamAlert.kickOffAlert != 0, teamAlert.goalAlert != 0);
                } else {
                    alertMatch = new AlertMatch(0, false, false, false);
                }
                break;
            case REGISTER_BATCH_MATCH_ALERT:
                updateUI();
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Builds the month sections and the scroll position from the stored calendar; if any input is
     * null it changes nothing, so calls made before the calendar loads do nothing.
     */
    private void updateData(final List<String> indexes, final Bundle successBundle, int sNumber, final Competition mSelectedCompetition) {
        if (indexes == null || successBundle == null || mSelectedCompetition == null) {
            return;
        }

        // With a filter, empty months are dropped and the server's section index no longer lines
        // up, so the list starts at the top unless the launch index matches below.
        if (mSelectedCompetition.compId != 0) {
            sNumber = 0;
        }

        final Intent intent = getIntent();
        final String index = intent.getStringExtra(EXTRA_INDEX);
        final List<Pair<String, List<Match>>> matches = new ArrayList<Pair<String, List<Match>>>();
        final List<Match> calendarMatches = successBundle.getParcelableArrayList("calendar_matches");
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        for (int i = 0; i < indexes.size(); i++) {
            String mesIndex = indexes.get(i);
            // Each key is parsed, then formatted as the standalone full month name followed by the
            // year, which becomes the section title.
            Date dt = DateFormats.parseDate("MM-yyyy", mesIndex);
            String categoryName = DateFormats.formatDate("LLLL yyyy", dt);
            calendar.setTime(dt);
            // Matches are assigned by month number alone; the year is not compared.
            final int month = calendar.get(Calendar.MONTH);
            List<Match> monthMatches = new ArrayList<Match>();
            for (Match match : calendarMatches) {
                if (mSelectedCompetition.compId == match.competitionId || mSelectedCompetition.compId == 0) {
                    if (match.kickOffTime > 0) {
                        // shift to local time so the month is read as the user sees it
                        calendar.setTimeInMillis(match.kickOffTime + TimeZone.getDefault().getOffset(match.kickOffTime));
                    } else {
                        // Without a kick-off time the play day is read as is, with no local offset
                        // applied.
                        calendar.setTimeInMillis(match.playDay);
                    }
                    if (month == calendar.get(Calendar.MONTH)) {
                        monthMatches.add(match);
                    }
                }
            }
            // Months with no matches get no section, so the number of sections can be smaller than
            // indexes.size().
            if (!monthMatches.isEmpty()) {
                matches.add(Pair.create(categoryName, monthMatches));
            }
            if (TextUtils.equals(mesIndex, index)) {
                // Points at the last section added; if the launch month was empty it lands on the
                // previous section, and -1 (no section yet) leaves the position at 0.
                sNumber = matches.size() - 1;
            }
        }
        // Each earlier section takes one header row plus its matches: sections of 3 and 2 matches
        // with sNumber 2 give (3+1)+(2+1)=7. The size check keeps sNumber from running past the
        // last section.
        int position = 0;
        for (int i = 0; i < sNumber; i++) {
            if (i < matches.size()) {
                List<Match> monthMatches = matches.get(i).second;
                position += monthMatches.size() + 1;
            }
        }

        // The adapter sees either every known competition or only the selected one.
        Map<Long, Competition> competitions = new HashMap<Long, Competition>();
        if (mSelectedCompetition.compId == 0) {
            competitions.putAll(mCompetitionsMap);
        } else {
            competitions.put(mSelectedCompetition.compId, mSelectedCompetition);
        }
        mAdapter.setCompetitions(competitions);
        mAdapter.setMatches(matches);
        mListView.setSelection(position);
    }

    private void updateUI() {
        updateData(mIndexes, mMatches, mSectionNumber, mSelectedCompetition);
    }

    @Override
    public void onCompetitionSelected(Competition selectedCompetition) {
        // Persisted so that the next onCreate restores the same filter.
        CompetitionPrefs.saveCompetition(this, selectedCompetition);
        mSelectedCompetition = selectedCompetition;
        updateUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance; only items it leaves unhandled reach the switch
        // below.
        boolean handle = super.onOptionsItemSelected(item);
        if (!handle) {
            switch (item.getItemId()) {
                case R.id.calendar_competition_image:
                    if (mSelectedCompetition == null || mCompetitions == null || mCompetitions.isEmpty()) {
                        // nothing to choose from yet: the tap is ignored
                    } else {
                        // The current compId is passed in, and the user's choice comes back
                        // through onCompetitionSelected.
                        ChooseCompetitionDialog dialog = ChooseCompetitionDialog.newInstance(mCompetitions,
                                true, mSelectedCompetition.compId);
                        dialog.show(getSupportFragmentManager(),
                                ConfrontationFragment.class.getSimpleName());
                    }
                    handle = true;
                    break;
                case R.id.calendar_alerts:
                    // The dialog opens with the current team flags and reports changes through
                    // onChange(boolean, boolean, boolean).
                    CalendarAlertsDialogFragment.newInstance(alertMatch).show(getSupportFragmentManager(),
                            CalendarAlertsDialogFragment.class.getSimpleName());
                    handle = true;
                    break;
                case android.R.id.home:
                    finish();
                    handle = true;
                    break;
            }
        }
        return handle;
    }

    @Override
    public void onChange(boolean acBut, boolean acTemp, boolean acCom) {
        if (!acBut && !acTemp && !acCom) {
            alertMatch = new AlertMatch(0, false, false, false);
        } else {
            alertMatch = new AlertMatch(0, acBut, acTemp, acCom);
        }
        // Each change, including turning everything off, is sent to the server at once.
        saveAlertas();
    }

    /**
     * Registers the team alert first, then maps each id in mMatchIds to the shared alertMatch,
     * replacing every earlier per-match entry; the batch request and adapter update happen only
     * when there are ids.
     */
    private void saveAlertas() {
        updateAlerts();
        mAlerts.clear();
        if (!mMatchIds.isEmpty()) {
            long[] ids = new long[mMatchIds.size()];
            int index = 0;
            for (long matchId : mMatchIds) {
                ids[index] = matchId;
                mAlerts.put(matchId, alertMatch);
                index++;
            }
            mAdapter.setAlerts(mAlerts);
            final RequestType request = RequestType.REGISTER_BATCH_MATCH_ALERT;
            boolean acBu = alertMatch.alertButton;
            boolean acTe = alertMatch.alertTime;
            boolean acCo = alertMatch.alertComp;
            Bundle batchMatchAlertParam = new Bundle();
            batchMatchAlertParam.putLongArray("matchId", ids);
            batchMatchAlertParam.putBoolean("ACBUT", acBu);
            batchMatchAlertParam.putBoolean("ACTEMP", acTe);
            batchMatchAlertParam.putBoolean("ACCOM", acCo);
            // The card alert flag is always sent as false.
            batchMatchAlertParam.putBoolean("ACCARD", false);
            loadRequest(request, batchMatchAlertParam);
        }
    }

    /**
     * Registers the team-level alert with compId 0, using this device's push registration id.
     */
    private void updateAlerts() {
        final long teamId = Long.parseLong(getString(R.string.team_id));
        final RequestType request = RequestType.REGISTER_TEAM_ALERT;
        boolean acBu = alertMatch.alertButton;
        boolean acTe = alertMatch.alertTime;
        boolean acCo = alertMatch.alertComp;
        String regId = PushRegistration.getRegistrationId(this);
        Bundle teamAlertParam = new Bundle();
        teamAlertParam.putLong("teamId", teamId);
        teamAlertParam.putLong("compId", 0L);
        teamAlertParam.putBoolean("ACBUT", acBu);
        teamAlertParam.putBoolean("ACTEMP", acTe);
        teamAlertParam.putBoolean("ACCOM", acCo);
        teamAlertParam.putString("REGISTRATION_ID", regId);
        loadRequest(request, teamAlertParam);
    }

    @Override
    public void onChange(long matchId, boolean acBut, boolean acTemp, boolean acCom) {
        AlertMatch alert = new AlertMatch(matchId, acBut, acTemp, acCom);
        if (!acBut && !acTemp && !acCom) {
            loadRequest(RequestType.UNREGISTER_MATCH_ALERT, AlertBundles.unregisterMatch(matchId));
            mAlerts.remove(alert.id);
        } else {
            // AlertBundles.registerMatch takes its flags in the order acCom, acTemp, acBut, which
            // is the reverse of this method's parameters.
            loadRequest(RequestType.REGISTER_MATCH_ALERT, AlertBundles.registerMatch(matchId, acCom, acTemp, acBut));
            mAlerts.put(alert.id, alert);
        }
        mAdapter.setAlerts(mAlerts);
    }

    /**
     * Rebuilt from mMatches on each calendar load; finished and postponed matches are skipped, so
     * batch alerts target only the others.
     */
    private void getMatchIds() {
        mMatchIds.clear();
        if (mMatches != null) {
            List<Match> calendarMatches = mMatches.getParcelableArrayList("calendar_matches");
            if (calendarMatches != null) {
                for (Match match : calendarMatches) {
                    if (match.isFinished() || match.postponed) {
                        continue;
                    }
                    mMatchIds.add(match.id);
                }
            }
        }
    }
}
