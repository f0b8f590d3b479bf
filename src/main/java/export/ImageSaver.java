package export;

import android.graphics.Rect;
import android.graphics.RectF;

import androidx.lifecycle.ViewModel;

import java.util.Stack;

import editorstate.EditorParams;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Hands a crop back to the screen that opened it, as one saved edit with no brush history. */
public final class ImageSaver extends ViewModel {
    public final MutableStateFlow<EditorParams> saved = StateFlowKt.MutableStateFlow(null);

    public final void saveBitmap(String bitmapPath, String maskPath, Rect cropRect) {
        this.saved.setValue(new EditorParams(cropRect == null ? null : new RectF(cropRect), bitmapPath, maskPath, new Stack(), new Stack()));
    }
}
