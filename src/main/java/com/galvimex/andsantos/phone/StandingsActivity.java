/*
 * Shows standings for one competition in a tabbed pager filled by CompetitionPagerAdapter.
 * onCreate requests the list of competitions. The selected one comes from CompetitionPrefs, or
 * else from the first loaded competition. It changes through the competition dialog or through a
 * preference listener registered only between onStart and onStop. Each change goes through
 * updateUI, which gives the competition to the adapter and rebinds the tabs.
 */
package com.galvimex.andsantos.phone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ViewSwitcher;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andsantos.adapters.CompetitionPagerAdapter;
import com.galvimex.andsantos.bo.Competition;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.dialog.ChooseCompetitionDialog;
import com.galvimex.andsantos.dialog.CompetitionSelectListener;
import com.galvimex.andsantos.fragment.ConfrontationFragment;
import com.galvimex.andsantos.util.CompetitionPrefs;

import java.util.List;

public class StandingsActivity extends NetcoDataActivityWithDrawer implements CompetitionSelectListener {

    /**
     * Null until the preferences or the GET_COMPETITIONS result supply a competition.
     */
    Competition mSelectedCompetition;
    private ViewSwitcher mSwitcher;
    private List<Competition> mCompetitions;
    private CompetitionPagerAdapter mAdapter;
    private ViewPager mPager;

    public static void launch(Context context) {
        final Intent intent = new Intent(context, StandingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standings_activity);
        getSupportActionBar().setTitle(getString(R.string.menu_standings));

        mAdapter = new CompetitionPagerAdapter(getSupportFragmentManager(), this);
        mSwitcher = (ViewSwitcher) findViewById(R.id.content_switcher);
        mPager = (ViewPager) findViewById(R.id.standingsPager);
        // Up to three pages on each side of the current one are kept alive.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(mAdapter);

        loadRequest(RequestType.GET_COMPETITIONS, new Bundle());
        setBanner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calendar_menu, menu);
        menu.findItem(R.id.calendar_competition_image);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getDrawerMenuId() {
        return R.id.menu_drawer_standings;
    }

    // listen to preference changes while visible
    @Override
    public void onStart() {
        super.onStart();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(mPreferenceChangeListener);
        // The saved choice replaces any earlier selection. If nothing is saved the first loaded
        // competition is taken again, or the field stays null until GET_COMPETITIONS supplies one.
        mSelectedCompetition = CompetitionPrefs.getStandingsCompetition(this);
        if (mSelectedCompetition == null && mCompetitions != null && !mCompetitions.isEmpty()) {
            mSelectedCompetition = mCompetitions.get(0);
        }
        if (mSelectedCompetition != null) {
            updateUI();
        }
        // The adapter is refreshed on every start, whether or not a competition was found.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.unregisterOnSharedPreferenceChangeListener(mPreferenceChangeListener);
    }

    @Override
    public void onRequestFinishedSuccess(RequestType requestType, Bundle data) {
        mSwitcher.setDisplayedChild(1);
        if (data != null) {
            switch (requestType) {
                case GET_COMPETITIONS:
                    mCompetitions = data.getParcelableArrayList("result");
                    // The first loaded competition is taken only when nothing is selected yet.
                    // Otherwise the list is just kept for the choice dialog.
                    if (mSelectedCompetition == null && mCompetitions != null && !mCompetitions.isEmpty()) {
                        mSelectedCompetition = mCompetitions.get(0);
                        updateUI();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestFinishedError(RequestType requestType, Bundle data) {
        mSwitcher.setDisplayedChild(1);
    }

    /**
     * Sets the competition on the adapter first, then rebinds the tab layout so its tabs are
     * rebuilt from the updated adapter.
     */
    final void updateUI() {
        mAdapter.setCompetition(mSelectedCompetition);
        final TabLayout tablayout = (TabLayout) findViewById(R.id.standingsTabLayout);
        tablayout.setupWithViewPager(mPager);
    }

    @Override
    public void onCompetitionSelected(Competition competition) {
        // The choice is saved to the preferences as well as applied here.
        CompetitionPrefs.saveCompetition(this, competition);
        mSelectedCompetition = competition;
        updateUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (!super.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case R.id.calendar_competition_image:
                    // With no selection or no loaded list there is nothing to choose from, so the
                    // tap is ignored.
                    if (mSelectedCompetition == null || mCompetitions == null || mCompetitions.isEmpty()) {
                        return true;
                    }

                    // The dialog gets the loaded list, false, and the current compId, under a tag
                    // taken from ConfrontationFragment's simple name.
                    ChooseCompetitionDialog.newInstance(mCompetitions,
                            false,
                            mSelectedCompetition.compId).show(getSupportFragmentManager(), ConfrontationFragment.class.getSimpleName());
                    break;
                case android.R.id.home:
                    finish();
                    break;
                default:
                    // Unknown items return false so other handlers can take them.
                    return false;
            }
        }
        return true;
    }

    /**
     * The same instance is registered in onStart and unregistered in onStop, so both calls refer
     * to one listener.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mPreferenceChangeListener = new StandingsPreferenceListener();

    private class StandingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only changes to the standings competition key are handled; a null result from the
            // preferences leaves the pages as they were.
            if (key.equals(CompetitionPrefs.KEY_STANDING_COMPETITION)) {
                mSelectedCompetition = CompetitionPrefs.getStandingsCompetition(StandingsActivity.this);
                if (mSelectedCompetition != null) {
                    updateUI();
                }
            }
        }
    }
}
