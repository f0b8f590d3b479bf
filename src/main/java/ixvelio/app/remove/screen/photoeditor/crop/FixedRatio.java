/*
 * Crop option for a fixed aspect ratio, labelled from its two numbers rather than a string
 * resource. It passes -1 as labelRes to CropOption and overrides getLabel to return "X:Y". It
 * keeps its own id and iconRes and overrides the getters to return them. equals and hashCode cover
 * the id, the icon and both ratio terms.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class FixedRatio extends CropOption {
  public final String id;

  public final int iconRes;

  public final int aspectRatioX;

  public final int aspectRatioY;

  public FixedRatio(String id, int iconRes, int aspectRatioX, int aspectRatioY) {
    // No label resource: the label is built from the ratio instead.
    super(-1, id, iconRes);
    this.id = id;
    this.iconRes = iconRes;
    this.aspectRatioX = aspectRatioX;
    this.aspectRatioY = aspectRatioY;
  }

  @Override
  public final int getIconRes() {
    return iconRes;
  }

  @Override
  public final String getId() {
    return id;
  }

  @Override
  public final String getLabel(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The ratio terms are printed as given, not reduced: 16 and 9 give "16:9", while 32 and 18
    // give "32:18".
    return aspectRatioX + ":" + aspectRatioY;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FixedRatio)) return false;
    FixedRatio that = (FixedRatio) other;
    if (!Intrinsics.areEqual(this.id, that.id)) return false;
    if (iconRes != that.iconRes) return false;
    if (aspectRatioX != that.aspectRatioX) return false;
    if (aspectRatioY != that.aspectRatioY) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // The fields are folded in the order equals checks them, multiplying by 31 before each one.
    int result = id.hashCode();
    result = 31 * result + iconRes;
    result = 31 * result + aspectRatioX;
    result = 31 * result + aspectRatioY;
    return result;
  }

  @Override
  public final String toString() {
    return "FixedRatio(id=" + id + ", iconRes=" + iconRes + ", aspectRatioX=" + aspectRatioX + ", aspectRatioY=" + aspectRatioY + ")";
  }
}
