package com.galvimex.andsantos.views;

/**
 * Lets a container ask external code whether its content can still scroll upward.
 */
public interface CanChildScrollUpCallback {

    boolean canChildScrollUp();
}
