/*
 * Turns a list of match events into timeline rows. loadEvents reads the events from a Bundle under
 * the key "result", merges each substitution-out into the event stored just before it, and
 * replaces events as a whole. getView then builds each row. A "Times" row is drawn as a separator;
 * any other event goes on team A's or team B's side. The divider piece of an event row is chosen
 * from its two neighbours, so rows depend on the order set by loadEvents.
 */
package com.galvimex.andsantos.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.bo.TimelineEvent;
import com.galvimex.asyncimageview.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists match events in order. Rows of type "Times" are period separators with their own layout;
 * every other row shows the event on team A's or team B's side.
 */
public final class TimelineAdapter extends BaseAdapter {

	/**
	 * Used to format the minute text and to load drawables while binding rows.
	 */
	private Context mContext;
	/**
	 * Stays null until loadEvents gets a bundle that holds a list; each later load replaces it
	 * with a new list.
	 */
	private List<TimelineEvent> events;
	private LayoutInflater mInflater;

	public TimelineAdapter(final Context context) {
		super();
		mContext = context;
		mInflater = LayoutInflater.from(context);
		context.getString(R.string.timeline_min_format);
		// With a null bundle nothing loads, so events stays null and getCount reports 0 until
		// loadEvents gets data.
		loadEvents(null);
	}

	@Override
	public Object getItem(final int position) {
		// Reads events with no null check, so this needs a prior successful loadEvents; before
		// that, getCount reports 0.
		return events.get(position);
	}

	@SuppressWarnings("unchecked")
	public void loadEvents(final Bundle bundle) {
		// A null bundle changes nothing, and any events already shown stay.
		if (null != bundle) {
			ArrayList<TimelineEvent> nSource = bundle
					.getParcelableArrayList("result");
			ArrayList<TimelineEvent> toStore = new ArrayList<TimelineEvent>();
			// If the bundle has no list under "result", events and the view stay as they were and
			// no change is notified.
			if (null != nSource) {
				// position always equals toStore.size(): a stored event adds one, and a merge
				// removes one and adds one. Example: Goals, SubsIn(subsInName X), subsout. After
				// two adds position is 2. The subsout removes index 1, takes X as its subsInName
				// and is appended, leaving [Goals, subsout(X)] with position still 2.
				int position = 0;

				for (TimelineEvent nEvent : nSource) {
					// This match ignores case, unlike the exact "SubsIn" and "SubsOut" checks in
					// getView.
					if (!nEvent.type.equalsIgnoreCase("subsout")) {
						toStore.add(nEvent);
						position++;
					} else {
						// a substitution-out event replaces the preceding event
						// and takes over its incoming player
						String nOut = toStore.get(position - 1).subsInName;
						toStore.remove(position - 1);
						nEvent.subsInName = nOut;
						toStore.add(nEvent);
					}
				}

				// Stored even when empty, so a list with no events clears the timeline.
				events = toStore;

				notifyDataSetChanged();
			}
		}
	}

