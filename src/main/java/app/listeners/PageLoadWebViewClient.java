package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtalin.nello.MainActivity;
import com.valtalin.nello.R;
import com.valtalin.nello.WelcomeActivity;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class PageLoadWebViewClient extends WebViewClient {
    public final MainActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap favicon) {
        super.onPageStarted(webView, str, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        CookieManager.getInstance().flush();
        byte[] bytes = Base64.decode(Intrinsics.stringPlus("bWVmb3JuZ", "Wxsby5pbmZv"), Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(bytes, "Ytnvimo");
        Charset charset = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(charset, "Charset.forName(charsetName)");
        String targetHost = new String(bytes, charset);
        if (Intrinsics.areEqual(Uri.parse(String.valueOf(str)).getHost(), targetHost))
            activity.startActivity(new Intent(activity, WelcomeActivity.class));
        if (!activity.urlHistory.contains(str) && str != null)
            activity.urlHistory.add(str);
        ((ConstraintLayout) activity.findViewById(R.id.Nahponauf)).setVisibility(4);
    }

    public PageLoadWebViewClient(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
