/*
 * View model for the gallery image picker, built on the shared subscription view model with image
 * utilities, preferences and the subscription repository. It exposes pickerState, a state flow
 * seeded with a new ImagePickerUiModel for observers to collect, and a mutable cacheFile field
 * that starts as null.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery;

import android.content.Context;

import app.base.SubscriptionViewModel;

import app.imagesave.ImageQueryProjections;
import app.imagesave.ImageUtils;

import ixvelio.app.remove.screen.picker.ImagePickerUiModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

import java.io.File;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class GalleryPickerViewModel extends SubscriptionViewModel {
   public final MutableStateFlow pickerState;
   public final ImageQueryProjections analyticsLogger;
   public File cacheFile;

   public GalleryPickerViewModel(Context context, AppPreferences preferences, ImageUtils imageUtils, ImageQueryProjections analyticsLogger, SubscriptionRepository repository) {
      super(imageUtils, repository, context, preferences);
      this.analyticsLogger = analyticsLogger;
      this.pickerState = StateFlowKt.MutableStateFlow(new ImagePickerUiModel());
      StateFlowKt.MutableStateFlow(Boolean.FALSE);
   }
}
