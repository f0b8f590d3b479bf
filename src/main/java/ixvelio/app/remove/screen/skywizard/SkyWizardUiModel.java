/*
 * Immutable snapshot of the sky editor screen: the bitmaps, the background groups, the selected
 * tab and item, two alpha values, an overlay colour, the loading and save results, the error and
 * popup flags, the remaining save count and an export target. Writers never change a snapshot in
 * place. They build a new one with copy and its bit mask and place it in a MutableStateFlow, and
 * the UI updater redraws from each snapshot it receives. equals and hashCode compare every field,
 * which lets the flow tell a real change from a repeat.
 */
package ixvelio.app.remove.screen.skywizard;

import android.graphics.Bitmap;
import android.net.Uri;


import error.BackgroundSelection;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


import ixvelio.app.remove.data.SaveImageResult;

public final class SkyWizardUiModel {
    public final Bitmap editBitmap;
    public final Bitmap maskBitmap;
    /**
     * Read by the UI updater as a list of EditBackgroundItem, one per tab.
     */
    public final List backgrounds;
    /**
     * Indexes into backgrounds; the UI updater calls list.get with it, so it must stay inside the
     * list whenever the list is non-empty.
     */
    public final int selectedTabIndex;
    /**
     * Null or empty means no sky is selected, which disables saving and clears the sky image.
     */
    public final String selectedItemId;
    /**
     * Percent scale from 0 to 100; the UI divides by 100, so 60 gives a view alpha of 0.6.
     */
    public final float skyAlpha;
    /**
     * Same 0 to 100 scale as skyAlpha, applied to the average-colour overlay.
     */
    public final float averageColorAlpha;
    public final Integer averageColor;
    /**
     * Non-null while a loading dialog should show; null dismisses it.
     */
    public final BackgroundSelection progressLoading;
    public final SaveImageResult saveImageResult;
    public final boolean shouldShowSaveImagePopup;
    public final boolean hasError;
    public final Integer availableSaveCount;
    /**
     * Once non-null, the UI finishes the activity with this URI as its result.
     */
    public final Uri exportUri;

