package app.listeners;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valtalin.nello.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebViewConfigurer extends Lambda<WebView> implements Function0<WebView> {
    public final MainActivity activity;

    @Override
    public WebView invoke() {
        Object value = activity.getWebView();
        Intrinsics.checkNotNullExpressionValue(value, "<get-Iffmiquef>(...)");
        WebSettings settings = (((WebView)value).getSettings());
        Intrinsics.checkNotNullExpressionValue(settings, "Iffmiquef.settings");
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);

        value = activity.getWebView();
        Intrinsics.checkNotNullExpressionValue(value, "<get-Iffmiquef>(...)");
        return (WebView) value;
    }

    public WebViewConfigurer(MainActivity mainActivity) {
        super(0);
        activity = mainActivity;
    }
}
