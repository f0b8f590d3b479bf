/*
 * View model that reads a service name from the saved-state handle and picks two before/after
 * walkthrough image pairs with prompt string ids for it. It publishes them, together with the name
 * and a false shouldGoNext, as a WalkthroughUiState in a MutableStateFlow. Construction then
 * launches SaveOnboardingStateJob in the view-model scope, which writes preferences from the same
 * handle. A missing service defaults to remove_object both here and in that job.
 */
package app.onboarding2;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.base.SubscriptionViewModel;

import app.imagesave.ImageUtils;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

import java.util.List;

import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class OnboardingViewModel extends SubscriptionViewModel {
    /**
     * Holds a WalkthroughUiState; the field is declared with the raw MutableStateFlow type.
     */
    public final MutableStateFlow uiState;
    /**
     * Kept so that SaveOnboardingStateJob can read the "service" key again when it runs.
     */
    public final SavedStateHandle savedStateHandle;

    public OnboardingViewModel(Context context, SavedStateHandle savedStateHandle, AppPreferences appPreferences, ImageUtils imageUtils, SubscriptionRepository subscriptionRepository) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        List list;
        this.savedStateHandle = savedStateHandle;
        // This name is published unchanged, so an unknown service name stays in the state even
        // though it gets the remove_object images.
        String string2 = (String)savedStateHandle.get("service");
        if (string2 == null) {
            string2 = "remove_object";
        }
        String string3 = (String)savedStateHandle.get("service");
        if (string3 == null) {
            string3 = "remove_object";
        }
        // The branches test the string's hash first and then confirm with equals. A name whose
        // hash matches but whose text differs falls through to the remove_object list.
        int n = string3.hashCode();
        if (n != -584346486) {
            if (n != 92962932) {
                if (n == 112850889 && string3.equals("remove_background")) {
                    // Each WalkthroughData entry is a before asset path, an after asset path and a
                    // prompt string resource id; every branch builds exactly two entries.
                    list = CollectionsKt.listOf(new WalkthroughData[]{new WalkthroughData("onboarding/walkthough_remove_bg_1_before.webp", "onboarding/walkthough_remove_bg_1_after.webp", R.string.onboarding_walkthrough_remove_bg_prompt1), new WalkthroughData("onboarding/walkthough_remove_bg_2_before.webp", "onboarding/walkthough_remove_bg_2_after.webp", R.string.onboarding_walkthrough_remove_bg_prompt2)});
                } else {
                    // This is the first of three identical remove_object fallback lists. Any
                    // change to that walkthrough has to be made in all three, or the fallback will
                    // differ depending on which branch a name falls to.
                    list = CollectionsKt.listOf(new WalkthroughData[]{new WalkthroughData("onboarding/walkthough_remove_object_1_before.webp", "onboarding/walkthough_remove_object_1_after.webp", R.string.onboarding_walkthrough_remove_objects_prompt1), new WalkthroughData("onboarding/walkthough_remove_object_2_before.webp", "onboarding/walkthough_remove_object_2_after.webp", R.string.onboarding_walkthrough_remove_objects_prompt2)});
                }
            } else if (string3.equals("anime")) {
                // Example: "anime" reaches this list, while "crop" ends at a remove_object
                // fallback but still publishes "crop" as its service.
                list = CollectionsKt.listOf(new WalkthroughData[]{new WalkthroughData("onboarding/walkthough_anime_1_before.webp", "onboarding/walkthough_anime_1_after.webp", R.string.onboarding_walkthrough_anime_prompt1), new WalkthroughData("onboarding/walkthough_anime_2_before.webp", "onboarding/walkthough_anime_2_after.webp", R.string.onboarding_walkthrough_anime_prompt2)});
            } else {
                list = CollectionsKt.listOf(new WalkthroughData[]{new WalkthroughData("onboarding/walkthough_remove_object_1_before.webp", "onboarding/walkthough_remove_object_1_after.webp", R.string.onboarding_walkthrough_remove_objects_prompt1), new WalkthroughData("onboarding/walkthough_remove_object_2_before.webp", "onboarding/walkthough_remove_object_2_after.webp", R.string.onboarding_walkthrough_remove_objects_prompt2)});
            }
        } else if (string3.equals("enhance_image")) {
            list = CollectionsKt.listOf(new WalkthroughData[]{new WalkthroughData("onboarding/walkthough_enhance_1_before.webp", "onboarding/walkthough_enhance_1_after.webp", R.string.onboarding_walkthrough_enhance_prompt1), new WalkthroughData("onboarding/walkthough_enhance_2_before.webp", "onboarding/walkthough_enhance_2_after.webp", R.string.onboarding_walkthrough_enhance_prompt2)});
        } else {
            list = CollectionsKt.listOf(new WalkthroughData[]{new WalkthroughData("onboarding/walkthough_remove_object_1_before.webp", "onboarding/walkthough_remove_object_1_after.webp", R.string.onboarding_walkthrough_remove_objects_prompt1), new WalkthroughData("onboarding/walkthough_remove_object_2_before.webp", "onboarding/walkthough_remove_object_2_after.webp", R.string.onboarding_walkthrough_remove_objects_prompt2)});
        }
        // Navigation state starts with shouldGoNext set to false.
        this.uiState = StateFlowKt.MutableStateFlow(new WalkthroughUiState(list, string2, false));
        // Launched after savedStateHandle is assigned, which the job depends on. With the default
        // start it runs on its own schedule, not inside this constructor.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveOnboardingStateJob(this, null));
    }
}
