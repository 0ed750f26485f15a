package com.galvimex.gsm.workers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.interfaces.BaseWorker;
import com.galvimex.gsm.SortOrder;
import com.galvimex.gsm.StringResourceIds;

import java.util.Locale;

/**
 * A team's calendar, month by month: {"current_index":2, "index":["01-2015", ...],
 * "flux":{"01-2015":[match, ...], ...}}, a match in the shape of
 * {@link com.galvimex.gsm.bo.Match}. The app's subclass parses it.
 */
public abstract class GetCalendarByMonthWorker extends BaseWorker {

    private static final String URL = "http://www.soccerdata.example/gsmsoccerexp/list_match_by_month/%d/%d/%s/%s.ijson";

    public GetCalendarByMonthWorker(Context context) {
        super(context);
    }

    @Override
    public String getUrl(Bundle params) {
        // The default team when TeamId is absent, months in ascending order when Order is, and
        // the device language when lang is.
        long teamId = params.getLong("TeamId", -1);
        if (teamId == -1) {
            teamId = Long.parseLong(mContext.getString(StringResourceIds.defaultTeamId));
        }
        final SortOrder order = SortOrder.values()[params.getInt("Order", SortOrder.ASCENDING.ordinal())];
        final String lang = TextUtils.isEmpty(params.getString("lang")) ? Locale.getDefault().getLanguage() : params
                .getString("lang");

        return String.format(Locale.US, URL, params.getLong("GsmAppIdapp"), teamId, order.key, lang);
    }
}
