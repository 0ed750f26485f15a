/*
 * Runs one background request per Intent. The int worker-type extra becomes a RequestType by
 * ordinal, and a new worker for that type is built with this service. The worker is then handed to
 * the WorkerService base through runWorker or runWorkerRequiringResult. The base class supplies
 * EXTRA_WORKER_TYPE, those run methods and the sendRequestError/sendRuntimeError replies, so
 * results and errors go back through the base class for the same Intent. A fresh worker is created
 * on every request, and no state is kept between calls apart from the constant log tag. The sender
 * and this service must agree on the order of the RequestType constants, since only the ordinal
 * crosses the Intent.
 */
package com.galvimex.andsantos.data;

import android.content.Intent;
import android.util.Log;

import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.andpush.workers.GetNotificationDetailGSM;
import com.galvimex.andpush.workers.RegisterAllMatchAlertGSM;
import com.galvimex.andpush.workers.RegisterManualAlertsNSApi;
import com.galvimex.andpush.workers.RegisterMatchAlertGSM;
import com.galvimex.andpush.workers.RegisterTeamAlertGSM;
import com.galvimex.andpush.workers.UnRegisterMatchAlertGSM;
import com.galvimex.andpush.workers.UnRegisterTeamAlertGSM;
import com.galvimex.andsantos.data.workers.GetCalendarByMonthWorker;
import com.galvimex.andsantos.data.workers.GetCompetitionsWorker;
import com.galvimex.andsantos.data.workers.GetHistoryWorker;
import com.galvimex.andsantos.data.workers.GetIdolsWorker;
import com.galvimex.andsantos.data.workers.GetImagesWorker;
import com.galvimex.andsantos.data.workers.GetMatchStatsWorker;
import com.galvimex.andsantos.data.workers.GetMatchTimeline;
import com.galvimex.andsantos.data.workers.GetMatchesAlertsWorker;
import com.galvimex.andsantos.data.workers.GetNewsWorker;
import com.galvimex.andsantos.data.workers.GetPrevNextMatchWorker;
import com.galvimex.andsantos.data.workers.GetSquadWorker;
import com.galvimex.andsantos.data.workers.GetStadiumInfoWorker;
import com.galvimex.andsantos.data.workers.GetTitlesWorker;
import com.galvimex.andsantos.data.workers.GetVideosWorker;
import com.galvimex.gsm.workers.GetCardsRankings;
import com.galvimex.gsm.workers.GetMatchLineupWorker;
import com.galvimex.gsm.workers.GetMatchsConfrontationsWorker;
import com.galvimex.gsm.workers.GetRankingWorker;
import com.galvimex.gsm.workers.GetScorersRankings;
import com.galvimex.gsm.workers.GetTeamAlertsWorker;
import com.galvimex.gsm.workers.GetTeamSeasonStats;
import com.galvimex.gsm.workers.GetTeamSeasons;
import com.galvimex.netcoinstagramlib2.worker.InstagramUserMediaRecentWorker;

/**
 * Service that runs the worker matching the request type passed in the Intent.
 */
public class DataService extends WorkerService {

    /**
     * Resolves to "DataService", the tag on every log call in handleRequest.
     */
    private static final String LOG_TAG = DataService.class.getSimpleName();

