/*
 * Listener interface with two hooks that each take the engine: readiness and a Matrix update.
 */
package app.core;

import android.graphics.Matrix;

public interface EngineCallback {
    void onEngineReady(k_2 engine);

    void updateMatrix(k_2 engine, Matrix matrix);
}
