/*
 * Coroutine body that decodes the image at the editor's current editing uri and saves it to the
 * gallery, returning what saveImageToGallery returns. create binds a fresh instance to a
 * continuation, and invoke runs invokeSuspend with Unit. The body has no suspension point, so one
 * call runs it to the end.
 */
package app.editor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.imagesave.ImageUtils;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.text.StringsKt;

public final class LoadAndSaveBitmap extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel viewModel;

    public LoadAndSaveBitmap(final EditorViewModel editorViewModel, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new LoadAndSaveBitmap(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((LoadAndSaveBitmap) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(result);
            final EditorViewModel viewModel = this.viewModel;
            final ContentResolver contentResolver = viewModel.getContext().getContentResolver();
            final MutableStateFlow<EditorUiState> uiState = viewModel.uiState;
            final InputStream stream = contentResolver.openInputStream(((EditorUiState) uiState.getValue()).editingUri);
            final Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(stream);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
            final String uriString = ((EditorUiState) uiState.getValue()).editingUri.toString();
            // Case-sensitive suffix test: a uri ending in ".png" saves as PNG, while ".PNG" or any
            // other ending saves as JPEG.
            final Bitmap.CompressFormat format = StringsKt.endsWith(uriString, ".png", false) ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG;
            final ImageUtils scope = viewModel.getBitmapHandler();
            // decodeStream returns null for undecodable data, and this check then throws.
            Intrinsics.checkNotNull(bitmap);
            return scope.saveImageToGallery(bitmap, viewModel.getContext().getString(ixvelio.app.remove.R.string.app_name), format, true, (Boolean) viewModel.getWatermarkEnabled().getValue());
        } catch (Throwable cause) {
            // Every failure, including a checked IOException from the stream, leaves invokeSuspend
            // unwrapped.
            throw sneakyThrow(cause);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
