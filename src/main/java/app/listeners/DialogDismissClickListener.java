/*
 * Acts on a click only when the activity reports a network connection. It then closes the given
 * dialog and asks the activity to load its web content again. Without a connection the click does
 * nothing and the dialog stays open.
 */
package app.listeners;

import android.view.View;

import com.valtalin.nello.MainActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog and reloads the content once the network is connected.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        if (activity.isNetworkConnected()) {
            dialog.dismiss();
            activity.loadWebContent();
        }
    }

    public DialogDismissClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
        activity = mainActivity;
        dialog = alertDialog;
    }
}
