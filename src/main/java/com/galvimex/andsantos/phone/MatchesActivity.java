/*
 * Shows one match in a header (team names and logos, score, penalties, a minute wheel when live or
 * the date otherwise, and an alert toggle) above tabs built by MatchPagerAdapter. The match comes
 * from the launch intent, or else from the first GET_PREV_NEXT_MATCH result. Later results of that
 * request, loaded on every start and registered with addAutoRefresh at 30000 ms, replace the match
 * only when an entry with the same id comes back. setMatch leads to a GET_MATCHES_ALERTS request,
 * and its result sets the alert icon and mAlert. onChange sends register or unregister requests,
 * and their results flip the icon and alertActive.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andpush.alerts.AlertBundles;
import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithUp;
import com.galvimex.andsantos.bo.AlertMatch;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.dialog.AlertsChangeListener;
import com.galvimex.andsantos.util.DateFormats;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.bo.Match;
import com.todddavies.components.progressbar.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MatchesActivity extends NetcoDataActivityWithUp implements AlertsChangeListener {

    /**
     * Key under which launch(Context, Match) stores the match that onCreate reads back with
     * getParcelableExtra.
     */
    private static final String EXTRA_MATCH = "extra_match";

    /**
     * Converts the match minute into wheel progress in initHeaderMatch. For example, minute 45
     * gives 180 and minute 90 gives 360.
     */
    private static final int SCALE_TIME_CIRCLE = 4;

    private ViewSwitcher mSwitcher;
    private AsyncImageView mTeam1Logo;
    private AsyncImageView mTeam2Logo;
    private TextView mTeam1Name;
    private TextView mTeam2Name;
    private TextView mScore1;
    private TextView mScore2;
    private TextView mPenalty1;
    private TextView mPenalty2;
    private ProgressBar mProgressBarHeader;
    private View header;
    private ProgressWheel progressWheel;
    private TextView mTitleHeader1;
    private TextView mTitleHeader2;
    private ImageView mAlertButton;
    private LinearLayout mTitleContainer;
    /**
     * True when the shown match has an alert. It is first derived from the match flags in
     * checkAlerts, then overwritten by alert request results, and initHeaderMatch reads it to pick
     * the icon for an upcoming match.
     */
    private boolean alertActive;
    private ViewPager mViewPager;

    /**
     * Starts the screen with no match, so onCreate fetches one through GET_PREV_NEXT_MATCH.
     */
    public static void launch(Context context) {
        context.startActivity(getLaunchIntent(context));
    }

    public static void launch(Context context, Match match) {
        final Intent intent = getLaunchIntent(context);
        intent.putExtra(EXTRA_MATCH, match);
        context.startActivity(intent);
    }

    private static Intent getLaunchIntent(Context context) {
        return new Intent(context, MatchesActivity.class);
    }

    /**
     * Stays null until the intent or the first GET_PREV_NEXT_MATCH result supplies a match, so
     * every reader checks for null first.
     */
    private Match mMatch;
    /**
     * Set by setAlert and onChange, each followed by supportInvalidateOptionsMenu so the options
     * menu is rebuilt from it.
     */
    AlertMatch mAlert;

    @Override
    protected void onUpClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_matches);

        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);

        header = findViewById(R.id.header);
        // The header stays hidden and the progress bar stays visible until a match is known; both
        // branches below, or the first request result, swap them.
        header.setVisibility(View.GONE);

        mProgressBarHeader = (ProgressBar) findViewById(R.id.loader_progress_match_view);
        mProgressBarHeader.setVisibility(View.VISIBLE);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        mTeam1Logo = (AsyncImageView) findViewById(R.id.flag_team_1);
        mTeam2Logo = (AsyncImageView) findViewById(R.id.flag_team_2);
        mTeam1Name = (TextView) findViewById(R.id.team1_name);
        mTeam2Name = (TextView) findViewById(R.id.team2_name);
        mScore1 = (TextView) findViewById(R.id.score_1);
        mScore2 = (TextView) findViewById(R.id.score_2);
        mPenalty1 = (TextView) findViewById(R.id.score_penalty_1);
        mPenalty2 = (TextView) findViewById(R.id.score_penalty_2);
        progressWheel = (ProgressWheel) findViewById(R.id.time_wheel);

        mTitleHeader2 = (TextView) findViewById(R.id.title_header_matches2);
        mTitleHeader1 = (TextView) findViewById(R.id.title_header_matches1);

        mTitleContainer = (LinearLayout) findViewById(R.id.title_container_header_match);

        mAlertButton = (ImageView) findViewById(R.id.alert_button_view_header);

        final Intent launchIntent = getIntent();
        final Match m = launchIntent.getParcelableExtra(EXTRA_MATCH);
        if (m != null) {
            // Child 1 of the switcher is the content; the request callbacks switch to the same
            // child.
            mSwitcher.setDisplayedChild(1);
            setMatch(m);
            header.setVisibility(View.VISIBLE);
            mProgressBarHeader.setVisibility(View.GONE);
            initHeaderMatch();
        } else {
            // With no match in the intent, the match is chosen from this request's result in
            // onRequestFinishedSuccess.
            loadRequest(RequestType.GET_PREV_NEXT_MATCH, null);
        }
        addAutoRefresh(new Bundle(), 30000L, RequestType.GET_PREV_NEXT_MATCH);
        setBanner();
        // mMatch is still null here when the intent carried no match: the tabs wait for the match
        // that the first GET_PREV_NEXT_MATCH result picks.
        if (mMatch != null) {
            mViewPager.setAdapter(new MatchPagerAdapter(this, getSupportFragmentManager(), mMatch));
        }

        TabLayout tablayout = (TabLayout) findViewById(R.id.matchesTabLayout);
        // The tabs are bound even when the pager has no adapter yet; the adapter is set later when
        // the first result picks a match.
        tablayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including the first, so a launch without a match requests this from
        // both onCreate and here.
        loadRequest(RequestType.GET_PREV_NEXT_MATCH, null);
        loadAlerts();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the load in onStart, so no result for this request is handled while the
        // screen is stopped.
        invalidateRequest(RequestType.GET_PREV_NEXT_MATCH);
    }

    private void loadAlerts() {
        // Alerts are fetched only for a known match that has not finished. The request carries an
        // empty Bundle.
        if (mMatch != null && !mMatch.isFinished()) {
            final Bundle bundle = new Bundle();
            loadRequest(RequestType.GET_MATCHES_ALERTS, bundle);
        }
    }

    private void checkAlerts() {
        // Any one of the three alert flags on the match counts as an active alert.
        alertActive = mMatch.goalAlert || mMatch.kickOffAlert || mMatch.lineupsAlert;
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {
        // Every successful result shows the content child, even when data is null.
        mSwitcher.setDisplayedChild(1);
        if (data != null) {
            switch (requestType) {
                case GET_PREV_NEXT_MATCH:
                    final List<Match> result = data.getParcelableArrayList("result");
                    header.setVisibility(View.VISIBLE);
                    mProgressBarHeader.setVisibility(View.GONE);
                    // When no match is set, this picks the first unfinished match in the result.
                    // If every match is finished, it keeps the last one. For example, [finished A,
                    // live B, upcoming C] gives B, and [finished A, finished B] gives B.
                    if (mMatch == null) {//there was no intent
                        if (result != null && !result.isEmpty()) {
                            Match matchRequired = null;
                            for (final Match match : result) {
                                matchRequired = match;
                                if (!match.isFinished()) {
                                    break;
                                }
                            }
                            setMatch(matchRequired);
                            initHeaderMatch();
                            // The pager adapter is created only here or in onCreate; later
                            // refreshes update the header but keep the same adapter and match in
                            // the tabs.
                            mViewPager.setAdapter(new MatchPagerAdapter(this, getSupportFragmentManager(), mMatch));
                        }
                    } else {
                        if (result != null && !result.isEmpty()) {
                            for (final Match match : result) {
                                // Ids are compared by value. If no entry matches, the header keeps
                                // the previous match data.
                                if (match.id == mMatch.id) {
                                    setMatch(match);
                                    initHeaderMatch();
                                    break;
                                }
                            }
                        }
                    }

                    break;
                case GET_MATCHES_ALERTS:
                    final List<AlertMatch> al = data
                            .getParcelableArrayList("result");
                    if (mMatch != null && al != null) {
                        // This is the default when the list has no entry for the match: an alert
                        // with all three flags false and alertActive reset to false.
                        AlertMatch alertMatch = new AlertMatch(mMatch.id, false, false, false);
                        alertActive = false;
                        for (final AlertMatch anAl : al) {
                            if (anAl.id == mMatch.id) {
                                alertMatch = anAl;
                                alertActive = true;
                                mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_on));
                                break;
                            }
                        }
                        // The off icon is set only for an upcoming match. Live and finished
                        // matches keep the state set by initHeaderMatch: a hidden button or the
                        // disabled icon.
                        if (!alertActive && !mMatch.isFinished() && !mMatch.isLive) {
                            mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_off));
                        }
                        setAlert(alertMatch);
                    }
                    break;
                case REGISTER_MATCH_ALERT:
                    header.setVisibility(View.VISIBLE);
                    mProgressBarHeader.setVisibility(View.GONE);
                    mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_on));
                    alertActive = true;
                    break;
                case UNREGISTER_MATCH_ALERT:
                    header.setVisibility(View.VISIBLE);
                    mProgressBarHeader.setVisibility(View.GONE);
                    mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_off));
                    alertActive = false;
                    break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle data) {
        mSwitcher.setDisplayedChild(1);
        // Only alert register and unregister failures restore the header and hide the progress
        // shown by onChange. The icon and alertActive stay as they were.
        if (requestType == RequestType.REGISTER_MATCH_ALERT || requestType == RequestType.UNREGISTER_MATCH_ALERT) {
            header.setVisibility(View.VISIBLE);
            mProgressBarHeader.setVisibility(View.GONE);
        }
    }

    /**
     * checkAlerts first derives alertActive from the new match's flags; the GET_MATCHES_ALERTS
     * result started by loadAlerts can later overwrite it.
     */
    private void setMatch(final Match match) {
        mMatch = match;
        checkAlerts();
        loadAlerts();
    }

    private void setAlert(final AlertMatch alert) {
        mAlert = alert;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onChange(final long match, final boolean lineups, final boolean events,
                         final boolean goals) {
        // The header is hidden while the request runs, and both result callbacks show it again.
        header.setVisibility(View.GONE);
        mProgressBarHeader.setVisibility(View.VISIBLE);
        // Any true flag registers the alert with all three flags; all false unregisters it.
        if (lineups || events || goals) {
            // registerMatch takes the flags as goals, events, lineups, which is the reverse
            // of this method's parameter order.
            loadRequest(RequestType.REGISTER_MATCH_ALERT,
                    AlertBundles.registerMatch(match, goals, events, lineups));
        } else {
            loadRequest(RequestType.UNREGISTER_MATCH_ALERT,
                    AlertBundles.unregisterMatch(match));
        }
        // mAlert takes the new choice at once instead of waiting for the request result;
        // alertActive and the icon change only when the result arrives.
        mAlert = new AlertMatch(match, lineups, events, goals);
        supportInvalidateOptionsMenu();
    }

    private void initHeaderMatch() {
        if (mMatch != null) {
            mTeam1Name.setText(mMatch.team1Name);
            mTeam2Name.setText(mMatch.team2Name);
            // Real scores appear only once the match is live or finished; an upcoming match shows
            // dashes.
            if (mMatch.isFinished() || mMatch.isLive) {
                mScore1.setText(String.valueOf(mMatch.team1Score));
                mScore2.setText(String.valueOf(mMatch.team2Score));
            } else {
                mScore1.setText("-");
                mScore2.setText("-");
            }
            // The penalty views are only ever made visible here, when either side has a positive
            // penalty score, for example 4 and 3.
            if (mMatch.team1PenaltyScore > 0 || mMatch.team2PenaltyScore > 0) {
                mPenalty1.setVisibility(View.VISIBLE);
                mPenalty1.setText(String.valueOf(mMatch.team1PenaltyScore));
                mPenalty2.setVisibility(View.VISIBLE);
                mPenalty2.setText(String.valueOf(mMatch.team2PenaltyScore));
            }
            if (mMatch.isLive) {
                progressWheel.setVisibility(View.VISIBLE);
                // A live match shows the minute wheel instead of the alert button.
                mAlertButton.setVisibility(View.GONE);
                progressWheel.setProgress(mMatch.minute * SCALE_TIME_CIRCLE);
                progressWheel.setText(mMatch.getMinuteText() != null ? mMatch.getMinuteText() : "");
                // A live match's title container is centred horizontally. The second title reads
                // "- phase - competition" after the live label.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                mTitleContainer.setLayoutParams(params);
                mTitleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                mTitleHeader1.setText(R.string.matches_live);
                final String title = String.format("- %s - %s", mMatch.phaseName, mMatch.competitionName);
                mTitleHeader2.setText(title);
            } else {
                progressWheel.setVisibility(View.GONE);
                mAlertButton.setVisibility(View.VISIBLE);

                // A finished match shows the disabled icon and removes the click listener, so
                // tapping does nothing.
                if (mMatch.isFinished()) {
                    mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_disabled));
                    mAlertButton.setOnClickListener(null);
                    mTitleHeader1.setText(R.string.matches_home_finish);
                } else {
                    // An upcoming match gets a click listener, and alertActive picks the on or off
                    // icon; both branches set the same title.
                    mAlertButton.setOnClickListener(new AlertsClickListener(this));
                    if (alertActive) {
                        mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_on));
                        mTitleHeader1.setText(R.string.matches_home_next);
                    } else {
                        mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_off));
                        mTitleHeader1.setText(R.string.matches_home_next);
                    }
                }

                final String time;
                final long dateToUse;

                // The kick-off time is used when positive; otherwise the date falls back to
                // playDay.
                if (mMatch.kickOffTime > 0) {
                    dateToUse = mMatch.kickOffTime;
                } else {
                    dateToUse = mMatch.playDay;
                }
                final Date date = new Date(dateToUse);
                final String dateText = DateFormats.getBestDateFormat("dd/MM").format(date);

                if (mMatch.kickOffTime > 0) {
                    // With a kick-off time, the text is the day and month followed by the time in
                    // the device's 12 or 24 hour format, for example "14/05 - 20:00".
                    time = String.format("%s - %s", dateText, DateFormat.getTimeFormat(this).format(dateToUse));
                } else {
                    // without a kick-off time only the day is known, shown in UTC
                    final SimpleDateFormat format = DateFormats.getBestDateFormat("dd/MM");
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    time = format.format(date);
                }
                final String title = String.format("- %s", mMatch.competitionName);
                // The time part is wrapped in a black font tag, and Html.fromHtml renders it
                // before the plain competition part, giving " - 14/05 - 20:00 - competition".
                String s = String.format(" <font color='#000000'> - %s </font>", time);
                mTitleHeader2.setText(Html.fromHtml(s + title));
            }
            // The logos are set for every match state, after the live or upcoming branch.
            mTeam1Logo.setUrl(TeamUrls.getTeamLogoUrl(mMatch.team1Id, mMatch.team1HasLogo));
            mTeam2Logo.setUrl(TeamUrls.getTeamLogoUrl(mMatch.team2Id, mMatch.team2HasLogo));
        }
    }

    /**
     * True only when a kick-off time is known and not in the future; a kickOffTime of 0 always
     * gives false.
     */
    final boolean isMatchStarted() {
        return mMatch != null && mMatch.kickOffTime > 0 && mMatch.kickOffTime <= System.currentTimeMillis();
    }
}
