/*
 * Joins BaseAdapter with the AdapterCallbacks contract and adds no members of its own.
 */
package com.galvimex.andsantos.abstracts;

import android.widget.BaseAdapter;

import com.galvimex.utils.adapter.AdapterCallbacks;

public abstract class GenericListAdapter<T, S> extends BaseAdapter implements AdapterCallbacks {
}
