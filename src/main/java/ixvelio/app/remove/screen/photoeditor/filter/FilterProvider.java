/*
 * Holds a GPUImage for the given Context, created lazily on the first filters.getValue() call and
 * reused after that.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import kotlin.jvm.internal.Intrinsics;

public final class FilterProvider {
  public final kotlin.Lazy<GPUImage> filters;

  public FilterProvider(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The lambda captures context, so that Context stays referenced for as long as this provider
    // lives.
    this.filters = kotlin.LazyKt.lazy(() -> new GPUImage(context));
  }
}