    /**
     * Executes the worker matching the worker type extra of the Intent.
     */
    @Override
    protected final void handleRequest(Intent intent) {
        // A missing extra yields -1. Any value read here must be a valid RequestType ordinal: for
        // example 2 selects the third declared constant. Reordering or inserting RequestType
        // constants therefore changes which worker an already-built Intent reaches.
        final int requestType = intent.getIntExtra(EXTRA_WORKER_TYPE, -1);
        // This lookup runs before the try block, so an exception thrown by it is not handled by
        // the catch clauses below.
        final RequestType type = RequestType.values()[requestType];
        try {
            // Each case builds its worker inside the try, so a constructor that throws is reported
            // the same way as a failure while the worker runs.
            switch (type) {
                case GET_NOTIFICATION_DETAILS:
                    // Workers come from four packages (push alerts, GSM statistics, this app's
                    // data workers and an Instagram library). All of them are built the same way,
                    // with this service as their first argument.
                    runWorker(intent, new GetNotificationDetailGSM(this));
                    break;
                case GET_MATCH_TIMELINE:
                    runWorker(intent, new GetMatchTimeline(this));
                    break;
                case GET_TEAMS_LINEUPS:
                    runWorker(intent, new GetMatchLineupWorker(this));
                    break;
                case GET_LIVE_CONFRONTATION:
                    // GET_LIVE_CONFRONTATION, GET_CALENDAR and GET_COMPETITIONS are the only types
                    // passed to runWorkerRequiringResult(intent, worker). All other types use
                    // runWorker(intent, worker).
                    runWorkerRequiringResult(intent, new GetMatchsConfrontationsWorker(this));
                    break;
                case GET_CALENDAR:
                    runWorkerRequiringResult(intent, new GetCalendarByMonthWorker(this));
                    break;
                case GET_MATCH_STATS:
                    runWorker(intent, new GetMatchStatsWorker(this));
                    break;
                case GET_NEWS:
                    // GET_NEWS, GET_ALL_NEWS, GET_PHOTOS_NEWS and GET_VIDEO_NEWS all use
                    // GetNewsWorker, and only the RequestType given to its constructor differs.
                    // That argument is therefore what tells the four requests apart.
                    runWorker(intent, new GetNewsWorker(this, RequestType.GET_NEWS));
                    break;
                case GET_ALL_NEWS:
                    runWorker(intent, new GetNewsWorker(this, RequestType.GET_ALL_NEWS));
                    break;
                case GET_PHOTOS_NEWS:
                    runWorker(intent, new GetNewsWorker(this, RequestType.GET_PHOTOS_NEWS));
                    break;
                case GET_VIDEO_NEWS:
                    runWorker(intent, new GetNewsWorker(this, RequestType.GET_VIDEO_NEWS));
                    break;
                case GET_PREV_NEXT_MATCH:
                    runWorker(intent, new GetPrevNextMatchWorker(this));
                    break;
                case GET_COMPETITIONS:
                    runWorkerRequiringResult(intent, new GetCompetitionsWorker(this));
                    break;
                case GET_RANKINGS:
                    runWorker(intent, new GetRankingWorker(this));
                    break;
                case GET_CARD_RANKINGS:
                    runWorker(intent, new GetCardsRankings(this));
                    break;
                case GET_TOP_SCORER_RANKINGS:
                    runWorker(intent, new GetScorersRankings(this));
                    break;
                case GET_VIDEOS:
                    runWorker(intent, new GetVideosWorker(this));
                    break;
                case GET_PHOTOS:
                    runWorker(intent, new GetImagesWorker(this));
                    break;
                case GET_TITLES:
                    runWorker(intent, new GetTitlesWorker(this));
                    break;
                case GET_IDOLS:
                    runWorker(intent, new GetIdolsWorker(this));
                    break;
                case GET_SQUAD:
                    runWorker(intent, new GetSquadWorker(this));
                    break;
                case GET_HISTORY:
                    runWorker(intent, new GetHistoryWorker(this));
                    break;
                case GET_MATCHES_ALERTS:
                    runWorker(intent, new GetMatchesAlertsWorker(this));
                    break;
                // Match alerts and team alerts each have a register worker and an unregister
                // worker. REGISTER_BATCH_MATCH_ALERT below uses its own worker.
                case REGISTER_MATCH_ALERT:
                    runWorker(intent, new RegisterMatchAlertGSM(this));
                    break;
                case UNREGISTER_MATCH_ALERT:
                    runWorker(intent, new UnRegisterMatchAlertGSM(this));
                    break;
                case REGISTER_TEAM_ALERT:
                    runWorker(intent, new RegisterTeamAlertGSM(this));
                    break;
                case UNREGISTER_TEAM_ALERT:
                    runWorker(intent, new UnRegisterTeamAlertGSM(this));
                    break;
                case GET_TEAM_ALERTS:
                    runWorker(intent, new GetTeamAlertsWorker(this));
                    break;
                case GET_STADIUM_INFO:
                    runWorker(intent, new GetStadiumInfoWorker(this));
                    break;
                case GET_TEAM_STATS:
                    runWorker(intent, new GetTeamSeasonStats(this));
                    break;
                case GET_TEAM_SEASONS:
                    runWorker(intent, new GetTeamSeasons(this));
                    break;
                case REGISTER_BATCH_MATCH_ALERT:
                    runWorker(intent, new RegisterAllMatchAlertGSM(this));
                    break;
                case REGISTER_MANUAL_PUSH:
                    runWorker(intent, new RegisterManualAlertsNSApi(this));
                    break;
                case GET_INSTAGRAM_USER_MEDIA_RECENT:
                    runWorker(intent, new InstagramUserMediaRecentWorker(this));
                    break;
                // Reached for any RequestType constant without a case above. The caller gets the
                // same reply as after a checked-exception failure, but no exception is logged.
                default:
                    Log.e(LOG_TAG, "This worker type is not implemented");
                    sendRequestError(intent);
                    break;
            }
        } catch (final RuntimeException e) {
            // This catch must stay before catch (Exception), because Java rejects a subclass catch
            // after its superclass. Runtime failures go to sendRuntimeError(intent), while checked
            // ones go to sendRequestError(intent).
            Log.e(LOG_TAG, "RuntimeException", e);
            sendRuntimeError(intent);
        } catch (final Exception e) {
            Log.e(LOG_TAG, "Error", e);
            sendRequestError(intent);
        }
    }
}
