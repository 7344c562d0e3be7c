package app.listeners;

import android.view.View;

import com.valtalin.nello.MainActivity;

import d.p_2;

/**
 * Dismisses the dialog and reloads the content once the network is connected.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        p_2 dialog = this.dialog;
        int i = MainActivity.DEFAULT_FLAG;
        r1.f_2.d(activity, "this$0");
        r1.f_2.d(dialog, "$Vtpucwhys");
        if (activity.isNetworkConnected()) {
            dialog.dismiss();
            activity.loadWebContent();
        }
    }

    public DialogDismissClickListener(MainActivity mainActivity, androidx.appcompat.app.b_2 alertDialog) {
        activity = mainActivity;
        dialog = alertDialog;
    }
}
