/*
 * Saved view state that carries a map from string keys to Bundles alongside the parent's state.
 * Writing and reading must stay in step: the parent state comes first, then an int count, then a
 * string array of keys, then a typed Bundle array. Keys and values are paired by index, so entry i
 * of each array belongs together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    /**
     * The ClassLoaderCreator variant passes its loader on so the superclass can rebuild the parent
     * state; the plain variant passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }
    };

    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count sizes both arrays before reading, because readStringArray and readTypedArray
        // fill arrays of an existing length, and that length must match what was written. For
        // example, a count of 2 reads two keys and then two Bundles.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] savedStates = new Bundle[size];
        source.readTypedArray(savedStates, Bundle.CREATOR);

        states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], savedStates[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent state is written first to match the superclass constructor, which reads it
        // back before the count.
        dest.writeParcelable(getSuperState(), flags);
        int size = states.size();
        dest.writeInt(size);
        String[] keys = new String[size];
        Bundle[] savedStates = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = states.keyAt(i);
            savedStates[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        // Each Bundle is written with flags 0 rather than the caller's flags.
        dest.writeTypedArray(savedStates, 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The identity hash in hex tells instances apart in logs, since the map contents alone may
        // be equal.
        sb.append("ExtendableSavedState{")
            .append(Integer.toHexString(System.identityHashCode(this)))
            .append(" states=")
            .append(states)
            .append("}");
        return sb.toString();
    }
}