	@Override
	public long getItemId(final int position) {
		// Every row has id 0, which matches hasStableIds returning false.
		return 0;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		int countSize = events.size();
		TimelineEvent selectedEvent = events.get(position);
		TimelineEvent nextEvent;
		// At the last row nextEvent is null, and at the first row previous is null. Both feed only
		// the choice of divider piece below.
		if (position < countSize - 1) {
			nextEvent = events.get(position + 1);
		} else {
			nextEvent = null;
		}
		TimelineEvent previous;
		if (position > 0) {
			previous = events.get(position - 1);
		} else {
			previous = null;
		}

		View resultView = convertView;
		TimelineViewHolder viewHolder = null;
		// Separator rows are inflated fresh every time and tagged null. A recycled view with a
		// null tag is therefore a separator, and an event row inflates its own layout instead of
		// reusing it.
		if (TextUtils.equals(selectedEvent.type, "Times")) {
			// convertView is ignored here, so a separator never reuses an event row's views.
			resultView = mInflater.inflate(
					R.layout.match_timeline_time_indicator_item, parent, false);
			resultView.setTag(null);
		} else {
			if (null == resultView) {

				resultView = mInflater.inflate(R.layout.match_timeline_list_item, parent,
						false);
				viewHolder = new TimelineViewHolder();
				resultView.setTag(viewHolder);
			} else if (null == resultView.getTag()) {
				
				resultView = mInflater.inflate(R.layout.match_timeline_list_item, parent,
						false);
				viewHolder = new TimelineViewHolder();
				resultView.setTag(viewHolder);
			} else {
				// This branch is reached only when a recycled view carries a TimelineViewHolder,
				// that is, when it was built as an event row.
				viewHolder = (TimelineViewHolder) resultView.getTag();
			}
			
			// The child views are looked up again on every bind, even when the holder is reused.
			viewHolder.teamAEventBackground = resultView.findViewById(R.id.teamA_event_background);
			viewHolder.teamAMinutesView = (TextView) resultView.findViewById(R.id.teamAMinutesTimeline);
			viewHolder.teamASubsInView = (TextView) resultView.findViewById(R.id.teamAPlayerSubsIn);
			viewHolder.teamASubsOutView = (TextView) resultView.findViewById(R.id.teamAplayerSubsOut);
			viewHolder.teamAPlayerNameView = (TextView) resultView.findViewById(R.id.teamAPlayerName);
			viewHolder.teamAImageView = (AsyncImageView) resultView.findViewById(R.id.teamAImageInside);
			viewHolder.teamARightArrow = (ImageView) resultView.findViewById(R.id.right_arrow);
			viewHolder.teamALeftArrow = (ImageView) resultView.findViewById(R.id.left_arrow);
			viewHolder.teamBEventBackground = resultView.findViewById(R.id.teamB_events_background);
			viewHolder.teamBMinutesView = (TextView) resultView.findViewById(R.id.teamBMinutesTimeline);
			viewHolder.teamBSubsInView = (TextView) resultView.findViewById(R.id.teamBSubsIn);
			viewHolder.teamBSubsOutView = (TextView) resultView.findViewById(R.id.teamBSubsOut);
			viewHolder.teamBPlayerNameView = (TextView) resultView.findViewById(R.id.teamBPlayerName);
			viewHolder.teamBImageView = (AsyncImageView) resultView.findViewById(R.id.teamBInsideImage);
		}

		if (!TextUtils.equals(selectedEvent.type, "Times")) {
			// check if it is a play for team A
			if (selectedEvent.isTeamA) {
				// The event's background and arrow go on team A's side, but the minute is shown in
				// team B's minute view. Each column thus shows either an event or the time of an
				// event on the other side.
				viewHolder.teamBEventBackground.setVisibility(View.INVISIBLE);
				viewHolder.teamAEventBackground.setVisibility(View.VISIBLE);
				viewHolder.teamBMinutesView.setVisibility(View.VISIBLE);
				viewHolder.teamAMinutesView.setVisibility(View.INVISIBLE);
				viewHolder.teamARightArrow.setVisibility(View.VISIBLE);
				viewHolder.teamALeftArrow.setVisibility(View.INVISIBLE);
				// The minute is formatted with timeline_min_format; both sides use the same
				// format.
				viewHolder.teamBMinutesView.setText(mContext.getString(
						R.string.timeline_min_format,
						selectedEvent.minute));

				// Substitutions show both names and hide the single player name; all other events
				// hide the two substitution names.
				if (TextUtils.equals("SubsIn", selectedEvent.type)
						|| TextUtils.equals("SubsOut", selectedEvent.type)) {
					// Substitution rows always set the substitution icon. The type checks here are
					// exact, so a lower-case "subsout" kept by loadEvents would fall to the
					// plain-name branch.
					viewHolder.teamAImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.substitution_icon));
					viewHolder.teamASubsInView.setText(selectedEvent.subsInName);
					viewHolder.teamASubsOutView.setText(selectedEvent.subsOutName);
					viewHolder.teamASubsInView.setVisibility(View.VISIBLE);
					viewHolder.teamASubsOutView.setVisibility(View.VISIBLE);
					viewHolder.teamAPlayerNameView.setVisibility(View.INVISIBLE);
				} else {
					// GONE, unlike the INVISIBLE used for the player name, frees the space the
					// substitution names would take.
					viewHolder.teamASubsOutView.setVisibility(View.GONE);
					viewHolder.teamASubsInView.setVisibility(View.GONE);
					viewHolder.teamAPlayerNameView.setVisibility(View.VISIBLE);
					viewHolder.teamAPlayerNameView.setText(selectedEvent.playerName);
				}

				// Only goals and bookings set an icon here. RC maps to red, YC to yellow and Y2C
				// to yellow-red.
				if (TextUtils.equals(selectedEvent.type, "Goals")) {
					viewHolder.teamAImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.goal_icon));
				} else if (TextUtils.equals(selectedEvent.type, "Bookings")) {
					if (TextUtils.equals(selectedEvent.cardType, "RC")) {
						viewHolder.teamAImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.red_card));
					} else if (TextUtils.equals(selectedEvent.cardType, "YC")) {
						viewHolder.teamAImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.yellow_card));
					} else if (TextUtils.equals(selectedEvent.cardType, "Y2C")) {
						viewHolder.teamAImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.yellow_red_card));
					}
				}
			} else {
				// Mirror of the team A branch: team B shows the event, team A's minute view shows
				// the time, and the left arrow is shown.
				viewHolder.teamAEventBackground.setVisibility(View.INVISIBLE);
				viewHolder.teamBEventBackground.setVisibility(View.VISIBLE);
				viewHolder.teamAMinutesView.setVisibility(View.VISIBLE);
				viewHolder.teamBMinutesView.setVisibility(View.INVISIBLE);
				viewHolder.teamALeftArrow.setVisibility(View.VISIBLE);
				viewHolder.teamARightArrow.setVisibility(View.INVISIBLE);

				viewHolder.teamAMinutesView.setText(mContext.getString(
						R.string.timeline_min_format,
						selectedEvent.minute));

				if (TextUtils.equals("SubsIn", selectedEvent.type)
						|| TextUtils.equals("SubsOut", selectedEvent.type)) {
					viewHolder.teamBImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.substitution_icon));
					viewHolder.teamBSubsInView.setText(selectedEvent.subsInName);
					viewHolder.teamBSubsOutView.setText(selectedEvent.subsOutName);
					viewHolder.teamBSubsInView.setVisibility(View.VISIBLE);
					viewHolder.teamBSubsOutView.setVisibility(View.VISIBLE);
					viewHolder.teamBPlayerNameView.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.teamBSubsOutView.setVisibility(View.GONE);
					viewHolder.teamBSubsInView.setVisibility(View.GONE);
					viewHolder.teamBPlayerNameView.setVisibility(View.VISIBLE);
					viewHolder.teamBPlayerNameView.setText(selectedEvent.playerName);
				}

				// As for team A, only goals and the three card codes change the icon; other types
				// leave whatever the image view held.
				if (TextUtils.equals(selectedEvent.type, "Goals")) {
					viewHolder.teamBImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.goal_icon));
				} else if (TextUtils.equals(selectedEvent.type, "Bookings")) {
					if (TextUtils.equals(selectedEvent.cardType, "RC")) {
						viewHolder.teamBImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.red_card));
					} else if (TextUtils.equals(selectedEvent.cardType, "YC")) {
						viewHolder.teamBImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.yellow_card));
					} else if (TextUtils.equals(selectedEvent.cardType, "Y2C")) {
						viewHolder.teamBImageView.setImageDrawable(resultView.getResources().getDrawable(R.drawable.yellow_red_card));
					}
				}
			}
		} else if (TextUtils.equals(selectedEvent.type, "Times")) {
			// Separator rows bind only this text; the view was just inflated, so there is no
			// holder to use.
			TextView tView = (TextView) resultView.findViewById(R.id.match_event_time_text);
			tView.setText(selectedEvent.timeLabel);
		}

		if (!TextUtils.equals(selectedEvent.type, "Times")) {
			// The divider is looked up on every bind, in the same way as the other children above.
			viewHolder.cellDividerView = (ImageView) resultView.findViewById(R.id.cellDividor);
			// next is checked before previous, so an event between two separators gets the bottom
			// piece. The top and bottom pieces get fresh layout params aligned to the parent's top
			// or bottom.
			if (null != nextEvent && TextUtils.equals(nextEvent.type, "Times")) {
				// Example: for events [Goals, Times], the Goals row has a Times row after it and
				// gets timeline_bottom aligned to the parent's top.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				viewHolder.cellDividerView.setLayoutParams(params);
				viewHolder.cellDividerView.setImageDrawable(mContext
						.getResources()
						.getDrawable(R.drawable.timeline_bottom));
			} else if (null != previous
					&& TextUtils.equals(previous.type, "Times")) {
				// Example: for [Times, Goals, Bookings], the Goals row has no Times after it but
				// one before it, so it gets timeline_top aligned to the parent's bottom.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				viewHolder.cellDividerView.setLayoutParams(params);
				viewHolder.cellDividerView.setImageDrawable(mContext
						.getResources().getDrawable(R.drawable.timeline_top));
			} else {
				// Rows with no separator next to them get the middle piece at full row height,
				// centred horizontally. New params replace any top or bottom alignment left from
				// an earlier bind of this view.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				viewHolder.cellDividerView.setLayoutParams(params);
				viewHolder.cellDividerView.setImageDrawable(mContext
						.getResources().getDrawable(
								R.drawable.timeline_orange_middle));
			}
		}
		return resultView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be shown before loadEvents has any data.
		if (null != events) {
			return events.size();
		} else {
			return 0;
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Together with isEnabled returning false for every position, no timeline row can be
		// clicked or selected.
		return false;
	}

	@Override
	public boolean isEnabled(final int position) {
		return false;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
}
