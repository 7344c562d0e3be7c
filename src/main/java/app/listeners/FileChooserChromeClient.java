/*
 * Serves file inputs in the activity's web view. It launches the system picker for a result with
 * request code 100 and stores the page's callback on the activity, so the code that handles
 * request 100 can pass back the chosen URIs.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valtalin.nello.MainActivity;

public final class FileChooserChromeClient extends WebChromeClient {
    public final MainActivity activity;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A callback still pending from an earlier chooser is first answered with null, which
        // cancels that request, so the activity holds at most one callback.
        ValueCallback<Uri[]> callback = activity.filePathCallback;
        if (callback != null) {
            callback.onReceiveValue(null);
            activity.filePathCallback = null;
        }

        activity.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent, 100);
            return true;
        } catch (ActivityNotFoundException e) {
            activity.filePathCallback = null;
            return false;
        }
    }

    public FileChooserChromeClient(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
