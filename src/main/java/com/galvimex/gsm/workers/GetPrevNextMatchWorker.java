/*
 * Fetches the previous and next match of one team and returns them as Match objects. getUrl
 * combines a team id, a URL parameter from string resources and the device language; parseJson
 * reads the optional prev and next objects under flux.
 */
package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.interfaces.BaseJsonObjectWorker;
import com.galvimex.gsm.StringResourceIds;
import com.galvimex.gsm.bo.Match;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * A worker for getting the prev/next match by team
 */
public class GetPrevNextMatchWorker extends BaseJsonObjectWorker {

    private static final String FLUX = "flux";
    private static final String PREV = "prev";
    private static final String NEXT = "next";

    private String url = "http://soccerdata.example/gsmsoccerexp/get_prevnextmatch_by_team/%s/%s/%s.ijson";

    /**
     * Kept so that parseJson can build Match objects and getUrl can read string resources.
     */
    private Context mContext;

    public GetPrevNextMatchWorker(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Bundle parseJson(JSONObject rootJson, Bundle out) {
        // Holds zero, one or two matches. prev is added first when present, so if prev is missing
        // the next match sits at position 0.
        ArrayList<Match> infos = new ArrayList<Match>();

        JSONObject flux = rootJson.optJSONObject(FLUX);

        if (flux != null) {
            if (flux.optJSONObject(PREV) != null) {
                infos.add(new Match(mContext, flux.optJSONObject(PREV)));
            }

            if (flux.optJSONObject(NEXT) != null) {
                infos.add(new Match(mContext, flux.optJSONObject(NEXT)));
            }
        }

        // The list is written into the passed-in out Bundle, which is also the return value; a
        // reply without flux yields an empty list.
        out.putParcelableArrayList("result", infos);

        return out;
    }

    @Override
    public String getUrl(Bundle params) {

        String teamId = params.getString("TeamId") != null ? params.getString("TeamId") : mContext
                .getString(StringResourceIds.defaultTeamId);

        // Formatted with Locale.US. The last path segment is the device language code, for example
        // fr on a French device.
        return String.format(Locale.US, url, teamId, mContext.getString(StringResourceIds.prevNextUrlParameter),
                Locale.getDefault().getLanguage());
    }
}
