/*
 * Adapts a Kotlin two-argument function to Coil's ImageRequest.Listener by forwarding successful
 * loads only. onSuccess passes the request and its SuccessResult to the function for every
 * classId, while start, cancel and error events are ignored.
 */
package ixvelio.app.remove.screen.preview.customview;

import coil.request.ErrorResult;

public final class ImageRequestCallback implements coil.request.ImageRequest.Listener {
    public final int classId;
    /**
     * Invoked with the ImageRequest and the SuccessResult, on Coil's success callback only.
     */
    public final kotlin.jvm.functions.Function2 callback;

    public ImageRequestCallback(kotlin.jvm.functions.Function2 callback, int i) {
        this.classId = i;
        this.callback = callback;
    }

    @Override
    public final void onCancel(coil.request.ImageRequest imageRequest) {
        switch (this.classId) {
            case 0:
            default:
                break;
        }
    }

    @Override
    public final void onError(coil.request.ImageRequest imageRequest, ErrorResult result) {
        switch (this.classId) {
            case 0:
            default:
                break;
        }
    }

    @Override
    public final void onStart(coil.request.ImageRequest imageRequest) {
        switch (this.classId) {
            case 0:
            default:
                break;
        }
    }

    @Override
    public final void onSuccess(coil.request.ImageRequest imageRequest, coil.request.SuccessResult result) {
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
