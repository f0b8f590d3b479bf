/*
 * Keeps the inflated item view itself as root, so the camera model can set its click listener.
 */
package app.remove.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

public final class CameraHolder extends EpoxyHolder {
    public View root;


    @Override
    public final void bindView(@NonNull View itemView) {
        root = itemView;
    }
}
