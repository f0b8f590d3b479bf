/*
 * Parcelable creator that rebuilds a ResizeActivity.ResizeData from a parcel and makes typed
 * arrays of it.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ixvelio.app.remove.melvovan.data.template.AspectRatio;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The parcel is read in sequence as aspect ratio, then background item, then a Uri through
        // readParcelable, so the writer must use this same order or fields are misread.
        return new ResizeActivity.ResizeData(AspectRatio.CREATOR.createFromParcel(parcel), EditorMenuBackgroundItem.CREATOR.createFromParcel(parcel), (Uri)parcel.readParcelable(ResizeActivity.ResizeData.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int n) {
        return new ResizeActivity.ResizeData[n];
    }
}
