package com.valtalin.nello;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here (README): Robolectric creates the manifest's
 * Application, AnalyticsApplication, as Android does; this starts the manifest's launcher activity
 * and prints what its first screen shows. Surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View webView = activity.findViewById(R.id.Sivrazu);
        View cover = activity.findViewById(R.id.Nahponauf);
        System.out.println(application.getClass().getSimpleName() + " started "
                + activity.getClass().getSimpleName() + ": a web view ("
                + (webView.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ") under its loading cover ("
                + (cover.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + "), the page loading in the web view");
    }
}
