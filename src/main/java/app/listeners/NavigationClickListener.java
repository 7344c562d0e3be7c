/*
 * Routes taps from two screens. On the choice screen it saves a picked name under "Zzzycuc" and
 * opens QuizActivity. On WelcomeActivity it opens GirlChoiceActivity. The constructor fixes the
 * index and host, and onClick switches on that index and casts host to the activity type its
 * branch expects. QuizActivity reads the saved name in onCreate, so the name is written before the
 * quiz is started.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valtalin.nello.GirlChoiceActivity;
import com.valtalin.nello.QuizActivity;
import com.valtalin.nello.WelcomeActivity;

public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 11 expect a GirlChoiceActivity host, and every other
     * value expects a WelcomeActivity host.
     */
    public final int index;
    /**
     * Declared as Object so one field serves both constructors; each branch casts it back, and a
     * host of the wrong type for the index throws ClassCastException when clicked.
     */
    public final Object host;

    /**
     * Fixes the index at 12, outside 0-11, so every click lands in the default branch.
     */
    public NavigationClickListener(WelcomeActivity host) {
        this.index = 12;
        this.host = host;
    }

    /**
     * The caller must pass 0 to 11 here, because any other index reaches the default branch, which
     * casts this host to WelcomeActivity.
     */
    public NavigationClickListener(GirlChoiceActivity host, int index) {
        this.index = index;
        this.host = host;
    }

    // Indices 0-11 store the chosen girl's name and open the quiz; any other index opens the girl choice screen
    @Override
    public final void onClick(View v) {
        // Indices come in pairs that store the same name: 0 and 3 both store "Hattie", and 1 and 2
        // both store "Pamela". So twelve indices yield six names, one for each name check in
        // QuizActivity.onCreate.
        switch (index) {
            case 0: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a screen opening the same preferences file in this process sees
                // the name right away.
                activity.preferences.edit().putString("Zzzycuc", "Hattie").apply();
                // Started only after the name is stored, because QuizActivity reads it in its
                // onCreate.
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 1: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Pamela").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 2: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Pamela").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 3: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Hattie").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 4: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Sandra").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 5: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Sandra").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 6: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Gail").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 7: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Gail").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 8: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Mildred").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 9: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Mildred").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 10: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Debra").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            case 11: {
                GirlChoiceActivity activity = (GirlChoiceActivity) host;
                activity.preferences.edit().putString("Zzzycuc", "Debra").apply();
                activity.startActivity(new Intent(activity, QuizActivity.class));
                return;
            }
            default: {
                // Reached only through the WelcomeActivity constructor, whose index 12 matches no
                // case.
                Activity activity = (WelcomeActivity) host;
                // The welcome screen is not finished here, so it stays below the choice screen.
                activity.startActivity(new Intent(activity, GirlChoiceActivity.class));
                return;
            }
        }
    }
}
