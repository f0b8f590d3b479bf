package app.remove.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import ixvelio.app.remove.R;

/**
 * The grid's placeholder tile for an item whose page is still loading.
 */
public final class LoadingModel extends EpoxyModelWithHolder<BareHolder> {

  @NonNull
  @Override
  protected BareHolder createNewHolder(@NonNull ViewParent parent) {
    return new BareHolder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_loading_image_view;
  }
}
