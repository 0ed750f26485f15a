/*
 * Shows one player's profile: newInstance packs the Player into the fragment arguments, and
 * onViewCreated unpacks it and fills the layout's text fields and photo. It starts no data
 * request, so the inherited request callbacks are left empty.
 */
package com.galvimex.andsantos.fragment.club.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.andsantos.abstracts.NetcoDataFragment;
import com.galvimex.andsantos.bo.Player;
import com.galvimex.andsantos.data.RequestType;
import com.galvimex.andsantos.views.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayerDetailsFragment extends NetcoDataFragment {

    private static final String EXTRA_PLAYER = "extra_player";

    public static PlayerDetailsFragment newInstance(Player player) {
        Bundle data = new Bundle();
        data.putParcelable(EXTRA_PLAYER, player);

        PlayerDetailsFragment fragment = new PlayerDetailsFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.player_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on newInstance having stored the Player under EXTRA_PLAYER; the fields below are
        // read without a null check on the player itself.
        Player player = getArguments().getParcelable(EXTRA_PLAYER);

        // Name
        ((TextView) view.findViewById(R.id.squad_players_title)).setText(player.title);

        ImageView image = (ImageView) view.findViewById(R.id.image);
        // Null and empty URLs both go to the placeholder branch; otherwise Picasso shows the
        // placeholder while loading and crops the downloaded image into a circle.
        if (player.image != null && !player.image.isEmpty()) {
            Picasso.with(getActivity().getBaseContext()).load(player.image)
                    .fit()
                    .transform(new CircleTransformation())
                    .fit().centerCrop()
                    .placeholder(R.drawable.squad_placeholder).into(image);
        } else {
            image.setImageDrawable(getActivity().getBaseContext().getResources().getDrawable(R.drawable.squad_placeholder));
        }

        // Position
        ((TextView) view.findViewById(R.id.squad_players_posicao)).setText(player.position);

        // Country
        ((TextView) view.findViewById(R.id.player_from)).setText(player.birthplace);

        // Birth Date
        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            // The Date constructor takes milliseconds since the epoch, so the value is used in
            // that unit; the formatter then renders it as day/month/four-digit year in the
            // device's default time zone.
            long bornsec = player.getBirthTime();
            String showdate = formatter.format(new Date(bornsec));
            ((TextView) view.findViewById(R.id.birthday)).setText(showdate);
        } catch (Exception e) {
            // A null birth date throws. The birthday view then keeps whatever text the layout gave
            // it.
            e.printStackTrace();
        }

        // Height
        ((TextView) view.findViewById(R.id.height)).setText(player.height);

        // Weight
        ((TextView) view.findViewById(R.id.weight)).setText(player.weight);


        // Games
        ((TextView) view.findViewById(R.id.games)).setText(String.valueOf(player.gamesPlayed));

        // Score
        ((TextView) view.findViewById(R.id.score)).setText(String.valueOf(player.goals));

        // Camisa
        TextView camisa = ((TextView) view.findViewById(R.id.camisa));
        // A shirt number of 0 is shown as "-"; any other value, such as 10, is shown as its digits
        // through String.valueOf, since an int passed straight to setText would be read as a
        // string resource id.
        if (player.shirtNumber != 0)
            camisa.setText(String.valueOf(player.shirtNumber));
        else
            camisa.setText("-");
    }

    /**
     * This class starts no request itself, so neither callback has work to do.
     */
    @Override
    public void onRequestFinishedSuccess(RequestType type, Bundle result) {
        // Do nothing
    }

    @Override
    public void onRequestFinishedError(RequestType type, Bundle errorBundle) {
        // Do nothing
    }
}
