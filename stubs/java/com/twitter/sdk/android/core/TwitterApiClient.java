/*
 * Stand-in for the Twitter SDK's TwitterApiClient and its services (outside code): each call
 * fetches the Twitter REST API v1.1's JSON over HTTPS with HttpURLConnection on a worker thread,
 * parses it into the models with Gson and calls back on the main thread.
 */
package com.twitter.sdk.android.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.twitter.sdk.android.core.models.Search;
import com.twitter.sdk.android.core.models.Tweet;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each service method packs its non-null arguments into ordered name/value pairs, and call
 * URL-encodes them, runs fetch on a daemon worker thread and posts the result or a
 * TwitterException back to the main looper. fetch opens one HttpURLConnection per request, writes
 * POST parameters as a form body and parses the JSON reply with Gson into the requested type.
 * Unlike the SDK's client, which signs each request with OAuth for the active session, this stub
 * sends no authorization header at all.
 */
public class TwitterApiClient {

    static final String API_URL = "https://api.twitter.com/1.1/";
    private static final Type TWEET_LIST = new TypeToken<List<Tweet>>() { }.getType();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "twitter-api");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private final StatusesService statusesService = new StatusesService();
    private final SearchService searchService = new SearchService();
    private final FavoriteService favoriteService = new FavoriteService();

    public StatusesService getStatusesService() {
        return statusesService;
    }

    public SearchService getSearchService() {
        return searchService;
    }

    public FavoriteService getFavoriteService() {
        return favoriteService;
    }

    public class StatusesService {

        public void userTimeline(Long userId, String screenName, Integer count, Long sinceId,
                                 Long maxId, Boolean trimUser, Boolean excludeReplies,
                                 Boolean contributorDetails, Boolean includeRts,
                                 Callback<List<Tweet>> cb) {
            call("GET", "statuses/user_timeline.json", params("user_id", userId,
                    "screen_name", screenName, "count", count, "since_id", sinceId,
                    "max_id", maxId, "trim_user", trimUser, "exclude_replies", excludeReplies,
                    "contributor_details", contributorDetails, "include_rts", includeRts),
                    TWEET_LIST, cb);
        }

        public void homeTimeline(Integer count, Long sinceId, Long maxId, Boolean trimUser,
                                 Boolean excludeReplies, Boolean contributorDetails,
                                 Boolean includeEntities, Callback<List<Tweet>> cb) {
            call("GET", "statuses/home_timeline.json", params("count", count,
                    "since_id", sinceId, "max_id", maxId, "trim_user", trimUser,
                    "exclude_replies", excludeReplies, "contributor_details", contributorDetails,
                    "include_entities", includeEntities), TWEET_LIST, cb);
        }

        public void show(Long id, Boolean trimUser, Boolean includeMyRetweet,
                         Boolean includeEntities, Callback<Tweet> cb) {
            call("GET", "statuses/show.json", params("id", id, "trim_user", trimUser,
                    "include_my_retweet", includeMyRetweet, "include_entities", includeEntities),
                    Tweet.class, cb);
        }

        public void retweet(Long id, Boolean trimUser, Callback<Tweet> cb) {
            call("POST", "statuses/retweet/" + id + ".json", params("trim_user", trimUser),
                    Tweet.class, cb);
        }

        public void unretweet(Long id, Boolean trimUser, Callback<Tweet> cb) {
            call("POST", "statuses/unretweet/" + id + ".json", params("trim_user", trimUser),
                    Tweet.class, cb);
        }
    }

    public class SearchService {

        public void tweets(String query, String geocode, String lang, String locale,
                           String resultType, Integer count, String until, Long sinceId,
                           Long maxId, Boolean includeEntities, Callback<Search> cb) {
            call("GET", "search/tweets.json", params("q", query, "geocode", geocode,
                    "lang", lang, "locale", locale, "result_type", resultType, "count", count,
                    "until", until, "since_id", sinceId, "max_id", maxId,
                    "include_entities", includeEntities), Search.class, cb);
        }
    }

    public class FavoriteService {

        public void create(Long id, Boolean includeEntities, Callback<Tweet> cb) {
            call("POST", "favorites/create.json", params("id", id,
                    "include_entities", includeEntities), Tweet.class, cb);
        }

        public void destroy(Long id, Boolean includeEntities, Callback<Tweet> cb) {
            call("POST", "favorites/destroy.json", params("id", id,
                    "include_entities", includeEntities), Tweet.class, cb);
        }
    }

    // name, value pairs; a null value is left out
    private static Map<String, String> params(Object... pairs) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                params.put((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        return params;
    }

    // GET sends the parameters in the query, POST as a form
    private <T> void call(final String method, final String path, Map<String, String> params,
                          final Type type, final Callback<T> cb) {
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.appendQueryParameter(param.getKey(), param.getValue());
        }
        final String query = form.build().getEncodedQuery();
        executor.execute(() -> {
            try {
                final T data = fetch(method, path, query == null ? "" : query, type);
                mainHandler.post(() -> cb.success(new Result<>(data)));
            } catch (IOException | JsonParseException e) {
                final TwitterException error = new TwitterException(method + " " + path + ": " + e.getMessage(), e);
                mainHandler.post(() -> cb.failure(error));
            }
        });
    }

    private <T> T fetch(String method, String path, String query, Type type) throws IOException {
        boolean get = "GET".equals(method);
        URL url = new URL(API_URL + path + (get && !query.isEmpty() ? "?" + query : ""));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod(method);
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any status of 400 or above becomes a plain IOException carrying only the code. The
            // SDK instead reads Twitter's error body into its API exception, with the error code.
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream();
                 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                T data = gson.fromJson(reader, type);
                if (data == null) {
                    throw new JsonParseException("empty answer");
                }
                return data;
            }
        } finally {
            connection.disconnect();
        }
    }
}
