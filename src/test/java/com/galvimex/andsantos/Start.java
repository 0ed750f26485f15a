package com.galvimex.andsantos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andsantos.testing.AppHost;
import com.galvimex.andsantos.testing.Feed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The README's start: runs the app with Robolectric as its host and the feed server on
 * stubs/data. It launches SplashActivity (or -Dactivity=CLASS), runs the services the app starts,
 * lets the app's time pass until it is quiet, and follows each activity the app starts; for each
 * one it saves a PNG of the window under target/ and prints the texts on screen.
 *
 *   mvn -q test -Dtest=Start [-Dactivity=com.galvimex.andsantos.phone.CalendarMatchesActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** How long the app's clock runs on each screen: the splash's delay and image loads fit. */
    private static final Duration SCREEN_TIME = Duration.ofSeconds(2);

    @Rule
    public final Feed feed = new Feed(Paths.get("stubs/data"));

    @Test
    public void start() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, System.getProperty("activity", SplashActivity.class.getName()));
        for (int screen = 1; intent != null; screen++) {
            final Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            for (long ran = 0; ran < SCREEN_TIME.toMillis(); ran += 250) {
                AppHost.settle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            AppHost.settle();
            show(screen, activity);
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("-> " + intent + " (outside the app)");
                intent = null;
            }
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        final View window = activity.getWindow().getDecorView();
        final Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        final File png = new File("target", screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : "") + ": " + png);
        printTexts(window);
    }

    private static void printTexts(View view) {
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
