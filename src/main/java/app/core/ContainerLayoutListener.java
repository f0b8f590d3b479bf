/*
 * On each global layout pass, reads the engine's container size. When that size is positive and
 * differs from the one stored on the engine's transformer (fields j and k), it stores the new size
 * there and calls f with e()'s result.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final k_2 engine;

    public ContainerLayoutListener(k_2 engine) {
        Intrinsics.checkNotNullParameter(engine, "");
        this.engine = engine;
    }

    @Override
    public final void onGlobalLayout() {
        k_2 engine = this.engine;
        View view = engine.c;
        // The container is late-initialised, so reading it before it is set throws instead of
        // returning null.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        float width = (float) view.getWidth();
        View view2 = engine.c;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        float height = (float) view2.getHeight();
        vi.a_2 transformer = engine.i;
        transformer.getClass();
        // Zero-size or repeated layouts are skipped, e.g. 1080x1920 reported twice triggers only
        // one update.
        if (!(width <= 0.0F || height <= 0.0F) && (width != transformer.j || height != transformer.k)) {
            transformer.j = width;
            transformer.k = height;
            transformer.f(transformer.e(), false);
        }
    }
}
