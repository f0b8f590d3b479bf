/*
 * Holds one immutable snapshot of the editor screen state, kept in `EditorViewModel`'s
 * `MutableStateFlow`. Every change builds a new instance through `copy`, whose bit mask picks,
 * field by field, either the current value or the passed one. `equals` and `hashCode` cover all
 * eleven fields. `MutableStateFlow` compares values by equality, so `compareAndSet` in the view
 * model's retry loops matches on field values. It also means a copy equal to the current state is
 * not emitted again.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UiState {
    public final Bitmap textMask;
    public final Bitmap wireMask;
    public final boolean isTextRemoved;
    public final boolean isWireRemoved;
    public final boolean hasNoObjectDetected;
    public final boolean hasError;
    /**
     * A nullable boxed value, so `equals` and `hashCode` treat null separately from any number.
     */
    public final Integer loadingMessage;
    public final boolean canUndo;
    public final boolean canRedo;
    public final boolean shouldShowSuggestionMessage;
    public final Uri exportUri;

    public UiState(Bitmap textMask, Bitmap wireMask, boolean isTextRemoved, boolean isWireRemoved, boolean hasNoObjectDetected, boolean hasError, Integer loadingMessage, boolean canUndo, boolean canRedo, boolean shouldShowSuggestionMessage, Uri exportUri) {
        this.textMask = textMask;
        this.wireMask = wireMask;
        this.isTextRemoved = isTextRemoved;
        this.isWireRemoved = isWireRemoved;
        this.hasNoObjectDetected = hasNoObjectDetected;
        this.hasError = hasError;
        this.loadingMessage = loadingMessage;
        this.canUndo = canUndo;
        this.canRedo = canRedo;
        this.shouldShowSuggestionMessage = shouldShowSuggestionMessage;
        this.exportUri = exportUri;
    }

    // Bits set in defaultsMask keep the current value of the matching field
    public static UiState copy(UiState uiState, Bitmap newTextMask, Bitmap newWireMask, boolean newIsTextRemoved, boolean newIsWireRemoved, boolean newHasNoObjectDetected, boolean newHasError, Integer newLoadingMessage, boolean newCanUndo, boolean newCanRedo, boolean newShouldShowSuggestionMessage, Uri newExportUri, int defaultsMask) {
        // Bits follow parameter order: 1 `textMask`, 2 `wireMask`, 4 `isTextRemoved`, 8
        // `isWireRemoved`, 16 `hasNoObjectDetected`, 32 `hasError`, 64 `loadingMessage`, 128
        // `canUndo`, 256 `canRedo`, 512 the suggestion flag, 1024 `exportUri`. For example, mask
        // 2015 leaves only bit 32 clear, so only `hasError` comes from the arguments, and bits
        // above 1024 have no effect.
        Bitmap textMask = (defaultsMask & 1) != 0 ? uiState.textMask : newTextMask;
        Bitmap wireMask = (defaultsMask & 2) != 0 ? uiState.wireMask : newWireMask;
        boolean isTextRemoved = (defaultsMask & 4) != 0 ? uiState.isTextRemoved : newIsTextRemoved;
        boolean isWireRemoved = (defaultsMask & 8) != 0 ? uiState.isWireRemoved : newIsWireRemoved;
        boolean hasNoObjectDetected = (defaultsMask & 16) != 0 ? uiState.hasNoObjectDetected : newHasNoObjectDetected;
        boolean hasError = (defaultsMask & 32) != 0 ? uiState.hasError : newHasError;
        Integer loadingMessage = (defaultsMask & 64) != 0 ? uiState.loadingMessage : newLoadingMessage;
        boolean canUndo = (defaultsMask & 128) != 0 ? uiState.canUndo : newCanUndo;
        boolean canRedo = (defaultsMask & 256) != 0 ? uiState.canRedo : newCanRedo;
        boolean shouldShowSuggestionMessage = (defaultsMask & 512) != 0 ? uiState.shouldShowSuggestionMessage : newShouldShowSuggestionMessage;
        Uri exportUri = (defaultsMask & 1024) != 0 ? uiState.exportUri : newExportUri;
        // The ternaries read `uiState` only when a bit is set, so this call makes a null `uiState`
        // throw `NullPointerException` even when the mask is 0.
        uiState.getClass();
        return new UiState(textMask, wireMask, isTextRemoved, isWireRemoved, hasNoObjectDetected, hasError, loadingMessage, canUndo, canRedo, shouldShowSuggestionMessage, exportUri);
    }

    /**
     * Fields are compared in declaration order; `areEqual` handles nulls for the bitmaps, the
     * message and the URI, and flags compare with `!=`.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) other;
        if (!Intrinsics.areEqual(this.textMask, uiState.textMask)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wireMask, uiState.wireMask)) {
            return false;
        }
        if (this.isTextRemoved != uiState.isTextRemoved) {
            return false;
        }
        if (this.isWireRemoved != uiState.isWireRemoved) {
            return false;
        }
        if (this.hasNoObjectDetected != uiState.hasNoObjectDetected) {
            return false;
        }
        if (this.hasError != uiState.hasError) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loadingMessage, uiState.loadingMessage)) {
            return false;
        }
        if (this.canUndo != uiState.canUndo) {
            return false;
        }
        if (this.canRedo != uiState.canRedo) {
            return false;
        }
        if (this.shouldShowSuggestionMessage != uiState.shouldShowSuggestionMessage) {
            return false;
        }
        return Intrinsics.areEqual(this.exportUri, uiState.exportUri);
    }

    public final int hashCode() {
        Bitmap textMask = this.textMask;
        // Follows the usual 31-multiplier chain in declaration order, with a null field
        // contributing 0. For example, with both masks null the running value is 0, and
        // `isTextRemoved` false then gives (0+1237)*31 = 38347.
        int hashCode = (textMask == null ? 0 : textMask.hashCode()) * 31;
        Bitmap wireMask = this.wireMask;
        // Read the nesting from the inside out: after `wireMask` come the four flags, then
        // `loadingMessage` is added before the next times 31, then `canUndo`, `canRedo` and the
        // suggestion flag. `exportUri` is added last without a multiplier, and int overflow simply
        // wraps.
        int combined = combine(this.shouldShowSuggestionMessage, combine(this.canRedo, combine(this.canUndo, (combine(this.hasError, combine(this.hasNoObjectDetected, combine(this.isWireRemoved, combine(this.isTextRemoved, (((wireMask == null ? 0 : wireMask.hashCode()) + hashCode) * 31), 31), 31), 31), 31) + (this.loadingMessage == null ? 0 : this.loadingMessage.hashCode())) * 31, 31), 31), 31);
        Uri uri = this.exportUri;
        return combined + (uri != null ? uri.hashCode() : 0);
    }

    /**
     * Produces text such as "UiState(textMask=null, wireMask=null, isTextRemoved=false, …,
     * exportUri=null)", with nulls printed as "null".
     */
    public final String toString() {
        Bitmap textMask = this.textMask;
        Bitmap wireMask = this.wireMask;
        boolean isTextRemoved = this.isTextRemoved;
        boolean isWireRemoved = this.isWireRemoved;
        boolean hasNoObjectDetected = this.hasNoObjectDetected;
        boolean hasError = this.hasError;
        Integer loadingMessage = this.loadingMessage;
        boolean canUndo = this.canUndo;
        boolean canRedo = this.canRedo;
        boolean shouldShowSuggestionMessage = this.shouldShowSuggestionMessage;
        Uri uri = this.exportUri;
        StringBuilder sb = new StringBuilder();
        sb.append("UiState(textMask=");
        sb.append(textMask);
        sb.append(", wireMask=");
        sb.append(wireMask);
        sb.append(", isTextRemoved=");
        sb.append(isTextRemoved);
        sb.append(", isWireRemoved=");
        sb.append(isWireRemoved);
        sb.append(", hasNoObjectDetected=");
        sb.append(hasNoObjectDetected);
        sb.append(", hasError=");
        sb.append(hasError);
        sb.append(", loadingMessage=");
        sb.append(loadingMessage);
        sb.append(", canUndo=");
        sb.append(canUndo);
        sb.append(", canRedo=");
        sb.append(canRedo);
        sb.append(", shouldShowSuggestionMessage=");
        sb.append(shouldShowSuggestionMessage);
        sb.append(", exportUri=");
        sb.append(uri);
        sb.append(")");
        return sb.toString();
    }

    /** One hashCode step: (hash + the flag's hash) * multiplier. */
    private static int combine(boolean value, int hash, int multiplier) {
        // `Boolean.hashCode` gives 1231 for true and 1237 for false.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
