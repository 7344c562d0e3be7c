/*
 * When invoked, turns on wide viewport, DOM storage, JavaScript and overview-mode loading for the
 * activity's web view, then returns that same view. It fits anywhere a Kotlin Function0 producing
 * a WebView is expected.
 */
package app.listeners;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valtalin.nello.MainActivity;

import kotlin.jvm.functions.Function0;

public final class WebViewConfigurer implements Function0<WebView> {
    public final MainActivity activity;

    @Override
    public WebView invoke() {
        // getWebView is called twice, so both calls must return the same instance for the returned
        // view to carry these settings.
        WebSettings settings = activity.getWebView().getSettings();
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);

        return activity.getWebView();
    }

    public WebViewConfigurer(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
