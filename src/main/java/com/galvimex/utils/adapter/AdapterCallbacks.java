package com.galvimex.utils.adapter;

/**
 * Marks a list adapter of this app's generic kind; it asks nothing of its implementers.
 */
public interface AdapterCallbacks {
}
