/*
 * Wraps a GPUImage filter whose settings subclasses update from an integer level in apply.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview.adjust;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;


import kotlin.jvm.internal.Intrinsics;

public abstract class AdjustFilter {
	public final GPUImageFilter filter;

	public abstract void apply(int value);

	public AdjustFilter(GPUImageFilter filter) {
		Intrinsics.checkNotNullParameter(filter, "filter");
		this.filter = filter;
	}

	/**
	 * Linear map where 0 gives min and 100 gives max; e.g. 50 over -1..1 gives 2*50/100 - 1 = 0.
	 */
	public static float interpolate(int value, float min, float max) {
		return (max - min) * value / 100.0f + min;
	}
}
