/*
 * Base for crop-menu entries, each carrying an id, a label string resource and an icon resource.
 * getLabel resolves labelRes through the given Context on each call, and subclasses such as
 * FixedRatio override the getters.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class CropOption {
  public final String id;

  public final int labelRes;

  public final int iconRes;

  public CropOption(int labelRes, String id, int iconRes) {
    this.id = id;
    this.labelRes = labelRes;
    this.iconRes = iconRes;
  }

  public int getIconRes() {
    return iconRes;
  }

  public String getId() {
    return id;
  }

  public String getLabel(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The string is looked up on each call, so it follows the passed Context's resources.
    String string = context.getString(labelRes);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    return string;
  }

  /** The option's name in analytics. */
  public String optionId() {
    return id;
  }
}
