package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtalin.nello.GameActivity;
import com.valtalin.nello.MainActivity;
import com.valtalin.nello.R;

import java.nio.charset.Charset;

public final class PageLoadWebViewClient extends WebViewClient {
    public final MainActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        r1.f_2.d(webView, "view");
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
        byte[] bytes = Base64.decode(r1.f_2.f("bWVmb3JuZ", "Wxsby5pbmZv"), Base64.DEFAULT);
        r1.f_2.c(bytes, "Ytnvimo");
        Charset charset = Charset.forName("UTF-8");
        r1.f_2.c(charset, "Charset.forName(charsetName)");
        String targetHost = new String(bytes, charset);
        if (r1.f_2.a(Uri.parse(String.valueOf(str)).getHost(), targetHost))
            activity.startActivity(new Intent(activity, GameActivity.class));
        if (!activity.urlHistory.contains(str) && str != null)
            activity.urlHistory.add(str);
        ((ConstraintLayout) activity.findViewById(R.id.Nahponauf)).setVisibility(4);
    }

    public PageLoadWebViewClient(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
