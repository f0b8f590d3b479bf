/*
 * EngineCallback that forwards each matrix update to delegate.a() and ignores the engine and the
 * matrix themselves. Readiness only null-checks the engine.
 */
package app.core;

import android.graphics.Matrix;

import kotlin.jvm.internal.Intrinsics;

public final class EngineCallbackDelegate implements EngineCallback {
    public final m_2 delegate;

    public EngineCallbackDelegate(m_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEngineReady(k_2 engine) {
        Intrinsics.checkNotNullParameter(engine, "engine");
    }

    @Override
    public final void updateMatrix(k_2 engine, Matrix matrix) {
        Intrinsics.checkNotNullParameter(engine, "engine");
        // The matrix is neither checked nor passed on.
        this.delegate.a();
    }
}
