/*
 * Parcelable creator that rebuilds a ResizeActivity.ResizeResult from a parcel and makes typed
 * arrays of it.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize;

import android.os.Parcel;
import android.os.Parcelable;

import ixvelio.app.remove.melvovan.data.template.AspectRatio;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Two aspect ratios and then a string are read in sequence, and readString returns null if
        // null was written.
        return new ResizeActivity.ResizeResult(AspectRatio.CREATOR.createFromParcel(parcel), AspectRatio.CREATOR.createFromParcel(parcel), parcel.readString());
    }

    @Override
    public final Object[] newArray(int n) {
        return new ResizeActivity.ResizeResult[n];
    }
}
