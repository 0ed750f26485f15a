/*
 * Page adapter for the player details pager: the base adapter holds the items, and this class
 * turns each one into a PlayerDetailsFragment.
 */
package com.galvimex.andsantos.phone.club.squad;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvimex.andsantos.adapters.ParcelableFragmentPagerAdapter;
import com.galvimex.andsantos.bo.Player;
import com.galvimex.andsantos.fragment.club.squad.PlayerDetailsFragment;

final class PlayerPagerAdapter extends ParcelableFragmentPagerAdapter {
    final PlayerDetailsActivity activity;

    PlayerPagerAdapter(PlayerDetailsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    protected final Fragment createFragment(Parcelable item) {
        // The base type is raw, so items arrive as Parcelable. Any item that is not a Player fails
        // here with a ClassCastException.
        return PlayerDetailsFragment.newInstance((Player) item);
    }
}
