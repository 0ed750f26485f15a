/*
 * Shows a countdown in days, hours, minutes and seconds to a match's start. The match comes from
 * the arguments, and the four TextViews are bound in onViewCreated. onStart posts mRunnable, a
 * CountDownTicker built with this fragment, and onStop removes it, so no tick is left pending
 * while the fragment is stopped. updateTime computes the remaining time from the match and the
 * system clock.
 */
package com.galvimex.andsantos.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.gsm.bo.Match;

public class CountDownFragment extends Fragment {

    private static final String EXTRA_MATCH = "extra_match";
    /**
     * Millisecond sizes of each unit; updateTime divides by these and takes remainders to split
     * the remaining time.
     */
    private static final long MILLS_IN_MIN = 60000;
    private static final long MILLS_IN_HOUR = MILLS_IN_MIN * 60;
    private static final long MILLS_IN_DAY = MILLS_IN_HOUR * 24;
    static final long MILLS_IN_SEC = 1000;

    /**
     * Created along with the fragment, so it posts to the looper of the thread that creates the
     * fragment.
     */
    Handler mHandler = new Handler();

    private Match mMatch;
    Runnable mRunnable = new CountDownTicker(this);
    private TextView mDays;
    private TextView mHours;
    private TextView mMinutes;
    private TextView mSeconds;

    public CountDownFragment() {
    }

    public static CountDownFragment newInstance(final Match match) {
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_MATCH, match);
        final CountDownFragment instance = new CountDownFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_countdown, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        mMatch = args.getParcelable(EXTRA_MATCH);
        mDays = (TextView) view.findViewById(R.id.day);
        mHours = (TextView) view.findViewById(R.id.hour);
        mMinutes = (TextView) view.findViewById(R.id.minute);
        mSeconds = (TextView) view.findViewById(R.id.second);

    }

    @Override
    public void onStart() {
        super.onStart();
        mHandler.post(mRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Uses kickOffTime when it is positive, otherwise playDay. For 90,061,000 ms left: 90061 s %
     * 60 = 1 s, 1501 min % 60 = 1 min, 25 h % 24 = 1 h and 1 day, shown as 01 01 01 01. Once the
     * start has passed, the texts keep their last values. Days are not capped, so 100 or more
     * shows three digits.
     */
    final void updateTime() {
        final long startTime = mMatch.kickOffTime > 0 ? mMatch.kickOffTime : mMatch.playDay;
        final long countTime = startTime - System.currentTimeMillis();
        if (countTime >= 0) {
            final long seconds = (countTime / MILLS_IN_SEC) % 60;
            final long minutes = (countTime / MILLS_IN_MIN) % 60;
            final long hours = (countTime / MILLS_IN_HOUR) % 24;
            final long days = (countTime / MILLS_IN_DAY);
            mDays.setText(String.format("%02d", days));
            mHours.setText(String.format("%02d", hours));
            mMinutes.setText(String.format("%02d", minutes));
            mSeconds.setText(String.format("%02d", seconds));
        }
    }

}
