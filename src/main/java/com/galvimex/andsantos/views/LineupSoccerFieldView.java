package com.galvimex.andsantos.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andsantos.R;
import com.galvimex.gsm.bo.LineupPlayer;

import java.util.List;

/**
 * Relative layout that draws a lineup as name pins on a field 100 units wide and 60 high. setData
 * posts a LineupPlacementTask, which sets mScaleX and mScaleY and then calls addPlayerPos for each
 * placed player. The away side is mirrored on both axes. The pin size comes from dimension
 * resources and is used to offset each pin from its point.
 */
public class LineupSoccerFieldView extends RelativeLayout {

    /**
     * Logical field size. Player coordinates are expected within 0 to 100 horizontally and 0 to 60
     * vertically.
     */
    static final float WIDTH_FOOTBALL_FIELD = 100;
    static final float HEIGHT_FOOTBALL_FIELD = 60;
    private Context mContext;
    private int mPinWidth, mPinHeight;
    /**
     * Pixels per field unit. These stay package-visible because LineupPlacementTask writes them
     * before adding pins.
     */
    float mScaleX, mScaleY;

    public LineupSoccerFieldView(Context context) {
        super(context);
        this.mContext = context;
        initialize(context);
    }

    public LineupSoccerFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initialize(context);
    }

    public LineupSoccerFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initialize(context);
    }

    @SuppressLint("NewApi")
    public void setData(List<LineupPlayer> players, boolean isHome) {
        // We post a task cause if the view hasn't had time to measure itself, we have a width/height = 0
        post(new LineupPlacementTask(this, players, isHome));
    }

    private void initialize(Context context) {
        mPinWidth = context.getResources().getDimensionPixelOffset(R.dimen.match_details_lineups_player_view_width);
        mPinHeight = context.getResources().getDimensionPixelOffset(R.dimen.match_details_lineups_player_view_height);
    }

    /**
     * For the home side, the pin's top edge sits on the point. Away coordinates are flipped on
     * both axes and shifted up by the pin height, so the pin's bottom edge sits on the point. For
     * example, an away player at 20,10 with a scale of 5 and a pin height of 40 gets x = 80 * 5 =
     * 400 and y = 50 * 5 - 40 = 210.
     */
    final void addPlayerPos(LineupPlayer player, boolean isHome) {
        int x;
        int y;
        final int playerX = player.xPosition.position;
        final int playerY = player.yPosition.position;
        if (isHome) {
            x = Math.round(playerX * mScaleX);
            y = Math.round(playerY * mScaleY);
        } else {
            x = Math.round((WIDTH_FOOTBALL_FIELD - playerX) * mScaleX);
            y = Math.round((HEIGHT_FOOTBALL_FIELD - playerY) * mScaleY) - mPinHeight;
        }

        // Subtracting half the pin width centres the pin horizontally on x.
        int left = x - mPinWidth / 2;
        // The position is set through margins from the top-left, which RelativeLayout applies when
        // no alignment rules are given.
        final RelativeLayout.LayoutParams playerViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        playerViewParams.leftMargin = left;
        playerViewParams.topMargin = y;
        final View playerView = getPin(player);
        // Ids are assigned in order from the current child count before each pin is added: 0, 1, 2
        // and so on.
        playerView.setId(getChildCount());
        addView(playerView, playerViewParams);
    }

    private View getPin(LineupPlayer player) {
        // A new pin view is inflated for every player, labelled with the player's name.
        final View view = View.inflate(mContext, R.layout.match_details_lineup_player_view, null);
        final TextView nameTv = (TextView) view.findViewById(R.id.name);
        nameTv.setText(player.name);
        return view;
    }
}
