/*
 * Immutable snapshot of the editor screen: the uri being edited, the service to open first, the
 * removed-image data, the photo tools and their portrait subset, the template categories, the
 * applied and selected templates, and flags for template loading, load failure and the usage
 * limit. EditorViewModel keeps one in a MutableStateFlow and replaces it instead of changing it.
 * Each update builds a new instance with copy$default and installs it with compareAndSet.
 * compareAndSet matches states with equals, so equals and hashCode cover all eleven fields.
 */
package app.editor;

import android.net.Uri;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;


import service.ItemKey;

import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

public final /* data */ class EditorUiState {

    public final Uri editingUri;

    /**
     * In EditorViewModel only the constructor sets this. Every later copy there keeps it, because
     * each mask it uses has bit 2 set.
     */
    public final ItemKey initialService;

    /**
     * Set by setRemovedImageData and kept when a remove_background result applies a template. Any
     * other history entry clears it to null.
     */
    public final RemovedImageData removedImageData;

    /**
     * Photo services from the app config, in config order. portraitTools is the isPortrait subset
     * of this same list.
     */
    public final List<ItemKey> allTools;

    public final List<ItemKey> portraitTools;

    /**
     * The view model's constructor starts this empty and keeps it through its own copy (bit 32
     * set).
     */
    public final List<MelvoVanHomeTemplateCategory> templates;

    /**
     * Takes the selected template when a remove_background result is recorded with a selection.
     * Other results set it to null.
     */
    public final Template currentAppliedTemplate;

    public final boolean isTemplateLoading;

    public final boolean isTemplateLoadFailed;

    /**
     * No copy$default argument supplies this value, so a copy can only keep it or clear it. The
     * view model's constructor copy (mask 996) clears it.
     */
    public final boolean reachLimit;

    public final Template selectedTemplate;

    /**
     * Only the three lists are null-checked here. editingUri is checked in copy$default, and
     * hashCode dereferences it, so callers keep it non-null. The parameter order differs from
     * field order: currentAppliedTemplate and selectedTemplate come before the three flags.
     */
    public EditorUiState(final Uri editingUri, final ItemKey initialService, final RemovedImageData removedImageData, final List<ItemKey> allTools, final List<ItemKey> portraitTools, final List<MelvoVanHomeTemplateCategory> templates, final Template currentAppliedTemplate, final Template selectedTemplate, final boolean isTemplateLoading, final boolean isTemplateLoadFailed, final boolean reachLimit) {
        super();
        Intrinsics.checkNotNullParameter(allTools, "allTools");
        Intrinsics.checkNotNullParameter(portraitTools, "portraitTools");
        Intrinsics.checkNotNullParameter(templates, "templates");
        this.editingUri = editingUri;
        this.initialService = initialService;
        this.removedImageData = removedImageData;
        this.allTools = allTools;
        this.portraitTools = portraitTools;
        this.templates = templates;
        this.currentAppliedTemplate = currentAppliedTemplate;
        this.selectedTemplate = selectedTemplate;
        this.isTemplateLoading = isTemplateLoading;
        this.isTemplateLoadFailed = isTemplateLoadFailed;
        this.reachLimit = reachLimit;
    }

    // Each set bit in mask keeps the field's current value instead of the passed one;
    // reachLimit falls back to false when its bit is not set.
    public static EditorUiState copy$default(EditorUiState editorUiState, Uri uri, ItemKey itemKey, RemovedImageData removedImageData, ArrayList list, ArrayList list2, List list3, Template template, Template template2, boolean templateLoading, boolean templateLoadFailed, int mask) {
        // Mask bits by field: 1 uri, 2 initialService, 4 removedImageData, 8 allTools, 16
        // portraitTools, 32 templates, 64 currentAppliedTemplate, 128 selectedTemplate, 256
        // isTemplateLoading, 512 isTemplateLoadFailed, 1024 reachLimit. All bits set is 2047.
        // Example: mask 1919 is 2047 minus 128, so only selectedTemplate takes the passed value.
        final Uri uri2;
        if ((mask & 0x1) != 0) {
            uri2 = editorUiState.editingUri;
        } else {
            uri2 = uri;
        }
        final ItemKey initialService = (mask & 2) != 0 ? editorUiState.initialService : itemKey;
        final RemovedImageData removedImageData2 = (mask & 4) != 0 ? editorUiState.removedImageData : removedImageData;
        final List allTools;
        if ((mask & 8) != 0) {
            allTools = editorUiState.allTools;
        } else {
            allTools = list;
        }
        final List portraitTools;
        if ((mask & 16) != 0) {
            portraitTools = editorUiState.portraitTools;
        } else {
            portraitTools = list2;
        }
        final List templates;
        if ((mask & 32) != 0) {
            templates = editorUiState.templates;
        } else {
            templates = list3;
        }
        final Template currentAppliedTemplate = (mask & 64) != 0 ? editorUiState.currentAppliedTemplate : template;
        final Template selectedTemplate = (mask & 128) != 0 ? editorUiState.selectedTemplate : template2;
        final boolean isTemplateLoading = (mask & 256) != 0 ? editorUiState.isTemplateLoading : templateLoading;
        final boolean isTemplateLoadFailed = (mask & 512) != 0 ? editorUiState.isTemplateLoadFailed : templateLoadFailed;
        final boolean reachLimit = (mask & 1024) != 0 ? editorUiState.reachLimit : false;
        // The checks run on the chosen values. A null argument is therefore accepted when its bit
        // keeps the old field, but a null uri or list with its bit clear fails here.
        Intrinsics.checkNotNullParameter(uri2, "editingUri");
        Intrinsics.checkNotNullParameter(allTools, "allTools");
        Intrinsics.checkNotNullParameter(portraitTools, "portraitTools");
        Intrinsics.checkNotNullParameter(templates, "templates");
        return new EditorUiState(uri2, initialService, removedImageData2, allTools, portraitTools, templates, currentAppliedTemplate, selectedTemplate, isTemplateLoading, isTemplateLoadFailed, reachLimit);
    }

    /**
     * Intrinsics.areEqual is a null-safe equals, and the lists compare by content through
     * List.equals. So two states built from separate but equal lists are equal, and a copy that
     * changes nothing equals its source.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditorUiState)) {
            return false;
        }
        final EditorUiState editorUiState = (EditorUiState) other;
        if (!Intrinsics.areEqual(this.editingUri, editorUiState.editingUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialService, editorUiState.initialService)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.removedImageData, editorUiState.removedImageData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allTools, editorUiState.allTools)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.portraitTools, editorUiState.portraitTools)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templates, editorUiState.templates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentAppliedTemplate, editorUiState.currentAppliedTemplate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedTemplate, editorUiState.selectedTemplate)) {
            return false;
        }
        if (this.isTemplateLoading != editorUiState.isTemplateLoading) {
            return false;
        }
        if (this.isTemplateLoadFailed != editorUiState.isTemplateLoadFailed) {
            return false;
        }
        return this.reachLimit == editorUiState.reachLimit;
    }

    @Override
    public int hashCode() {
        // A fold with multiplier 31 over the fields in equals order. Null optional fields add 0,
        // while editingUri and the three lists are dereferenced directly. The last three terms are
        // the flags, each adding Boolean.hashCode: 1231 for true, 1237 for false.
        final int uriHash = this.editingUri.hashCode() * 31;
        final int serviceHash = (uriHash + (this.initialService == null ? 0 : this.initialService.hashCode())) * 31;
        final int imageHash = (serviceHash + (this.removedImageData == null ? 0 : this.removedImageData.hashCode())) * 31;
        final int listsHash = (((imageHash + this.allTools.hashCode()) * 31 + this.portraitTools.hashCode()) * 31 + this.templates.hashCode()) * 31;
        final int appliedHash = (listsHash + (this.currentAppliedTemplate == null ? 0 : this.currentAppliedTemplate.hashCode())) * 31;
        final int selectedHash = (appliedHash + (this.selectedTemplate != null ? this.selectedTemplate.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.reachLimit) + ((selectedHash + Boolean.hashCode(this.isTemplateLoading)) * 31 + Boolean.hashCode(this.isTemplateLoadFailed)) * 31;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EditorUiState(editingUri=");
        sb.append(this.editingUri);
        sb.append(", initialService=");
        sb.append(this.initialService);
        sb.append(", removedImageData=");
        sb.append(this.removedImageData);
        sb.append(", allTools=");
        sb.append(this.allTools);
        sb.append(", portraitTools=");
        sb.append(this.portraitTools);
        sb.append(", templates=");
        sb.append(this.templates);
        sb.append(", currentAppliedTemplate=");
        sb.append(this.currentAppliedTemplate);
        sb.append(", selectedTemplate=");
        sb.append(this.selectedTemplate);
        sb.append(", isTemplateLoading=");
        sb.append(this.isTemplateLoading);
        sb.append(", isTemplateLoadFailed=");
        sb.append(this.isTemplateLoadFailed);
        sb.append(", reachLimit=");
        sb.append(this.reachLimit);
        sb.append(")");
        return sb.toString();
    }
}
