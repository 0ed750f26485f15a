package com.galvimex.andsantos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays Android's part in a test: runs each service the app starts (one instance per class,
 * created, sent each start command, destroyed once it stops itself or is stopped), and idles the
 * main and background loopers until nothing is due; delayed tasks stay queued.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Runs until quiet: a request a screen sends reaches its service, the service's worker runs,
     * and the result reaches the screen (and whatever that sends next, in turn).
     */
    public static void settle() {
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        final Map<String, ServiceController<?>> running = new HashMap<String, ServiceController<?>>();
        final Map<String, Integer> lastStartIds = new HashMap<String, Integer>();
        do {
            for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
                final String name = intent.getComponent().getClassName();
                ServiceController<?> controller = running.get(name);
                if (controller == null) {
                    controller = Robolectric.buildService(serviceClass(name), intent).create();
                    running.put(name, controller);
                    lastStartIds.put(name, 0);
                }
                final int startId = lastStartIds.get(name) + 1;
                lastStartIds.put(name, startId);
                controller.withIntent(intent).startCommand(0, startId);
            }
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            for (Intent intent; (intent = app.getNextStoppedService()) != null; ) {
                final ServiceController<?> controller = running.remove(intent.getComponent().getClassName());
                if (controller != null) {
                    controller.destroy();
                }
            }
            for (String name : running.keySet().toArray(new String[0])) {
                final ShadowService service = shadowOf(running.get(name).get());
                final int stopId = service.getStopSelfId();
                if (service.isStoppedBySelf() && (stopId == 0 || stopId == lastStartIds.get(name))) {
                    running.remove(name).destroy();
                }
            }
        } while (app.peekNextStartedService() != null || !quiet());
    }

    private static boolean quiet() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().isAlive() && !shadowOf(looper).isIdle()) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started " + name + ", which this build lacks", e);
        }
    }
}
