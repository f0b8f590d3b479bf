/*
 * Immutable snapshot of the background editing screen. It holds the bitmap being edited, the
 * loaded background tabs, the selected tab and item, opacity and blur, the loading and save
 * results, the popup flag, the object and background transforms, and the remaining save count. New
 * snapshots come from copy, whose bit mask says which fields to keep from an existing state.
 * equals and hashCode cover all twelve fields, so snapshots with the same values compare equal.
 * getBackgroundType resolves the selected tab from the list and the index.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.Pair;
import error.BackgroundSelection;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.data.SaveImageResult;
import transform.TransformInfo;

public final class EditBackgroundState {
    public final Bitmap editBitmap;
    /**
     * Null until tabs are loaded. getBackgroundType reads each element back as a BackgroundItem.
     */
    public final List backgroundTypes;
    /**
     * Index into backgroundTypes. The constructor does not range-check it; getBackgroundType does
     * when reading it.
     */
    public final int selectedTabIndex;
    public final Pair selectedItemId;
    public final float opacity;
    public final float blur;
    public final BackgroundSelection progressLoading;
    public final SaveImageResult saveImageResult;
    public final boolean shouldShowSaveImagePopup;
    public final TransformInfo objectInfo;
    public final TransformInfo backgroundInfo;
    /**
     * Boxed so that it can be null, and null is kept distinct from every count in copy and equals.
     */
    public final Integer availableSaveCount;

    public EditBackgroundState(Bitmap bitmap, List backgroundTypes, int selectedTabIndex, Pair selectedItemId, float opacity, float blur, BackgroundSelection progressLoading, SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup, TransformInfo objectInfo, TransformInfo backgroundInfo, Integer availableSaveCount) {
        this.editBitmap = bitmap;
        this.backgroundTypes = backgroundTypes;
        this.selectedTabIndex = selectedTabIndex;
        this.selectedItemId = selectedItemId;
        this.opacity = opacity;
        this.blur = blur;
        this.progressLoading = progressLoading;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
        this.objectInfo = objectInfo;
        this.backgroundInfo = backgroundInfo;
        this.availableSaveCount = availableSaveCount;
    }

    // Each set bit in mask keeps the current value of the matching field instead of the passed one.
    public static EditBackgroundState copy(EditBackgroundState state, Bitmap bitmap, List backgroundTypes, int selectedTabIndex, Pair selectedItemId, float opacity, float blur, BackgroundSelection progressLoading, SaveImageResult saveImageResult, boolean shouldShowSaveImagePopup, TransformInfo objectInfo, TransformInfo backgroundInfo, Integer availableSaveCount, int mask) {
        // Example: mask 2047 (0x7FF) sets every bit from 1 to 0x400, so all fields except
        // availableSaveCount are kept from state and only the passed count is used. Mask 0 takes
        // every passed argument, nulls and zeros included.
        Bitmap newBitmap = (mask & 1) != 0 ? state.editBitmap : bitmap;
        List newBackgroundTypes = (mask & 2) != 0 ? state.backgroundTypes : backgroundTypes;
        int newSelectedTabIndex = (mask & 4) != 0 ? state.selectedTabIndex : selectedTabIndex;
        Pair newSelectedItemId = (mask & 8) != 0 ? state.selectedItemId : selectedItemId;
        float newOpacity = (mask & 0x10) != 0 ? state.opacity : opacity;
        float newBlur = (mask & 0x20) != 0 ? state.blur : blur;
        BackgroundSelection newProgressLoading = (mask & 0x40) != 0 ? state.progressLoading : progressLoading;
        SaveImageResult newSaveImageResult = (mask & 0x80) != 0 ? state.saveImageResult : saveImageResult;
        boolean newShouldShowSaveImagePopup = (mask & 0x100) != 0 ? state.shouldShowSaveImagePopup : shouldShowSaveImagePopup;
        TransformInfo newObjectInfo = (mask & 0x200) != 0 ? state.objectInfo : objectInfo;
        TransformInfo newBackgroundInfo = (mask & 0x400) != 0 ? state.backgroundInfo : backgroundInfo;
        Integer newAvailableSaveCount = (mask & 0x800) != 0 ? state.availableSaveCount : availableSaveCount;
        return new EditBackgroundState(newBitmap, newBackgroundTypes, newSelectedTabIndex, newSelectedItemId, newOpacity, newBlur, newProgressLoading, newSaveImageResult, newShouldShowSaveImagePopup, newObjectInfo, newBackgroundInfo, newAvailableSaveCount);
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditBackgroundState)) {
            return false;
        }
        EditBackgroundState editBackgroundState = (EditBackgroundState) obj;
        // The floats go through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // unlike ==.
        if (!Intrinsics.areEqual(this.editBitmap, editBackgroundState.editBitmap) || !Intrinsics.areEqual(this.backgroundTypes, editBackgroundState.backgroundTypes) || this.selectedTabIndex != editBackgroundState.selectedTabIndex || !Intrinsics.areEqual(this.selectedItemId, editBackgroundState.selectedItemId) || Float.compare(this.opacity, editBackgroundState.opacity) != 0 || Float.compare(this.blur, editBackgroundState.blur) != 0 || !Intrinsics.areEqual(this.progressLoading, editBackgroundState.progressLoading) || !Intrinsics.areEqual(this.saveImageResult, editBackgroundState.saveImageResult) || this.shouldShowSaveImagePopup != editBackgroundState.shouldShowSaveImagePopup || !Intrinsics.areEqual(this.objectInfo, editBackgroundState.objectInfo) || !Intrinsics.areEqual(this.backgroundInfo, editBackgroundState.backgroundInfo) || !Intrinsics.areEqual(this.availableSaveCount, editBackgroundState.availableSaveCount)) {
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        // Null references contribute 0. Each step adds a field's hash to the running value and
        // multiplies by 31, and the last field, availableSaveCount, is added without a final
        // multiply.
        int nullHash = 0;
        Bitmap bitmap = this.editBitmap;
        int bitmapHash = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        List list = this.backgroundTypes;
        int typesHash = (bitmapHash + (list == null ? 0 : list.hashCode())) * 31;
        int tabHash = combineInt(this.selectedTabIndex, typesHash, 31);
        Pair selected = this.selectedItemId;
        int selectedHash = (tabHash + (selected == null ? 0 : selected.hashCode())) * 31;
        int opacityHash = combineFloat(this.opacity, selectedHash, 31);
        int blurHash = combineFloat(this.blur, opacityHash, 31);
        BackgroundSelection backgroundSelection = this.progressLoading;
        int progressHash = (blurHash + (backgroundSelection == null ? 0 : backgroundSelection.hashCode())) * 31;
        SaveImageResult saveImageResult = this.saveImageResult;
        int saveResultHash = (progressHash + (saveImageResult == null ? 0 : saveImageResult.hashCode())) * 31;
        int popupHash = combineBoolean(this.shouldShowSaveImagePopup, saveResultHash, 31);
        TransformInfo transformInfo = this.objectInfo;
        int objectHash = (popupHash + (transformInfo == null ? 0 : transformInfo.hashCode())) * 31;
        TransformInfo transformInfo2 = this.backgroundInfo;
        int backgroundHash = (objectHash + (transformInfo2 == null ? 0 : transformInfo2.hashCode())) * 31;
        Integer num = this.availableSaveCount;
        return backgroundHash + (num != null ? num.hashCode() : nullHash);
    }

    @Override 
    public final String toString() {
        return "EditBackgroundUiModel(editBitmap=" + this.editBitmap + ", backgroundTypes=" + this.backgroundTypes
                + ", selectedTabIndex=" + this.selectedTabIndex + ", selectedItemId=" + this.selectedItemId
                + ", opacity=" + this.opacity + ", blur=" + this.blur + ", progressLoading=" + this.progressLoading
                + ", saveImageResult=" + this.saveImageResult + ", shouldShowSaveImagePopup="
                + this.shouldShowSaveImagePopup + ", objectInfo=" + this.objectInfo + ", backgroundInfo="
                + this.backgroundInfo + ", availableSaveCount=" + this.availableSaveCount + ")";
    }

    /** One hashCode step: (hash + the field's hash) * multiplier. */
    private static int combineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * Float.hashCode uses the float's bit pattern, so 0.0f and -0.0f hash differently, which
     * matches the Float.compare used in equals.
     */
    private static int combineFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so the popup flag always moves the
     * hash.
     */
    private static int combineBoolean(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Null while the tabs are not loaded or the index is outside them. */
    public final BackgroundItem getBackgroundType() {
        List list = this.backgroundTypes;
        // Example: with three tabs, index 2 returns the last tab, while index 3 or -1 returns null
        // instead of throwing.
        if (list == null || this.selectedTabIndex < 0 || this.selectedTabIndex >= list.size()) {
            return null;
        }
        return (BackgroundItem) list.get(this.selectedTabIndex);
    }
}
