/*
 * Builds image URLs on one media host for team logos and photos. Each team id goes in a folder
 * named after the next multiple of 1000 above it. Gallery URLs are built by joining a path and a
 * file name.
 */
package com.galvimex.andsantos.util;

import android.util.Log;

import com.galvimex.andsantos.bo.GalleryFeed;

public final class TeamUrls {

    /**
     * Built the correct url to get the team logo, or the generic logo when withTeamLogo is false
     */
    public static String getTeamLogoUrl(long teamId, boolean withTeamLogo) {
        String link;
        if (withTeamLogo) {
            // teamId / 1000 is integer division, so floor changes nothing. teamId 2345 gives 2,
            // then 3000, and the link ends in teams/3000/2345.png. teamId 1000 lands in 2000.
            int baseURL = (int) (Math.floor(teamId / 1000) + 1) * 1000;
            link = String.format("http://www.thefanclub.com/gsm_medias/soccer/teams/%s/%s.png",
                    String.valueOf(baseURL), teamId);
            Log.d("AppHelper", "AppHelper getTeamLogoUrl " + link);
        } else {
            link = "http://www.thefanclub.com/gsm_medias/soccer/teams_50x50/generic.png";
        }
        return link;
    }

    /**
     * Built the correct url to get the team photo with the correct {@link ImageSize}
     */
    public static String getTeamPhotoUrl(long teamId, ImageSize imageSize) {
        final String teamIdStr = Long.toString(teamId);
        String baseSize = "";
        switch (imageSize) {
            case RNDONE:
                baseSize = "_rndone";
                break;
            case NORMAL:
                baseSize = "_50x50";
                break;
            case MEDIUM:
                baseSize = "_25x25";
                break;
            case SMALL:
                baseSize = "_20x20";
                break;
            case HIDEF:
                baseSize = "";
                break;
            default:
                baseSize = "";
                break;
        }
        // Same bucket as the logo URL, computed in double. teamId 2345 with MEDIUM gives
        // teams_25x25/3000/2345.png, while HIDEF and the default case both use the plain teams
        // folder.
        long baseURL = ((long) (Math.floor(teamId / 1000.0) + 1)) * 1000;
        final String link = String.format("http://www.thefanclub.com/gsm_medias/soccer/teams%s/%s/%s.png", baseSize, Long.toString(baseURL), teamIdStr);
        Log.d("AppHelper", "AppHelper getTeamPhotoUrl " + link);
        return link;
    }

    public static String getGalleryUrl(GalleryFeed image) {
        // No separator is added, so filePath must already end with one.
        return image.filePath + image.filename;
    }
}