    public SkyWizardUiModel(Bitmap bitmap, Bitmap bitmap2, List list, int selectedTabIndex, String str, float skyAlpha, float averageColorAlpha, Integer num, BackgroundSelection backgroundSelection, SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup, boolean hasError, Integer num2, Uri uri) {
        this.editBitmap = bitmap;
        this.maskBitmap = bitmap2;
        this.backgrounds = list;
        this.selectedTabIndex = selectedTabIndex;
        this.selectedItemId = str;
        this.skyAlpha = skyAlpha;
        this.averageColorAlpha = averageColorAlpha;
        this.averageColor = num;
        this.progressLoading = backgroundSelection;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
        this.hasError = hasError;
        this.availableSaveCount = num2;
        this.exportUri = uri;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the argument.
    public static SkyWizardUiModel copy(SkyWizardUiModel skyWizardUiModel, Bitmap bitmap, Bitmap bitmap2, List list, int selectedTabIndex, String str, float skyAlpha, float averageColorAlpha, Integer num, BackgroundSelection backgroundSelection, SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup, boolean hasError, Integer num2, Uri uri, int mask) {
        // Bit order follows the constructor: 1 editBitmap, 2 maskBitmap, 4 backgrounds, and so on,
        // ending with 8192 exportUri. For example, mask 15359 sets every bit except 1024, so only
        // shouldShowSaveImagePopup takes the argument and everything else is kept.
        Bitmap bitmap3 = (mask & 1) != 0
                ? skyWizardUiModel.editBitmap : bitmap;
        Bitmap bitmap4 = (mask & 2) != 0
                ? skyWizardUiModel.maskBitmap : bitmap2;
        List list2 = (mask & 4) != 0
                ? skyWizardUiModel.backgrounds : list;
        int selectedTabIndex2 = (mask & 8) != 0
                ? skyWizardUiModel.selectedTabIndex : selectedTabIndex;
        String str2 = (mask & 16) != 0
                ? skyWizardUiModel.selectedItemId : str;
        float skyAlpha2 = (mask & 32) != 0
                ? skyWizardUiModel.skyAlpha : skyAlpha;
        float averageColorAlpha2 = (mask & 64) != 0
                ? skyWizardUiModel.averageColorAlpha : averageColorAlpha;
        Integer num3 = (mask & 128) != 0
                ? skyWizardUiModel.averageColor : num;
        BackgroundSelection backgroundSelection2 = (mask & 256) != 0
                ? skyWizardUiModel.progressLoading : backgroundSelection;
        SaveImageResult saveImageResult2 = (mask & 512) != 0
                ? skyWizardUiModel.saveImageResult : saveImageResult;
        boolean shouldShowSaveImagePopup2 = (mask & 1024) != 0
                ? skyWizardUiModel.shouldShowSaveImagePopup : shouldShowSaveImagePopup;
        boolean hasError2 = (mask & 2048) != 0
                ? skyWizardUiModel.hasError : hasError;
        Integer num4 = (mask & 4096) != 0
                ? skyWizardUiModel.availableSaveCount : num2;
        Uri uri2 = (mask & 8192) != 0
                ? skyWizardUiModel.exportUri : uri;
        // Reading the class throws NullPointerException on a null source, even when the mask is 0
        // and no field has been read.
        skyWizardUiModel.getClass();
        // Fields are passed in constructor order; adding a field means adding a mask bit here and
        // a term in equals, hashCode and toString.
        return new SkyWizardUiModel(bitmap3, bitmap4, list2, selectedTabIndex2, str2, skyAlpha2, averageColorAlpha2, num3, backgroundSelection2, saveImageResult2, shouldShowSaveImagePopup2, hasError2, num4, uri2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkyWizardUiModel)) {
            return false;
        }
        SkyWizardUiModel skyWizardUiModel = (SkyWizardUiModel) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike the ==
        // operator.
        if (!Intrinsics.areEqual(this.editBitmap, skyWizardUiModel.editBitmap) || !Intrinsics.areEqual(this.maskBitmap, skyWizardUiModel.maskBitmap) || !Intrinsics.areEqual(this.backgrounds, skyWizardUiModel.backgrounds) || this.selectedTabIndex != skyWizardUiModel.selectedTabIndex || !Intrinsics.areEqual(this.selectedItemId, skyWizardUiModel.selectedItemId) || Float.compare(this.skyAlpha, skyWizardUiModel.skyAlpha) != 0 || Float.compare(this.averageColorAlpha, skyWizardUiModel.averageColorAlpha) != 0 || !Intrinsics.areEqual(this.averageColor, skyWizardUiModel.averageColor) || !Intrinsics.areEqual(this.progressLoading, skyWizardUiModel.progressLoading) || !Intrinsics.areEqual(this.saveImageResult, skyWizardUiModel.saveImageResult)) {
            return false;
        }
        // The check is split in two only for length; every field must match for true.
        if (this.shouldShowSaveImagePopup != skyWizardUiModel.shouldShowSaveImagePopup || this.hasError != skyWizardUiModel.hasError || !Intrinsics.areEqual(this.availableSaveCount, skyWizardUiModel.availableSaveCount) || !Intrinsics.areEqual(this.exportUri, skyWizardUiModel.exportUri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over the same fields as equals, with 0 for each null
        // reference, so equal snapshots give equal hashes.
        Bitmap bitmap = this.editBitmap;
        int editBitmapHash = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        Bitmap bitmap2 = this.maskBitmap;
        int maskBitmapHash = (editBitmapHash + (bitmap2 == null ? 0 : bitmap2.hashCode())) * 31;
        List list = this.backgrounds;
        int backgroundsHash = (maskBitmapHash + (list == null ? 0 : list.hashCode())) * 31;
        int tabIndexHash = (backgroundsHash + Integer.hashCode(this.selectedTabIndex)) * 31;
        String str = this.selectedItemId;
        int itemIdHash = (tabIndexHash + (str == null ? 0 : str.hashCode())) * 31;
        int skyAlphaHash = (itemIdHash + Float.hashCode(this.skyAlpha)) * 31;
        int averageColorAlphaHash = (skyAlphaHash + Float.hashCode(this.averageColorAlpha)) * 31;
        Integer num = this.averageColor;
        int averageColorHash = (averageColorAlphaHash + (num == null ? 0 : num.hashCode())) * 31;
        BackgroundSelection backgroundSelection = this.progressLoading;
        int progressHash = (averageColorHash + (backgroundSelection == null ? 0 : backgroundSelection.hashCode())) * 31;
        SaveImageResult saveImageResult = this.saveImageResult;
        int saveResultHash = (progressHash + (saveImageResult == null ? 0 : saveImageResult.hashCode())) * 31;
        int popupHash = (saveResultHash + Boolean.hashCode(this.shouldShowSaveImagePopup)) * 31;
        int errorHash = (popupHash + Boolean.hashCode(this.hasError)) * 31;
        Integer num2 = this.availableSaveCount;
        int saveCountHash = (errorHash + (num2 == null ? 0 : num2.hashCode())) * 31;
        Uri uri = this.exportUri;
        // The last field is added without a final multiply, matching the chain's closing step.
        return saveCountHash + (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Output lists fields in constructor order; bitmaps and lists print through their own
        // toString.
        StringBuilder sb = new StringBuilder("SkyWizardUiModel(editBitmap=");
        sb.append(this.editBitmap);
        sb.append(", maskBitmap=");
        sb.append(this.maskBitmap);
        sb.append(", backgrounds=");
        sb.append(this.backgrounds);
        sb.append(", selectedTabIndex=");
        sb.append(this.selectedTabIndex);
        sb.append(", selectedItemId=");
        sb.append(this.selectedItemId);
        sb.append(", skyAlpha=");
        sb.append(this.skyAlpha);
        sb.append(", averageColorAlpha=");
        sb.append(this.averageColorAlpha);
        sb.append(", averageColor=");
        sb.append(this.averageColor);
        sb.append(", progressLoading=");
        sb.append(this.progressLoading);
        sb.append(", saveImageResult=");
        sb.append(this.saveImageResult);
        sb.append(", shouldShowSaveImagePopup=");
        sb.append(this.shouldShowSaveImagePopup);
        sb.append(", hasError=");
        sb.append(this.hasError);
        sb.append(", availableSaveCount=");
        sb.append(this.availableSaveCount);
        sb.append(", exportUri=");
        sb.append(this.exportUri);
        sb.append(")");
        return sb.toString();
    }
}
