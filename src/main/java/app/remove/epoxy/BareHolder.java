package app.remove.epoxy;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

/**
 * Holder for layouts bound without child view references. bindView stores nothing.
 */
public final class BareHolder extends EpoxyHolder {
  @Override public final void bindView(@NonNull View itemView) {
    // No child views to look up.
  }
}
