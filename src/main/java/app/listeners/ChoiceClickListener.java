/*
 * Routes clicks on the quiz screen's buttons according to an action code that is fixed when the
 * listener is built. Codes 0, 1 and 3 open another activity. Code 2 rewrites the question and both
 * answer views in place, then rebinds the answers to new listeners with codes 4 and 5. Every code
 * from 4 upward writes "1" or "0" under one of eight preference keys through the activity's shared
 * preferences, then asks the activity to show its next scene. The activity's preferences field
 * must be assigned before any of the storing codes runs.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.valtalin.nello.GirlChoiceActivity;
import com.valtalin.nello.QuizActivity;
import com.valtalin.nello.R;
import com.valtalin.nello.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the story's buttons: the action picks which answer is stored and which scene follows.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 18 each have their own branch. Any other value, such as 19 or -1, falls to the
     * default branch, which stores "0" under the eighth key.
     */
    public final int action;
    /**
     * Host activity that supplies the views, the preferences object and the scene methods called
     * below.
     */
    public final QuizActivity activity;

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its one step, so a click performs exactly one
        // transition.
        switch(action) {
            case 0:

                // Launches the welcome screen; nothing here finishes the quiz activity.
                activity.startActivity(new Intent(activity, WelcomeActivity.class));
                return;
            case 1:

                // Codes 1 and 3 do the same thing: both open the girl-choice screen.
                activity.startActivity(new Intent(activity, GirlChoiceActivity.class));
                return;
            case 2:

                // The three views are looked up on every run of this branch. If an ID is missing
                // from the current layout, findViewById returns null and the setText calls below
                // fail.
                TextView question = (TextView) activity.findViewById(R.id.Iibtlov);
                TextView answer1 = (TextView) activity.findViewById(R.id.Edtecakke1);
                TextView answer2 = (TextView) activity.findViewById(R.id.Edtecakke2);

                question.setText("According to the rules of good form, you need to come with a bouquet of flowers. Will you buy flowers for the lady of the heart?");
                answer1.setText("YES");
                answer2.setText("NO");
                // Replacing the click listeners ties YES to code 4 and NO to code 5. The next tap
                // on these same views therefore stores the first answer instead of running this
                // branch again.
                answer1.setOnClickListener(new ChoiceClickListener(activity, 4));
                answer2.setOnClickListener(new ChoiceClickListener(activity, 5));
                return;
            case 3:

                activity.startActivity(new Intent(activity, GirlChoiceActivity.class));
                return;
            case 4:

                // If the activity never assigned its preferences, the Kotlin runtime helper throws
                // an uninitialized-property exception naming the property. The throw null that
                // follows only tells the compiler that the branch cannot continue.
                SharedPreferences preferences = activity.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the scene switch below does not wait for storage.
                preferences.edit()
                        .putString("Ninwzor1", "1")
                        .apply();

                // YES (code 4) stores "1" under the first key and NO (code 5) stores "0"; both
                // then go to the same order scene.
                activity.showOrderScene();
                return;
            case 5:

                SharedPreferences preferences1 = activity.preferences;
                if (preferences1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences1.edit()
                        .putString("Ninwzor1", "0")
                        .apply();

                activity.showOrderScene();
                return;
            case 6:

                // Unlike the first key, here the lower code 6 stores "0" and code 7 stores "1".
                // Keys 3, 4 and 6 follow this order, while keys 5, 7 and 8 store "1" for the lower
                // code.
                SharedPreferences preferences5 = activity.preferences;
                if (preferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences5.edit()
                        .putString("Ninwzor2", "0")
                        .apply();

                // Codes 6 and 7 both lead to the conversation scene, so the answer changes only
                // the stored value, not the path.
                activity.showConversationScene();
                return;
            case 7:

                SharedPreferences preferences6 = activity.preferences;
                if (preferences6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences6.edit()
                        .putString("Ninwzor2", "1")
                        .apply();

                activity.showConversationScene();
                return;
            case 8:

                SharedPreferences preferences2 = activity.preferences;
                if (preferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences2.edit()
                        .putString("Ninwzor3", "0")
                        .apply();

                // Codes 8 and 9 fill the third key and both move on to the girl-name scene.
                activity.showGirlNameScene();
                return;
            case 9:

                SharedPreferences preferences3 = activity.preferences;
                if (preferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences3.edit()
                        .putString("Ninwzor3", "1")
                        .apply();

                activity.showGirlNameScene();
                return;
            case 10:

                SharedPreferences preferences4 = activity.preferences;
                if (preferences4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences4.edit()
                        .putString("Ninwzor4", "0")
                        .apply();

                // Codes 10 and 11 record the fourth key before the bill scene.
                activity.showBillScene();
                return;
            case 11:

                SharedPreferences preferences7 = activity.preferences;
                if (preferences7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences7.edit()
                        .putString("Ninwzor4", "1")
                        .apply();

                activity.showBillScene();
                return;
            case 12:

                SharedPreferences preferences9 = activity.preferences;
                if (preferences9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences9.edit()
                        .putString("Ninwzor5", "1")
                        .apply();

                // Codes 12 and 13 record the fifth key before the goodbye scene.
                activity.showGoodbyeScene();
                return;
            case 13:

                SharedPreferences preferences10 = activity.preferences;
                if (preferences10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences10.edit()
                        .putString("Ninwzor5", "0")
                        .apply();

                activity.showGoodbyeScene();
                return;
            case 14:

                SharedPreferences preferences14 = activity.preferences;
                if (preferences14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences14.edit()
                        .putString("Ninwzor6", "0")
                        .apply();

                // Codes 14 and 15 record the sixth key before the invitation scene.
                activity.showInvitationScene();
                return;
            case 15:

                SharedPreferences preferences8 = activity.preferences;
                if (preferences8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences8.edit()
                        .putString("Ninwzor6", "1")
                        .apply();

                activity.showInvitationScene();
                return;
            case 16:

                SharedPreferences preferences15 = activity.preferences;
                if (preferences15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences15.edit()
                        .putString("Ninwzor7", "1")
                        .apply();

                // Codes 16 and 17 record the seventh key before the overnight scene.
                activity.showOvernightScene();
                return;
            case 17:

                SharedPreferences preferences12 = activity.preferences;
                if (preferences12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferences12.edit()
                        .putString("Ninwzor7", "0")
                        .apply();

                activity.showOvernightScene();
                return;
            case 18:

                SharedPreferences preferencesI = activity.preferences;
                if (preferencesI == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferencesI.edit()
                        .putString("Ninwzor8", "1")
                        .apply();

                // Code 18 ends the chain: it records "1" under the eighth key and shows the result
                // instead of another scene.
                activity.showResult();
                return;
            // Catches every code not matched above, including 19 and negative values, and records
            // "0" for the last answer before showing the result.
            default:

                SharedPreferences preferencesS = activity.preferences;
                if (preferencesS == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Epbtafvdy");
                    throw null;
                }
                preferencesS.edit()
                        .putString("Ninwzor8", "0")
                        .apply();

                activity.showResult();
        }
    }

    /**
     * Both fields are final, so a listener's behaviour never changes. To give a button a new
     * behaviour, install a new listener, as the branch for code 2 does.
     */
    public ChoiceClickListener(QuizActivity quizActivity, int action) {
        this.action = action;
        activity = quizActivity;
    }
}
