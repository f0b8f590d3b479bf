/*
 * Serves the crop screen's two buttons with one listener class, chosen by classId. The done branch
 * reads the crop window from the CropImageView and starts CropCoroutine in the view model's scope.
 * The close branch pops the navigation back stack. Each branch then logs its own analytics event
 * with an empty bundle, after the main action.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.canhub.cropper.CropImageView;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

import databinding.ColorPickerBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

// classId 0 handles the done button, any other value the close button.
public final class CropClickListener implements View.OnClickListener {
    public final int classId;
    public final CropImageFragment this$0;

    public CropClickListener(CropImageFragment cropImageFragment, int classId) {
        this.classId = classId;
        this.this$0 = cropImageFragment;
    }

    @Override
    public final void onClick(View view) {
        int classId = this.classId;
        CropImageFragment cropImageFragment = this.this$0;
        switch (classId) {
            case 0:
                int stable = CropImageFragment.stable;
                Intrinsics.checkNotNullParameter(cropImageFragment, "this$0");
                ColorPickerBinding binding = cropImageFragment.binding;
                // Throws NullPointerException if the fragment's binding field is null when the
                // click arrives.
                Intrinsics.checkNotNull(binding);
                // The cropper library returns this rectangle relative to the source bitmap, and it
                // can be null when no image is loaded.
                Rect cropRect = ((CropImageView) binding.cropImageView).getCropRect();
                CropViewModel viewModel = cropImageFragment.getViewModel();
                // The crop runs in viewModelScope rather than the view's scope, so it outlives
                // this click. It is cancelled only when the view model is cleared.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CropCoroutine(cropRect, viewModel));
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_RESULT_CROP_CLICK_DONE", bundle);
                return;
            default:
                int stable2 = CropImageFragment.stable;
                Intrinsics.checkNotNullParameter(cropImageFragment, "this$0");
                // Leaves the crop screen without starting any crop work.
                androidx.navigation.fragment.FragmentKt.findNavController(cropImageFragment).popBackStack();
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_RESULT_CROP_CLICK_CLOSE", bundle2);
                return;
        }
    }
}
