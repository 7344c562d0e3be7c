/*
 * Builds a Parcel by hand in the layout that ExtendableSavedState's creator reads: a null parent
 * Parcelable, a count, the names, then the bundles. The test reads that Parcel, writes the result
 * to a second Parcel and reads it back. It then checks that both named bundles and their values
 * survive the round trip and that toString lists them.
 */
package com.valtalin.nello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import app.savedstate.ExtendableSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void namedBundlesSurviveParcelRoundTrip() {
        Bundle form = new Bundle();
        form.putString("field", "text");
        Bundle list = new Bundle();
        list.putInt("scroll", 7);
        Parcel source = Parcel.obtain();
        // These writes must follow the order createFromParcel reads in; a change on either side
        // misaligns every later read.
        source.writeParcelable(null, 0);
        source.writeInt(2);
        source.writeStringArray(new String[] {"form", "list"});
        source.writeTypedArray(new Bundle[] {form, list}, 0);
        // Rewinding is required because reads start at the current position, which is the end of
        // the data just written.
        source.setDataPosition(0);

        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(source);
        Parcel written = Parcel.obtain();
        state.writeToParcel(written, 0);
        written.setDataPosition(0);
        ExtendableSavedState copy = ExtendableSavedState.CREATOR.createFromParcel(written);

        assertEquals(2, copy.states.size());
        assertEquals("text", copy.states.get("form").getString("field"));
        assertEquals(7, copy.states.get("list").getInt("scroll"));
        String text = copy.toString();
        assertTrue(text, text.startsWith("ExtendableSavedState{") && text.contains("form=") && text.contains("list="));
    }
}
