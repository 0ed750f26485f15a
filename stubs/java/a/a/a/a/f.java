/*
 * Stand-in for the kit loader of the app's crash-report and Twitter SDK (outside code, not served
 * by any registry): it starts each kit that it is given with the application's context.
 */
package a.a.a.a;

import android.content.Context;

public final class f {

    /** A kit that the loader starts. */
    public abstract static class Kit {
        protected abstract void onStart(Context context);
    }

    private f() {
    }

    public static void a(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context.getApplicationContext());
        }
    }
}
