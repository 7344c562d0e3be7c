package app.listeners;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valtalin.nello.MainActivity;

public final class WebViewConfigurer extends n5.c_2 implements m5.a_2 {
    public final MainActivity activity;

    @Override
    public Object a() {
        Object value = activity.webView.getValue();
        r1.f_2.c(value, "<get-Iffmiquef>(...)");
        WebSettings settings = (((WebView)value).getSettings());
        r1.f_2.c(settings, "Iffmiquef.settings");
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);

        value = activity.webView.getValue();
        r1.f_2.c(value, "<get-Iffmiquef>(...)");
        return (WebView) value;
    }

    public WebViewConfigurer(MainActivity mainActivity) {
        super(0);
        activity = mainActivity;
    }
}
