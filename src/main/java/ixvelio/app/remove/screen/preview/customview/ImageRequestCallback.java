package ixvelio.app.remove.screen.preview.customview;

import j8.r_2;

/**
 * Image request listener that does nothing on cancel, b or c. It forwards only a's request and
 * result to the callback, and both classId branches do the same.
 */
public final class ImageRequestCallback implements j8.h_2 {
    public final int classId;
    public final kotlin.jvm.functions.Function2 callback;

    public ImageRequestCallback(kotlin.jvm.functions.Function2 callback, int i) {
        this.classId = i;
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        switch (this.classId) {
            case 0:
            default:
                break;
        }
    }

    @Override
    public final void c(coil.request.ImageRequest imageRequest, r_2 result) {
        switch (this.classId) {
            case 0:
            default:
                break;
        }
    }

    @Override
    public final void b(coil.request.ImageRequest imageRequest) {
        switch (this.classId) {
            case 0:
            default:
                break;
        }
    }

    @Override
    public final void a(coil.request.ImageRequest imageRequest, j8.d_2 result) {
        switch (this.classId) {
            case 0:
                this.callback.invoke(imageRequest, result);
                break;
            default:
                this.callback.invoke(imageRequest, result);
                break;
        }
    }
}
