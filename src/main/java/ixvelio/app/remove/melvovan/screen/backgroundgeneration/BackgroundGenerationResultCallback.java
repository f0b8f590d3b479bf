/*
 * Receives results for the background generation activity: an activity result can load more
 * templates, and a fragment result can change the aspect ratio and regenerate. Each handler
 * fetches the activity's view model and starts a coroutine in that model's scope without waiting
 * for it.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import ixvelio.app.remove.melvovan.data.template.AspectRatio;

import util.SnapEditPrefs;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundGenerationResultCallback implements ActivityResultCallback, FragmentResultListener {

    public final BackgroundGenerationActivity activity;

    public BackgroundGenerationResultCallback(BackgroundGenerationActivity backgroundGenerationActivity) {
        this.activity = backgroundGenerationActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result's code and data are never read; whether anything happens depends only on the
        // subscription check below.
        ActivityResult activityResult = (ActivityResult) obj;
        BackgroundGenerationActivity backgroundGenerationActivity = this.activity;
        Intrinsics.checkNotNullParameter(backgroundGenerationActivity, "this$0");
        if (SnapEditPrefs.isSubscriptionValid()) {
            BackgroundGenerationViewModel toolHelper = backgroundGenerationActivity.getToolHelper();
            toolHelper.getClass();
            // Loading runs only when SnapEditPrefs reports a valid subscription; otherwise the
            // callback does nothing.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(toolHelper), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> LoadMoreTemplatesCoroutineKt.loadMoreTemplates(toolHelper, continuation));
        }
    }

    // Fragment result: applies the aspect ratio passed under "data".
    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        BackgroundGenerationActivity backgroundGenerationActivity = this.activity;
        Intrinsics.checkNotNullParameter(backgroundGenerationActivity, "this$0");
        // The request key must be non-null but is otherwise ignored, so every key delivered here
        // is handled the same way.
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "result");
        // A bundle with no AspectRatio under "data" yields null, and the result is dropped with
        // nothing changed.
        AspectRatio aspectRatio = (AspectRatio) bundle.getParcelable("data");
        if (aspectRatio != null) {
            BackgroundGenerationViewModel toolHelper = backgroundGenerationActivity.getToolHelper();
            toolHelper.getClass();
            // The ratio is stored before the launch, so the regenerate coroutine starts after the
            // field already holds the new value.
            toolHelper.aspectRatio = aspectRatio;
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(toolHelper), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> toolHelper.regenerate(continuation));
        }
    }
}
