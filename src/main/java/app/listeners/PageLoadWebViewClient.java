/*
 * Keeps all navigation inside the web view. After each page finishes, it saves cookies, records
 * the URL in the activity's history list and hides a view. When the loaded page's host equals a
 * host decoded from a Base64 constant, it also opens the welcome screen.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtalin.nello.MainActivity;
import com.valtalin.nello.R;
import com.valtalin.nello.WelcomeActivity;

import java.nio.charset.Charset;

public final class PageLoadWebViewClient extends WebViewClient {
    public final MainActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning false lets the web view load every URL itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap favicon) {
        super.onPageStarted(webView, str, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Flushing writes the cookies to persistent storage so sessions survive a restart.
        CookieManager.getInstance().flush();
        byte[] bytes = Base64.decode("bWVmb3JuZ" + "Wxsby5pbmZv", Base64.DEFAULT);
        Charset charset = Charset.forName("UTF-8");
        String targetHost = new String(bytes, charset);
        // String.valueOf turns a null URL into the text "null", so parsing never receives null.
        // That text has no host, so it cannot match.
        if (targetHost.equals(Uri.parse(String.valueOf(str)).getHost()))
            activity.startActivity(new Intent(activity, WelcomeActivity.class));
        // Each URL is added at most once, found by a linear contains check over the list.
        if (!activity.urlHistory.contains(str) && str != null)
            activity.urlHistory.add(str);
        // INVISIBLE hides the view but keeps its space in the layout.
        activity.findViewById(R.id.Nahponauf).setVisibility(View.INVISIBLE);
    }

    public PageLoadWebViewClient(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
