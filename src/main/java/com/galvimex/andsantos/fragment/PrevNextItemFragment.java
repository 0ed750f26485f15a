/*
 * Shows one match as a header card: team names, logos, a score or dashes, a title line, and either
 * a live minute wheel or an alert toggle. On resume a live match is drawn at once, while any other
 * match first fetches the match alerts so that initMatchView can pick the on or off alert icon;
 * the view is then drawn from the success or error callback. Register and unregister results only
 * swap the icon and the alertActive flag. onChange, the AlertsChangeListener callback, sends the
 * register or unregister request and stores the new flags in mAlert.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.andpush.alerts.AlertBundles;
import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.bo.AlertMatch;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.dialog.AlertsChangeListener;
import com.galvimex.andsantos.util.DateFormats;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.gsm.bo.Match;
import com.todddavies.components.progressbar.ProgressWheel;

import java.util.Date;
import java.util.List;

public class PrevNextItemFragment extends NetcoDataFragment implements AlertsChangeListener {

    private static final int SCALE_TIME_CIRCLE = 4;
    private static final String EXTRA_MATCH = "extra_match";
    private LinearLayout mLayout;
    /**
     * Match read from the fragment arguments; when it is null, initMatchView draws nothing and
     * onResume skips the alerts request.
     */
    Match mMatch;
    private AsyncImageView mTeam1Logo, mTeam2Logo;
    private TextView mTeam1Name, mTeam2Name, mScore1, mScore2, mTitleHeader2, mTitleHeader1;

    private ProgressWheel progressWheel;
    private ImageView mAlertButton;
    /**
     * True when the match has a registered alert. It is set from the alerts list and from register
     * or unregister results, and it is read only when drawing an upcoming match's icon.
     */
    private boolean alertActive;
    private LinearLayout mTitleContainer;

    /**
     * Stores the match as a parcelable argument so it is kept when the fragment is re-created;
     * onCreate reads it back under the same key.
     */
    public static PrevNextItemFragment newInstance(Match match) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH, match);
        PrevNextItemFragment fragment = new PrevNextItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Last known alert flags for this match: the matching entry from the alerts list, an all-false
     * placeholder when none matches, or the flags passed to onChange.
     */
    AlertMatch mAlert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mMatch = args.getParcelable(EXTRA_MATCH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_header_matches, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new PrevNextMatchClickListener(this));
        mLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
        mTeam1Logo = (AsyncImageView) view.findViewById(R.id.flag_team_1);
        mTeam2Logo = (AsyncImageView) view.findViewById(R.id.flag_team_2);
        mTeam1Name = (TextView) view.findViewById(R.id.team1_name);
        mTeam2Name = (TextView) view.findViewById(R.id.team2_name);
        mScore1 = (TextView) view.findViewById(R.id.score_1);
        mScore2 = (TextView) view.findViewById(R.id.score_2);
        progressWheel = (ProgressWheel) view.findViewById(R.id.time_wheel);
        mTitleHeader2 = (TextView) view.findViewById(R.id.title_header_matches2);
        mTitleHeader1 = (TextView) view.findViewById(R.id.title_header_matches1);
        mTitleContainer = (LinearLayout) view.findViewById(R.id.title_container_header_match);
        mAlertButton = (ImageView) view.findViewById(R.id.alert_button_view_header);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Upcoming and finished matches need the alert state before drawing, so drawing waits for
        // the alerts callback; live matches show no alert button and are drawn now.
        if (mMatch != null && !mMatch.isLive) {
            loadRequest(RequestType.GET_MATCHES_ALERTS, new Bundle());
        } else {
            initMatchView();
        }
    }

    /**
     * Needs the views bound in onViewCreated. It reads alertActive, so for non-live matches it
     * runs from the alerts callbacks rather than from onResume.
     */
    private void initMatchView() {
        if (mMatch != null) {
            mTeam1Name.setText(mMatch.team1Name);
            mTeam2Name.setText(mMatch.team2Name);
            // A match that is neither finished nor live shows "-" on both sides instead of a
            // score.
            if (mMatch.isFinished() || mMatch.isLive) {
                mScore1.setText(String.valueOf(mMatch.team1Score));
                mScore2.setText(String.valueOf(mMatch.team2Score));
            } else {
                mScore1.setText("-");
                mScore2.setText("-");
            }

            if (mMatch.isLive) {
                progressWheel.setVisibility(View.VISIBLE);
                mAlertButton.setVisibility(View.GONE);
                // Progress is the minute times SCALE_TIME_CIRCLE, so minute 30 gives progress 120.
                progressWheel.setProgress(mMatch.minute * SCALE_TIME_CIRCLE);
                if (mMatch.getMinuteText() != null) {
                    progressWheel.setText(mMatch.getMinuteText() != null ? mMatch.getMinuteText() : "");
                }

                // Shrinks the title row to its content and centres it, so the live label and the
                // competition and venue sit in the middle of the card.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                mTitleContainer.setLayoutParams(layoutParams);
                mTitleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                mTitleHeader1.setText(R.string.matches_live);
                // With competition "Cup" and venue "Arena" this gives " - Cup - Arena", shown
                // after the live label.
                String headerTitle = String.format(" - %s - %s", mMatch.competitionName, mMatch.venueName);
                mTitleHeader2.setText(headerTitle);

            } else {
                // The fragment's id, handed with this fragment to the alert click listener.
                final int fragmentId = getId();
                Date date = new Date(mMatch.kickOffTime);
                // kickOffTime is read as milliseconds for Date; the time part follows the device's
                // 12- or 24-hour setting through DateFormat.getTimeFormat.
                String datej = DateFormats.getBestDateFormat("dd/MM").format(date);
                String time = DateFormat.getTimeFormat(getActivity().getApplicationContext()).format(mMatch.kickOffTime);
                progressWheel.setVisibility(View.GONE);
                mAlertButton.setVisibility(View.VISIBLE);

                // A finished match gets the disabled icon, and no click listener is set on it
                // here.
                if (mMatch.isFinished()) {
                    mAlertButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.alert_match_view_icon_disabled));
                    mTitleHeader1.setText(R.string.matches_home_finish);
                    String headerTitle = String.format("- %s - %s - %s - %s", mMatch.competitionName, datej, time, mMatch.venueName);
                    mTitleHeader2.setText(headerTitle);
                } else {
                    // Only upcoming matches get a click listener on the alert button; the title
                    // label is the same whether the alert is on or off.
                    mAlertButton.setOnClickListener(new AlertClickListener(this, fragmentId));
                    if (alertActive) {
                        mAlertButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.alert_match_view_icon_on));
                        mTitleHeader1.setText(R.string.matches_home_next);
                    } else {
                        mAlertButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.alert_match_view_icon_off));
                        mTitleHeader1.setText(R.string.matches_home_next);
                    }
                }
                // This runs for finished and upcoming matches alike, so this HTML text is what the
                // second title finally shows.
                String venueName = String.format("- %s", mMatch.venueName);
                // The date and time sit inside a black font tag that Html.fromHtml turns into
                // coloured text; the venue part after it keeps the view's own colour.
                String leageDate = String.format(" <font color='#000000'>- %s - %s</font>", datej, time);
                mTitleHeader2.setText(Html.fromHtml(leageDate + venueName));
            }

            // Logo URLs are built for live and non-live matches alike from each team's id and
            // whether it has a logo.
            String teamLogoUrl1 = TeamUrls.getTeamLogoUrl(mMatch.team1Id, mMatch.team1HasLogo);
            String teamLogoUrl2 = TeamUrls.getTeamLogoUrl(mMatch.team2Id, mMatch.team2HasLogo);
            mTeam1Logo.setUrl(teamLogoUrl1);
            mTeam2Logo.setUrl(teamLogoUrl2);
        }
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {
        switch (requestType) {
            case GET_MATCHES_ALERTS:
                List<AlertMatch> alerts = data.getParcelableArrayList("result");
                AlertMatch alert;
                // When the list or the match is missing, the lookup is skipped, alertActive keeps
                // its value, and the view is still drawn below.
                if (mMatch != null && alerts != null) {
                    final long id = mMatch.id;
                    alertActive = false;
                    // Placeholder with every flag off, kept when no entry in the list has this
                    // match's id.
                    alert = new AlertMatch(id, false, false, false);
                    for (AlertMatch a : alerts) {
                        // Matches by id, and the first entry found wins.
                        if (a.id == id) {
                            alert = a;
                            alertActive = true;
                            break;
                        }
                    }
                    setAlert(alert);
                }
                initMatchView();
                mLayout.invalidate();
                break;
            case REGISTER_MATCH_ALERT:
                // Only the icon and the flag change here; the title and the click listener set by
                // initMatchView stay as they are.
                mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_on));
                alertActive = true;
                mLayout.invalidate();
                break;
            case UNREGISTER_MATCH_ALERT:
                mAlertButton.setImageDrawable(getResources().getDrawable(R.drawable.alert_match_view_icon_off));
                alertActive = false;
                mLayout.invalidate();
                break;
        }
    }

    private void setAlert(AlertMatch alert) {
        mAlert = alert;
    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle data) {
        // Without its alert state the match is still drawn, its alert shown off.
        if (requestType == RequestType.GET_MATCHES_ALERTS) {
            initMatchView();
        }
    }

    @Override
    public void onChange(long matchId, boolean lineups, boolean events, boolean goals) {
        // With all three flags off, the alert is unregistered. If any flag is on, all three are
        // sent, in the order goals, events, lineups.
        if (!(lineups || events || goals)) {
            loadRequest(RequestType.UNREGISTER_MATCH_ALERT, AlertBundles.unregisterMatch(matchId));
        } else {
            loadRequest(RequestType.REGISTER_MATCH_ALERT, AlertBundles.registerMatch(matchId, goals, events, lineups));
        }
        // Stored right after the request is issued, before any result for it arrives.
        mAlert = new AlertMatch(matchId, lineups, events, goals);
    }
}
