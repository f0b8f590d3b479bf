/*
 * Backs a property with an entry in a Fragment's arguments Bundle, keyed by key or, when key is
 * null, by the property's name. Reads fall back to defaultValue.
 */
package app.media;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import app.ui.util.UiUtils;
import kotlin.properties.ReadWriteProperty;

public final class FragmentBundleDelegate<T> implements ReadWriteProperty<Object, T> {
    public final Object defaultValue;
    public final String key;

    public FragmentBundleDelegate(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // thisRef must be a Fragment, or the cast throws. A missing Bundle, a missing key and a
        // stored null all yield defaultValue.
        Bundle arguments = ((Fragment) thisRef).getArguments();
        String str = this.key;
        if (str == null) {
            str = property.getName();
        }
        Object obj = arguments != null ? arguments.get(str) : null;
        // The cast to T is unchecked, so a stored value of another type fails only where the
        // caller uses it.
        return (T) (obj == null ? this.defaultValue : obj);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Fragment fragment = (Fragment) thisRef;
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            // Creating and attaching a Bundle lets the first write work on a fragment made without
            // arguments.
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        String str = this.key;
        if (str == null) {
            str = property.getName();
        }
        // Writing null removes the entry, so the next read returns defaultValue again.
        if (value != null) {
            UiUtils.putAnyValue(arguments, str, value);
        } else {
            arguments.remove(str);
        }
    }
}
