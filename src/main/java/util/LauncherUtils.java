/*
 * Static helpers that act through Launcher.instance or the main looper, so launchPackage needs
 * Launcher.instance to be set.
 */
package util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lw.hitechlauncher3.Launcher;

/**
 * Starting apps and passing home-screen events.
 */
public final class LauncherUtils {

    /**
     * Starts the package's launch activity in a new task; a package with none is ignored.
     */
    public static void launchPackage(String pkg) {
        // The package manager returns null for a package with no launcher activity, which the
        // check below skips.
        Intent intent = Launcher.instance.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Launcher.instance.startActivity(intent);
        }
    }

    /**
     * Runs the event on the main thread when the action is "BIND_VIEW" (bind the widget to its
     * data again), the one action the widgets send.
     */
    public static void sendEvent(Runnable event, String action) {
        if ("BIND_VIEW".equals(action)) {
            // post queues the event even when called on the main thread, so it runs after the
            // current work and never inside the caller.
            new Handler(Looper.getMainLooper()).post(event);
        }
    }
}
