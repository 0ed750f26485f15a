/*
 * Player version of the details pager: it packs the player list and starting index into an Intent,
 * and it supplies the adapter that builds one page per player.
 */
package com.galvimex.andsantos.phone.club.squad;

import android.content.Context;
import android.content.Intent;

import com.galvimex.andsantos.adapters.ParcelableFragmentPagerAdapter;
import com.galvimex.andsantos.bo.Player;
import com.galvimex.andsantos.phone.club.DetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailsActivity extends DetailsActivity<Player> {

    public static void launch(Context context, List<Player> players, int position) {
        Intent intent = new Intent(context, PlayerDetailsActivity.class);
        // The list is copied into an ArrayList because the Parcelable list extra only accepts that
        // type. Each Player is parcelled into the Intent.
        intent.putParcelableArrayListExtra(EXTRA_ITEMS, new ArrayList<>(players));
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected ParcelableFragmentPagerAdapter<Player> getPagerAdapter() {
        // Called from the base onCreate, so a fresh adapter is bound to this activity's fragment
        // manager for each creation.
        return new PlayerPagerAdapter(this, getSupportFragmentManager());
    }
}
