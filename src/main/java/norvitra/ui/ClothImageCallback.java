/*
 * Coil listener for a backdrop tile's thumbnail: success and error both hide the tile's loading
 * spinner, so a failed load does not leave it spinning.
 */
package norvitra.ui;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

/** Hides the tile's spinner once its thumbnail loaded or failed. */
public final class ClothImageCallback implements ImageRequest.Listener {
    public final BackdropItemView view;
    public final int kind;

    public ClothImageCallback(BackdropItemView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ImageRequest request, SuccessResult result) {
        // 8 is View.GONE, so the spinner also gives up its layout space.
        this.view.binding.loadingProgress.setVisibility(8);
    }

    @Override
    public void onError(ImageRequest request, ErrorResult result) {
        this.view.binding.loadingProgress.setVisibility(8);
    }
}
