/*
 * Holds the single ImageView of the image tile, looked up by its ivImage id when Epoxy hands over
 * the inflated item view.
 */
package app.remove.epoxy;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import ixvelio.app.remove.R;

/**
 * 单张图片View
 */
@SuppressLint("NonConstantResourceId")
public final class SnapImageHolder extends EpoxyHolder {
  public ImageView image;

  @Override public final void bindView(@NonNull View itemView) {
    image = itemView.findViewById(R.id.ivImage);
  }
}
