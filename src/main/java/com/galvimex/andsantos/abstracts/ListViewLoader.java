/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.galvimex.andsantos.abstracts;

public interface ListViewLoader {}
