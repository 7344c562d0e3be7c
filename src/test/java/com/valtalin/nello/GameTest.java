/*
 * Drives the game screens (welcome, girl choice and quiz) under Robolectric. The tests share the
 * "Ntxutlfuz" preferences: the chosen girl's name sits under "Zzzycuc" and the eight answers under
 * "Ninwzor1" to "Ninwzor8". quizWith seeds the name before building QuizActivity, so the quiz can
 * read it during setup. Screens a click would open are checked through Robolectric's record of
 * started intents rather than by running them.
 */
package com.valtalin.nello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Names in the order of the girl views in the choice layout; each name appears twice, so two
     * different views pick the same girl.
     */
    private static final String[] GIRLS = {"Hattie", "Pamela", "Pamela", "Hattie", "Sandra", "Sandra",
            "Gail", "Gail", "Mildred", "Mildred", "Debra", "Debra"};

    /**
     * Same file name GirlChoiceActivity opens, so values written by its click listeners can be
     * read here.
     */
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("Ntxutlfuz", Context.MODE_PRIVATE);

    private static void assertStarted(Class<?> expected, Activity from) {
        // getNextStartedActivity removes the oldest unread started intent, so each call consumes
        // one; if nothing was started, getComponent throws instead of an assertion failing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private static int resourceOf(Drawable drawable) {
        // Drawables are compared by the resource id they were inflated from, because two
        // separately loaded drawables are different objects.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * apply updates the in-memory preferences at once, so the quiz built on the next line already
     * sees the name during setup.
     */
    private QuizActivity quizWith(String girl) {
        preferences.edit().putString("Zzzycuc", girl).apply();
        return Robolectric.buildActivity(QuizActivity.class).setup().get();
    }

    @Test
    public void welcomeIsFullScreenPortraitOpensGirlChoiceAndBackLeaves() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        int flags = welcome.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, welcome.getRequestedOrientation());

        welcome.findViewById(R.id.Iibtlov2).performClick();
        assertStarted(GirlChoiceActivity.class, welcome);
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void eachGirlViewStoresHerNameAndOpensQuizWithHerPortraitAndGreeting() {
        GirlChoiceActivity choice = Robolectric.buildActivity(GirlChoiceActivity.class).setup().get();
        // The content frame's first child is the layout root, and its direct children are the
        // twelve girl views in layout order.
        ViewGroup grid = (ViewGroup) ((ViewGroup) choice.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(GIRLS.length, grid.getChildCount());
        for (int i = 0; i < GIRLS.length; i++) {
            TextView view = (TextView) grid.getChildAt(i);
            assertEquals(GIRLS[i], view.getText().toString());
            view.performClick();
            assertEquals(GIRLS[i], preferences.getString("Zzzycuc", null));
            Intent next = shadowOf(choice).getNextStartedActivity();
            assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());

            // The quiz is built from the captured intent, as the click would start it. Index 1 of
            // getCompoundDrawables is the top drawable (left, top, right, bottom), which is
            // compared with the quiz portrait.
            QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, next).setup().get();
            assertTrue(text(quiz, R.id.Iibtlov).startsWith("Hi! My name is " + GIRLS[i] + ". "));
            ImageView portrait = quiz.findViewById(R.id.Xcygbze);
            assertEquals(resourceOf(view.getCompoundDrawables()[1]), resourceOf(portrait.getDrawable()));
        }
    }

    @Test
    public void quizIntroShowsChosenGirlAndRoutesItsButtons() {
        QuizActivity quiz = quizWith("Gail");
        ImageView portrait = quiz.findViewById(R.id.Xcygbze);
        assertEquals(R.drawable.labkoaew3, resourceOf(portrait.getDrawable()));
        assertEquals(R.drawable.brayma3, resourceOf(portrait.getBackground()));
        assertTrue(text(quiz, R.id.Iibtlov).startsWith("Hi! My name is Gail. And I like football."));

        // Each click queues one intent, and each assertStarted consumes one in click order.
        quiz.findViewById(R.id.Gilgxinsn1).performClick();
        assertStarted(WelcomeActivity.class, quiz);
        quiz.findViewById(R.id.Gilgxinsn2).performClick();
        assertStarted(GirlChoiceActivity.class, quiz);
        quiz.findViewById(R.id.Edtecakke2).performClick();
        assertStarted(GirlChoiceActivity.class, quiz);
        // On the intro, the first button does not leave the screen: it replaces the greeting with
        // a question about flowers and relabels itself YES.
        quiz.findViewById(R.id.Edtecakke1).performClick();
        assertTrue(text(quiz, R.id.Iibtlov).contains("bouquet of flowers"));
        assertEquals("YES", text(quiz, R.id.Edtecakke1));
    }

    @Test
    public void eightAnswersAreStoredAndGiveTheResult() {
        QuizActivity quiz = quizWith("Debra");
        int first = R.id.Edtecakke1;
        int second = R.id.Edtecakke2;
        // This click leaves the intro; the next eight clicks are the answers. After three of them,
        // the name question shows "Suzanne" on the first button and the chosen girl on the second.
        quiz.findViewById(first).performClick();
        for (int answer : new int[] {first, first, second}) {
            quiz.findViewById(answer).performClick();
        }
        assertEquals("What is the name of the girl you have chosen?", text(quiz, R.id.Iibtlov));
        assertEquals("Suzanne", text(quiz, first));
        assertEquals("Debra", text(quiz, second));
        for (int answer : new int[] {second, first, second, first, first}) {
            quiz.findViewById(answer).performClick();
        }

        // The stored value is not simply which button was pressed. The first button stores 1 for
        // answer one but 0 for answer two, and the second button stores 1 for answers three, four
        // and six. Seven of eight are "1", so the high result shows.
        String[] expected = {"1", "0", "1", "1", "1", "1", "1", "1"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("Ninwzor" + (i + 1), expected[i], preferences.getString("Ninwzor" + (i + 1), null));
        }
        assertEquals("", text(quiz, R.id.Iibtlov));
        assertTrue(text(quiz, first).startsWith("Well done!"));
        // On the result the second button is hidden, leaving only the result text on the first.
        assertEquals(View.INVISIBLE, quiz.findViewById(second).getVisibility());
    }

    @Test
    public void resultIsHighOnlyAboveFive() {
        QuizActivity quiz = quizWith("Hattie");
        SharedPreferences.Editor answers = preferences.edit();
        for (int i = 1; i <= 8; i++) {
            answers.putString("Ninwzor" + i, i <= 5 ? "1" : "0");
        }
        answers.apply();
        quiz.showResult();
        assertTrue(text(quiz, R.id.Edtecakke1).startsWith("It is unlikely"));

        preferences.edit().putString("Ninwzor6", "1").apply();
        quiz.showResult();
        assertTrue(text(quiz, R.id.Edtecakke1).startsWith("Well done!"));
    }

    @Test
    public void backInQuizOpensGirlChoiceAndKeepsQuiz() {
        QuizActivity quiz = quizWith("Sandra");
        // Back in the quiz opens girl choice while leaving the quiz activity alive.
        quiz.onBackPressed();
        assertStarted(GirlChoiceActivity.class, quiz);
        assertFalse(quiz.isFinishing());
    }
}
