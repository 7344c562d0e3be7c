package app.listeners;

import android.view.View;

import com.valtalin.nello.MainActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the dialog and reloads the content once the network is connected.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        AppCompatDialog dialog = this.dialog;
        int i = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$Vtpucwhys");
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
