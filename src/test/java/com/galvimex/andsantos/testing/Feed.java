package com.galvimex.andsantos.testing;

import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Runs stubs/FeedServer.java on a fresh data folder for a test and points the JVM's proxy and
 * trust-store settings at it, so the app's own URLs are answered from the files the test puts.
 */
public final class Feed extends ExternalResource {

    private final Path source;
    private Process server;
    private Path data;

    public Feed() {
        this(null);
    }

    /** A feed that starts with a copy of the files under source (the README's start: stubs/data). */
    public Feed(Path source) {
        this.source = source;
    }

    @Override
    protected void before() throws Throwable {
        data = Files.createTempDirectory("feed");
        if (source != null) {
            try (Stream<Path> files = Files.walk(source)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    put(source.relativize(file).toString(), Files.readAllBytes(file));
                }
            }
        }
        File keystore = new File("target/feedserver-ca.p12");
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/FeedServer.java", "0",
                data.toString(), keystore.getAbsolutePath()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String ready = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (ready == null) {
            throw new IllegalStateException("the feed server did not start");
        }
        String port = ready.replaceAll(".*port=(\\d+).*", "$1");
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", keystore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @Override
    protected void after() {
        try {
            endRequestsOnTheirWay();
        } finally {
            server.destroy();
        }
    }

    /**
     * Lets the requests that the app's own threads still have on their way (an image, an older
     * page of tweets, a retry) end while this server answers. Their answers land in this test's
     * loopers, which are cleared with it, so none fails at the server's end and is sent again in
     * the next test, to that test's server. The threads are the Twitter API client's and Picasso's
     * executors; both are shut down, and the next test's app makes its own.
     */
    private static void endRequestsOnTheirWay() {
        try {
            Field picasso = Picasso.class.getDeclaredField("singleton");
            Field dispatcher = Picasso.class.getDeclaredField("dispatcher");
            Field service = dispatcher.getType().getDeclaredField("service");
            Field calls = TwitterApiClient.class.getDeclaredField("executor");
            for (Field field : new Field[]{picasso, dispatcher, service, calls}) {
                field.setAccessible(true);
            }
            List<ExecutorService> executors = new ArrayList<ExecutorService>();
            Picasso images = (Picasso) picasso.get(null);
            if (images != null) {
                executors.add((ExecutorService) service.get(dispatcher.get(images)));
                picasso.set(null, null);
            }
            try {
                executors.add((ExecutorService) calls.get(TwitterCore.getInstance().getApiClient()));
            } catch (IllegalStateException notStarted) {
                // a test without the Twitter kit
            }
            for (ExecutorService executor : executors) {
                executor.shutdown();
                if (!executor.awaitTermination(20, TimeUnit.SECONDS)) {
                    throw new IllegalStateException("the app's requests did not end");
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the answer for http(s)://HOST/PATH at "HOST/PATH" (with "?QUERY" for one query only; a
     * path that ends in "/" is answered from its "index").
     */
    public Feed put(String hostPath, String content) throws IOException {
        return put(hostPath, content.getBytes(StandardCharsets.UTF_8));
    }

    public Feed put(String hostPath, byte[] content) throws IOException {
        Path file = data.resolve(hostPath.endsWith("/") ? hostPath + "index" : hostPath);
        Files.createDirectories(file.getParent());
        Files.write(file, content);
        return this;
    }

    /** The requests the server got, one JSON line each: method, url, headers, body. */
    public List<String> requests() throws IOException {
        Path log = data.resolve("requests.log");
        return Files.exists(log) ? Files.readAllLines(log, StandardCharsets.UTF_8) : new ArrayList<String>();
    }
}
