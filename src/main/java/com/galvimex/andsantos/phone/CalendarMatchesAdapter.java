/*
 * Flattens groups of matches into one list for the calendar screen: a date header row, that date's
 * match rows, and then one blank footer row at the end. Competitions, matches and alerts arrive
 * through separate setters, and each setter asks the list to redraw. getView picks a row type with
 * getItemViewType and fills a recycled row through a MatchItemViewHolder. For matches not yet
 * played, the alert icon is wired to the click listener given to the constructor, and only once
 * setAlerts has been called at least once.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.AlertMatch;
import com.galvimex.andsantos.bo.Competition;
import com.galvimex.andsantos.util.DateFormats;
import com.galvimex.andsantos.util.TeamUrls;
import com.galvimex.gsm.bo.Match;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class CalendarMatchesAdapter extends BaseAdapter {

    /**
     * Headers are stored as String and matches as Match in one list; the footer is not stored and
     * exists only through getCount.
     */
    private List<Object> items = new ArrayList<Object>();
    /**
     * Keyed by match id; read when deciding each upcoming match's alert icon and its tag.
     */
    private Map<Long, AlertMatch> mAlerts = new HashMap<Long, AlertMatch>();
    /**
     * Stays false until the first setAlerts call. Until then, upcoming rows get no alert listener
     * or tag.
     */
    private boolean alertsLoaded;
    private Map<Long, Competition> competitionColors = new HashMap<Long, Competition>();
    private View.OnClickListener alertClickListener;

    private Context context;

    CalendarMatchesAdapter(View.OnClickListener alertClickListener, Context context) {
        this.alertClickListener = alertClickListener;
        this.context = context;
    }

    public void setCompetitions(Map<Long, Competition> competitions) {
        // Merges into the existing map, so ids from earlier calls stay unless a later map replaces
        // them.
        competitionColors.putAll(competitions);
        notifyDataSetChanged();
    }

    /**
     * Each pair becomes its header followed by its matches. For example, ("Sat", [m1, m2]) and
     * ("Sun", [m3]) give items "Sat", m1, m2, "Sun", m3, and getCount returns 6.
     */
    public void setMatches(List<Pair<String, List<Match>>> data) {
        items.clear();
        for (Pair<String, List<Match>> pair : data) {
            items.add(pair.first);
            for (Match match : pair.second) {
                items.add(match);
            }
        }
        notifyDataSetChanged();
    }

    public void setAlerts(Map<Long, AlertMatch> alerts) {
        mAlerts.clear();
        // Set even when alerts is null, so a null map still counts as loaded with no alerts, and
        // every upcoming row then shows the off icon.
        alertsLoaded = true;
        if (alerts != null) {
            mAlerts.putAll(alerts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra position at the end is the footer; getItem returns null for it.
        return items.size() + 1; // footer
    }

    @Override
    public Object getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list hands back only a view of the same type for reuse, so inflation and the view
        // holder are needed only when there is none.
        if (convertView == null) {
            int type = getItemViewType(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (type) {
                case 0: {// header
                    convertView = inflater.inflate(R.layout.list_item_header,
                            parent,
                            false);
                }
                break;
                case 1:
                case 2: {// match, odd and even rows
                    convertView = inflater.inflate(R.layout.calendar_list_item_match,
                            parent,
                            false);
                    MatchItemViewHolder matchItemViewHolder = new MatchItemViewHolder(convertView);
                    convertView.setTag(matchItemViewHolder);
                }
                break;
                case 3: {// footer
                    convertView = new View(parent.getContext());
                    // The footer is an empty view as tall as the competitions bar dimension, which
                    // leaves blank space under the last match.
                    convertView.setMinimumHeight(parent.getResources().getDimensionPixelOffset(R.dimen.competitions_bar_height));
                }
                break;
            }
        }
        int type = getItemViewType(position);
        final Object item = getItem(position);
        switch (type) {
            case 0: { // header
                final String date = (String) item;
                TextView titleTextView = (TextView) convertView.findViewById(R.id.calendar_title_text_view);
                titleTextView.setText(date);
            }
            break;
            case 2: // match on even row
            case 1: { // match

                final Match match = (Match) item;

                final MatchItemViewHolder matchItemViewHolder = (MatchItemViewHolder) convertView.getTag();
                // Uses the kick-off time when it is positive; otherwise falls back to the play day
                // and shows only a date.
                final long time = match.kickOffTime > 0 ? match.kickOffTime : match.playDay;
                if (competitionColors.containsKey(match.competitionId)) {
                    matchItemViewHolder.colorBarView.setBackgroundColor(competitionColors.get(match.competitionId).color);
                } else {
                    matchItemViewHolder.colorBarView.setBackgroundColor(Color.TRANSPARENT);
                }
                matchItemViewHolder.team1NameView.setText(match.team1Name);
                matchItemViewHolder.team2NameView.setText(match.team2Name);

                // Reset on every bind because a recycled row may still carry another match's tag,
                // listener or hidden icon.
                matchItemViewHolder.alertsIconView.setTag(null);
                matchItemViewHolder.alertsIconView.setOnClickListener(null);
                matchItemViewHolder.alertsIconView.setVisibility(View.VISIBLE);

                matchItemViewHolder.progressWheel.setVisibility(View.GONE);

                String startTimeString;
                final Date d = new Date(time);
                String dateString = DateFormats.getBestDateFormat("dd/MM").format(d);
                // A kick-off gives "dd/MM - time " in the device zone, with the device's 12 or 24
                // hour time format.
                if (match.kickOffTime > 0) {
                    String timeString = DateFormat.getTimeFormat(context).format(time);
                    startTimeString = String.format("%s - %s ", dateString, timeString);
                } else { //play day
                    SimpleDateFormat format = DateFormats.getBestDateFormat("dd/MM");
                    // The play day is formatted in UTC, not the device zone, so the date shown is
                    // the UTC calendar day of playDay.
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    startTimeString = format.format(d);
                }
                matchItemViewHolder.dateTextView.setText(startTimeString);

                matchItemViewHolder.competitionTextView.setText(match.competitionName);
                // "Next" is the default title; the live and finished branches below replace it.
                matchItemViewHolder.titleTextView.setText(context.getString(R.string.matches_home_next) + " - ");
                if (match.isFinished() || match.isLive) {
                    matchItemViewHolder.titleTextView.setVisibility(View.VISIBLE);
                    matchItemViewHolder.stadiumTextView.setText(match.venueName);
                    matchItemViewHolder.team1ScoreView.setText(String.valueOf(match.team1Score));
                    matchItemViewHolder.team2ScoreView.setText(String.valueOf(match.team2Score));

                    if (match.isLive) {
                        // The wheel progress is four times the minute, so minute 30 gives 120.
                        matchItemViewHolder.progressWheel.setProgress(match.minute * 4);
                        matchItemViewHolder.progressWheel.setText(match.getMinuteText() != null ? match.getMinuteText() : "");
                        matchItemViewHolder.titleTextView.setText(context.getString(R.string.matches_live) + " - ");
                        matchItemViewHolder.alertsIconView.setVisibility(View.GONE);
                        matchItemViewHolder.progressWheel.setVisibility(View.VISIBLE);
                    } else {
                        matchItemViewHolder.titleTextView.setText(context.getString(R.string.matches_home_finish) + " - ");
                        // Finished matches get the disabled icon and no listener, because the
                        // listener was cleared above, so tapping it does nothing.
                        matchItemViewHolder.alertsIconView.setImageResource(R.drawable.alert_match_view_icon_disabled);
                    }
                } else {
                    matchItemViewHolder.stadiumTextView.setText("");
                    matchItemViewHolder.team1ScoreView.setText("-");
                    matchItemViewHolder.team2ScoreView.setText("-");
                    // Before the first setAlerts, the icon stays visible but has no listener and
                    // no tag.
                    if (alertsLoaded) { //show info only alerts are loaded
                        matchItemViewHolder.alertsIconView.setOnClickListener(alertClickListener);
                        // The on icon needs a stored entry with at least one of the three flags
                        // true; an entry with all flags false shows as off.
                        if (mAlerts.containsKey(match.id) &&
                                // We have at least one of 3 available alerts true
                                (mAlerts.get(match.id).alertButton || mAlerts.get(match.id).alertComp || mAlerts.get(match.id).alertTime)) {
                            matchItemViewHolder.alertsIconView.setTag(mAlerts.get(match.id));
                            matchItemViewHolder.alertsIconView.setImageResource(R.drawable.alert_match_view_icon_on);
                        } else {
                            // Rows without an active alert get a fresh all-false AlertMatch, so
                            // CalendarAlertClickListener always finds a tag to read.
                            matchItemViewHolder.alertsIconView.setTag(new AlertMatch(match.id, false, false, false));
                            matchItemViewHolder.alertsIconView.setImageResource(R.drawable.alert_match_view_icon_off);
                        }
                    }
                }

                matchItemViewHolder.team1LogoView.setUrl(TeamUrls.getTeamLogoUrl(match.team1Id, match.team1HasLogo));
                matchItemViewHolder.team2LogoView.setUrl(TeamUrls.getTeamLogoUrl(match.team2Id, match.team2HasLogo));
            }
            break;
            case 3: // footer
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is checked first because getItem returns null there, which would
        // otherwise fall through to a match type.
        if (position == (getCount() - 1)) {
            return 3;
        }
        Object item = getItem(position);
        if (item instanceof String) {
            return 0;
        }
        // Match rows alternate between type 2 on even positions and type 1 on odd positions.
        // Positions count headers too, so in "Sat", m1, m2, m1 is type 1 and m2 is type 2.
        return position % 2 == 0 ? 2 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which are 0 through 3.
        return 4;
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        // Headers and the footer cannot be clicked, so only match rows reach the item click
        // listener.
        return type != 0 && type != 3;
    }
}
