/*
 * Deferred job that rebuilds the lineup view's player pins. It clears the old children, computes
 * the pixels per field unit from the view's current size, and adds one pin per player that has
 * both coordinates. It must run after the view has been measured, because the scale comes from
 * getWidth and getHeight.
 */
package com.galvimex.andsantos.views;

import com.galvimex.gsm.bo.LineupPlayer;

import java.util.List;

final class LineupPlacementTask implements Runnable {

    final LineupSoccerFieldView view;
    final List<LineupPlayer> players;
    /**
     * If true, coordinates are used as given; if false, the view mirrors them for the away side.
     */
    final boolean isHome;

    /**
     * isHome is passed on as addPlayerPos's isHome flag.
     */
    LineupPlacementTask(LineupSoccerFieldView view, List<LineupPlayer> players, boolean isHome) {
        this.view = view;
        this.players = players;
        this.isHome = isHome;
    }

    @Override
    public final void run() {
        // Pins from an earlier setData call are removed, so each run shows only the current list.
        view.removeAllViews();
        final int paddingLeft = view.getPaddingLeft();
        final int paddingRight = view.getPaddingRight();
        final int paddingTop = view.getPaddingTop();
        final int paddingBottom = view.getPaddingBottom();
        // Field units map onto the padded content area. A 520 pixel wide view with 10 pixels of
        // padding on each side gives 500 / 100 = 5 pixels per unit.
        view.mScaleX = ((float) view.getWidth() - paddingLeft - paddingRight) / LineupSoccerFieldView.WIDTH_FOOTBALL_FIELD;
        view.mScaleY = ((float) view.getHeight() - paddingTop - paddingBottom) / LineupSoccerFieldView.HEIGHT_FOOTBALL_FIELD;

        if (players != null && !players.isEmpty()) {
            for (final LineupPlayer player : players) {

                // Players missing either coordinate are skipped, because addPlayerPos dereferences
                // both.
                if (player.yPosition == null || player.xPosition == null) {
                    continue;
                }

                view.addPlayerPos(player, isHome);
            }
        }

        view.invalidate();
        view.requestLayout();
    }
}
