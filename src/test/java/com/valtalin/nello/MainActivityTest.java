/*
 * Tests the web-view screen MainActivity under Robolectric. It covers the first URL and the web
 * view settings, the no-internet dialog and network callback, the URL history and back navigation,
 * and the file chooser. Nothing is fetched: page loads are simulated by calling the installed
 * WebViewClient's onPageFinished, and loaded reads the last URL given to loadUrl. Network state is
 * driven through Robolectric's connectivity shadow.
 */
package com.valtalin.nello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.FileChooserChromeClient;
import app.listeners.PageLoadWebViewClient;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Pages on a host other than the one the activity loads first, so they take the path where the
     * page stays in the web view.
     */
    private static final String PAGE_A = "https://example.org/a";
    private static final String PAGE_B = "https://example.org/b";
    private static final String PAGE_C = "https://example.org/c";

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Idling the main looper runs anything the activity posted during setup, so tests see its
     * state after that work.
     */
    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String loaded(MainActivity activity) {
        return shadowOf(activity.getWebView()).getLastLoadedUrl();
    }

    private static void finishPage(MainActivity activity, String url) {
        WebViewClient client = shadowOf(activity.getWebView()).getWebViewClient();
        client.onPageFinished(activity.getWebView(), url);
    }

    private static void assertStarted(Class<?> expected, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstRunLoadsOwnAddressWithStoredUidAndSetsUpWebView() {
        MainActivity activity = start().get();
        WebView webView = activity.getWebView();

        // The loaded URL must end with the UID as an afid parameter exactly as "?&afid=<uid>", and
        // the same UID must be kept in the activity's preferences.
        String uid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        assertEquals(uid, activity.prefs.getString("Smsaqes", null));
        assertTrue(loaded(activity).endsWith("?&afid=" + uid));
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getLoadWithOverviewMode());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof FileChooserChromeClient);
        assertTrue(shadowOf(webView).getWebViewClient() instanceof PageLoadWebViewClient);
    }

    @Test
    public void offlineTryAgainKeepsDialogUntilConnectedThenLoads() {
        // The current network is saved so it can be restored later; with no active network the
        // activity sees itself offline at creation.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button tryAgain = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("No Internet Connection", title.getText().toString());
        assertEquals("Try Again", tryAgain.getText().toString());

        // While still offline, Try Again leaves the dialog open and loads nothing. After the
        // network is restored, the same button closes it and loads the address with the afid
        // parameter.
        tryAgain.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertNull(loaded(activity));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        tryAgain.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(loaded(activity).contains("?&afid="));
    }

    @Test
    public void networkLostShowsDialogBackHidesItAndStopUnregisters() {
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        ConnectivityManager.NetworkCallback callback = activity.getNetworkCallback();
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().contains(callback));

        // Any network object will do; idling after each callback lets UI changes posted to the
        // main thread happen before the dialog is checked.
        callback.onLost(ShadowNetwork.newInstance(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.noInternetDialog.isShowing());
        callback.onAvailable(ShadowNetwork.newInstance(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.noInternetDialog.isShowing());

        // Pausing before stopping follows the lifecycle order the controller expects; stopping
        // must unregister the callback.
        controller.pause().stop();
        assertFalse(shadowOf(connectivity).getNetworkCallbacks().contains(callback));
    }

    @Test
    public void ownHostPageOpensGameKeepsUrlOnceAndHidesCover() {
        MainActivity activity = start().get();
        String own = loaded(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Nahponauf).getVisibility());

        // Two finishes of the same URL leave one history entry, so a repeat of the last URL is not
        // added. The own-host page also opens the welcome screen and hides the loading cover.
        finishPage(activity, own);
        finishPage(activity, own);

        assertStarted(WelcomeActivity.class, activity);
        assertEquals(List.of(own), new ArrayList<>(activity.urlHistory));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Nahponauf).getVisibility());
    }

    @Test
    public void otherHostPageStaysInWebViewOnceInHistoryAndOpensNoGame() {
        MainActivity activity = start().get();
        // A repeated other-host URL is also kept only once, and no screen is started.
        finishPage(activity, PAGE_A);
        finishPage(activity, PAGE_A);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals(List.of(PAGE_A), new ArrayList<>(activity.urlHistory));
    }

    @Test
    public void backLoadsPreviousPageAndWithOnePageLeftLeaves() {
        MainActivity activity = start().get();
        finishPage(activity, PAGE_A);
        finishPage(activity, PAGE_B);

        // Back drops the current page B from history and reloads A; with only A left, the next
        // back finishes the activity.
        activity.onBackPressed();
        assertEquals(PAGE_A, loaded(activity));
        assertEquals(List.of(PAGE_A), new ArrayList<>(activity.urlHistory));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historySavedOnStopIsRestoredInOrderOnNextLaunch() {
        ActivityController<MainActivity> first = start();
        finishPage(first.get(), PAGE_A);
        finishPage(first.get(), PAGE_B);
        finishPage(first.get(), PAGE_C);
        // The comma checks that each URL comes back whole: four pages saved on stop must return as
        // the same four entries, in order.
        String withComma = "https://example.org/list?ids=1,2";
        finishPage(first.get(), withComma);
        first.pause().stop();

        // A second launch in the same test reads the history saved by the first; it reloads the
        // last entry and shows the web view.
        MainActivity next = start().get();
        assertEquals(List.of(PAGE_A, PAGE_B, PAGE_C, withComma), new ArrayList<>(next.urlHistory));
        assertEquals(withComma, loaded(next));
        assertEquals(View.VISIBLE, next.getWebView().getVisibility());
    }

    /** What the WebView hands its chrome client; createIntent asks for any file. */
    private static final class FileParams extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[0]; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        /**
         * An open-any-file intent; the activity starts whatever this returns when the page asks
         * for a file.
         */
        @Override public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
    }

    @Test
    public void fileChooserStartsSystemChooserForRequest100() {
        MainActivity activity = start().get();
        WebChromeClient chrome = shadowOf(activity.getWebView()).getWebChromeClient();
        ValueCallback<Uri[]> page = value -> { };

        // Returns true once a chooser activity has been started for result with request code 100;
        // the page's callback is kept in filePathCallback until a result arrives.
        assertTrue(chrome.onShowFileChooser(activity.getWebView(), page, new FileParams()));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // The result's parseResult needs a WebView provider, which Robolectric lacks; the
        // callback waits for it here.
        assertEquals(page, activity.filePathCallback);
    }

    @Test
    public void secondChooserCancelsFirstAndNoChooserAppAnswersFalse() {
        MainActivity activity = start().get();
        WebChromeClient chrome = shadowOf(activity.getWebView()).getWebChromeClient();
        List<Uri[]> first = new ArrayList<>();
        ValueCallback<Uri[]> second = value -> { };

        // A second request while one is pending answers the first callback exactly once with null
        // and keeps the second as the pending one.
        chrome.onShowFileChooser(activity.getWebView(), first::add, new FileParams());
        chrome.onShowFileChooser(activity.getWebView(), second, new FileParams());
        assertEquals(1, first.size());
        assertNull(first.get(0));
        assertEquals(second, activity.filePathCallback);

        // With activity checking on, starting an intent that nothing resolves throws;
        // onShowFileChooser then returns false and leaves no pending callback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(chrome.onShowFileChooser(activity.getWebView(), value -> { }, new FileParams()));
        assertNull(activity.filePathCallback);
    }
}
