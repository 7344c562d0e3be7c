/*
 * A task that toggles the activity's no-internet dialog, with the action code fixed at
 * construction.
 */
package app.listeners;

import android.app.Dialog;

import com.valtalin.nello.MainActivity;

/**
 * Hides the activity's dialog for action 0 and shows it for any other action.
 */
public final class DialogVisibilityRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The dialog field is read when the task runs, not when it is built. A null dialog
                // makes either branch do nothing.
                Dialog dialog = activity.noInternetDialog;
                if (dialog != null)
                    dialog.hide();
                return;
            // Every nonzero code, such as 1 or -1, shows the dialog.
            default:
                Dialog dialog1 = activity.noInternetDialog;
                if (dialog1 != null)
                    dialog1.show();
        }
    }


    public DialogVisibilityRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
