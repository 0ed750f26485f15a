/*
 * Immutable statistic row: a label plus home and away values; StatsListAdapter shows -1 for both
 * as 0.
 */
package com.galvimex.andsantos.fragment;

public final class StatItem {
	public final String label;
	public final int homeValue;
	public final int awayValue;

	public StatItem(String label, int homevalue, int awayValue) {
		this.label = label;
		this.homeValue = homevalue;
		this.awayValue = awayValue;
	}
}
