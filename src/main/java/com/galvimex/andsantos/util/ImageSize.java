package com.galvimex.andsantos.util;

/**
 * This enum contains all type of size available for a team logo
 */
public enum ImageSize {

	/**
	 * getTeamPhotoUrl switches on these names, not ordinals. HIDEF gets no size suffix.
	 */
	SMALL, MEDIUM, NORMAL, HIDEF, RNDONE
}
