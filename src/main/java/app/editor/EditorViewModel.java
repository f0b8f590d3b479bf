/*
 * Drives the photo editor screen by holding the editor state, the top-bar state and the save state
 * as MutableStateFlows, and by keeping an undo/redo history of applied results. The constructor
 * reads the source uri, an optional result uri and a service id from the SavedStateHandle and
 * lists the photo tools. It then starts loading template categories and watching the usage limit.
 * openService hands the current editing uri to a tool. Results arrive through
 * onNavigateFromRemoveObjectFeature or the saved result uri and become history entries in
 * addHistoryEntry, which then refreshes the top bar. Each change to uiState and topAppBarState
 * reads the current value, builds a copy and retries compareAndSet until no other writer got in
 * between.
 */
package app.editor;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.SavedStateHandle;

import app.imagesave.AppConfig;
import app.imagesave.ImageUtils;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import home.HomeRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import network.AppPreferences;

import app.base.TextRemovalBitmapTaskKt;
import app.base.WireRemovalBitmapTaskKt;

import service.ItemKey;
import service.MediaType;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.photoeditor.filter.PhotoEditorViewModel;
import ixvelio.app.remove.melvovan.data.template.Template;

import app.remove.listeners.SaveButtonState;

import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class EditorViewModel extends PhotoEditorViewModel {

    public final MutableStateFlow<SaveUiState> saveUiState;

    public final SavedStateHandle savedStateHandle;

    /**
     * Starts with undo and redo off and save set to DISABLE. The first updateTopAppBarState call
     * always switches save to ENABLE.
     */
    public final MutableStateFlow<TopAppBarUiState> topAppBarState;

    /**
     * Undo and redo stacks of EditorAction. addHistoryEntry pushes onto undo and empties redo.
     */
    public final UndoRedoStacks history;

    public final HomeRepository paramsStore;

    public final MutableStateFlow<EditorUiState> uiState;

    /**
     * Job of the delay started by the most recent openService call; each call overwrites this
     * reference.
     */
    public Job pendingJob2;
    public EditorViewModel(final SavedStateHandle savedStateHandle, final ImageUtils scope, final SubscriptionRepository purchaseRepository, final Context context, final AppPreferences preferences, final UndoRedoStacks history, final HomeRepository paramsStore) {
        super(scope, purchaseRepository, context, preferences);
        this.savedStateHandle = savedStateHandle;
        this.history = history;
        this.paramsStore = paramsStore;
        final List emptyList = CollectionsKt.emptyList();
        // getInitialUri reads savedStateHandle, so that field must be assigned first. With no
        // "uri" key this throws and construction stops. One empty list fills all three list fields
        // until the copy below.
        final MutableStateFlow<EditorUiState> stateIn = StateFlowKt.MutableStateFlow(new EditorUiState(this.getInitialUri(), null, null, emptyList, emptyList, emptyList, null, null, false, false, false));
        this.uiState = stateIn;
        final MutableStateFlow<TopAppBarUiState> stateIn2 = StateFlowKt.MutableStateFlow(new TopAppBarUiState(false, false, null, SaveButtonState.DISABLE));
        this.topAppBarState = stateIn2;
        final MutableStateFlow<SaveUiState> stateIn3 = StateFlowKt.MutableStateFlow(new SaveUiState(null, false));
        this.saveUiState = stateIn3;
        // Only services that work on photos are offered in the editor.
        final Iterable services = (Iterable) AppConfig.getServiceConfigs();
        final ArrayList list = new ArrayList();
        final Iterator iterator = services.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (((ItemKey) next).mediaType == MediaType.PHOTO) {
                list.add(next);
            }
        }
        // A saved "result_uri" means a tool already produced a result to edit and record.
        final Uri uri = (Uri) this.savedStateHandle.get("result_uri");
        final String str = (String) this.savedStateHandle.get("service");
        // Finds the first photo service whose id equals the saved "service" string. If nothing
        // matches, found stays null.
        final Iterator iterator2 = list.iterator();
        Object found;
        while (true) {
            if (!iterator2.hasNext()) {
                found = null;
                break;
            }
            found = iterator2.next();
            if (Intrinsics.areEqual(((ItemKey) found).id, str)) {
                break;
            }
        }
        final ItemKey initialService = (ItemKey) found;
        // Retry loop: compareAndSet fails if another writer replaced the state after getValue, and
        // the copy is then rebuilt from the fresh value.
        while (true) {
            final EditorUiState value = this.uiState.getValue();
            final Uri editingUri = uri != null ? uri : this.getInitialUri();
            final ArrayList portraitTools = new ArrayList();
            for (final Object tool : list) {
                if (((ItemKey) tool).isPortrait) {
                    portraitTools.add(tool);
                }
            }
            // Mask 996 sets a new uri, initialService, allTools and portraitTools, clears
            // reachLimit and keeps the rest. The editing uri is the result uri if one was saved,
            // otherwise the source uri. initialService survives only when there is no result uri.
            // For example, service "remove_text" with no result uri keeps that tool; with a result
            // uri it becomes null.
            final EditorUiState updated = EditorUiState.copy$default(value, editingUri, initialService != null && uri == null ? initialService : null, null, list, portraitTools, null, null, null, false, false, 996);
            if (this.uiState.compareAndSet(value, updated)) {
                break;
            }
        }
        // Recorded after the state update. selectedTemplate is still null here, so this entry
        // takes addHistoryEntry's branch that clears the templates.
        if (uri != null) {
            this.addHistoryEntry(uri, str);
        }
        // Both coroutines start after the tool lists are in place. They run in viewModelScope,
        // which is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> HomeCategoriesLoaderKt.loadHomeCategories(this, continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> ReachLimitObserverKt.observeReachLimit(this, continuation));
    }

    /**
     * Reads the source uri on each call. A missing "uri" key throws IllegalArgumentException, and
     * a value of another type fails the cast.
     */
    public final Uri getInitialUri() {
        final Object value = this.savedStateHandle.get("uri");
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return (Uri) value;
    }

    /**
     * Dispatches by service id on the current editing uri. Ids with no case do nothing in the
     * switch but still start the delay job below.
     */
    public final void openService(final String service) {
        Intrinsics.checkNotNullParameter(service, "service");
        EditorUiState editorUiState = this.uiState.getValue();
        Uri uri = editorUiState.editingUri;
        switch (service) {
            case "sky_wizard":
                this.previewImage(uri);
                break;
            case "remove_object":
                this.removeBackground(uri);
                break;
            case "remove_wire":
                Intrinsics.checkNotNullParameter(uri, "uri");
                // The wire and text cases run their bitmap task on the IO dispatcher. The other
                // cases call their method directly on the caller's thread.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> WireRemovalBitmapTaskKt.runWireRemovalBitmapTask(this, uri, continuation));
                break;
            case "restyle":
                this.cropImage(uri);
                break;
            case "remove_text":
                Intrinsics.checkNotNullParameter(uri, "uri");
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> TextRemovalBitmapTaskKt.runTextRemovalBitmapTask(this, uri, continuation));
                break;
            case "passport_maker":
                this.saveImage(uri);
                break;
            case "enhance_image":
                this.shareImage(uri);
                break;
            case "remove_background":
                this.editImage(uri);
                break;
            case "editor":
                this.exportImage(uri);
                break;
            case "snap_bg":
                this.editImage(uri);
                break;
            case "anime":
                this.importImage(uri);
                break;
            case "restoration":
                this.uploadImage(uri);
                break;
        }
        this.pendingJob2 = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> DelayCoroutineKt.delayCoroutine(continuation));
    }

    public final void refreshTemplates() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> HomeCategoriesLoaderKt.loadHomeCategories(this, continuation));
    }

    /**
     * Mask 1919 clears only bit 128, so only selectedTemplate changes. Passing null clears the
     * selection.
     */
    public final void selectTemplate(final Template template) {
        EditorUiState state;
        while (true) {
            state = this.uiState.getValue();
            if (this.uiState.compareAndSet(state, EditorUiState.copy$default(state, null, null, null, null, null, null, null, template, false, false, 1919))) {
                break;
            }
        }
    }

    /** The cut-out that a selected template's photo takes. */
    public final void setRemovedImageData(final ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData data) {
        EditorUiState state;
        do {
            state = this.uiState.getValue();
            // Mask 2043 leaves only bit 4 unset, so only removedImageData changes.
        } while (!this.uiState.compareAndSet(state, EditorUiState.copy$default(state, null, null, data, null, null, null, null, null, false, false, 2043)));
    }

    public final void addHistoryEntry(final Uri uri, final String str) {
        // The template branch needs both a remove_background result and a selected template.
        // Anything else, including a null service, goes to the else branch.
        if (Intrinsics.areEqual(str, "remove_background") && this.uiState.getValue().selectedTemplate != null) {
            // The selected template becomes the applied one and the selection is cleared.
            EditorUiState copy$default;
            while (true) {
                final EditorUiState state = this.uiState.getValue();
                // Mask 1854 clears bits 1, 64 and 128. The uri becomes the result,
                // currentAppliedTemplate takes the selection and selectedTemplate becomes null,
                // while removedImageData is kept.
                copy$default = EditorUiState.copy$default(state, uri, null, null, null, null, null, this.uiState.getValue().selectedTemplate, null, false, false, 1854);
                if (this.uiState.compareAndSet(state, copy$default)) {
                    break;
                }
            }
            // Read after the swap, so the action records the template just applied and the image
            // data kept with it.
            final EditorAction editorAction = new EditorAction(uri, str, this.uiState.getValue().removedImageData, this.uiState.getValue().currentAppliedTemplate);
            this.history.undoStack.push(editorAction);
            // A new entry empties redo, so redo only offers steps undone since the last entry.
            this.history.redoStack.clear();
        } else {
            // Any other result drops the removed image data and both templates.
            while (true) {
                final EditorUiState state2 = this.uiState.getValue();
                if (this.uiState.compareAndSet(state2, EditorUiState.copy$default(state2, uri, null, null, null, null, null, null, null, false, false, 1850))) {
                    break;
                }
            }
            // A null service is stored as an empty string.
            final EditorAction editorAction2 = new EditorAction(uri, str == null ? "" : str, null, null);
            this.history.undoStack.push(editorAction2);
            this.history.redoStack.clear();
        }
        // Runs after either push, so the undo flag sees the new entry and redo turns off.
        this.updateTopAppBarState();
        if (str != null) {
            // Usage is counted under "editor_preview" only for ids in the limit config's set. When
            // the set is missing, null is passed to orFalse.
            final Set<String> limitUsageServices = AppConfig.getLimitConfig().getLimitUsageServices();
            if (AppUtils.orFalse(limitUsageServices != null ? Boolean.valueOf(limitUsageServices.contains(str)) : null)) {
                this.recordToolUsage("editor_preview");
            }
        }
    }

    public final void updateTopAppBarState() {
        TopAppBarUiState updated;
        while (true) {
            final TopAppBarUiState state = this.topAppBarState.getValue();
            // Flags are recomputed from the stacks on each retry. saveCount is always null here
            // and save is always ENABLE.
            updated = new TopAppBarUiState(!this.history.undoStack.isEmpty(), !this.history.redoStack.isEmpty(), null, SaveButtonState.ENABLE);
            if (this.topAppBarState.compareAndSet(state, updated)) {
                break;
            }
        }
    }

    /** RESULT_OK with a uri becomes a history entry (when asked); anything else clears the template. */
    public final void onNavigateFromRemoveObjectFeature(final androidx.activity.result.ActivityResult result, final boolean addHistory) {
        final android.content.Intent data = result.getData();
        final Uri uri = data != null ? (Uri) data.getParcelableExtra("uri") : null;
        // -1 is Activity.RESULT_OK. Any other code drops the template selection. An OK result
        // without a uri, or with addHistory false, changes nothing. data is non-null whenever uri
        // is, so the service lookup below always has data.
        if (result.getResultCode() != -1) {
            selectTemplate(null);
        } else if (uri != null && addHistory) {
            addHistoryEntry(uri, data.getStringExtra("service"));
        }
    }

    public final void onResumed() {
        // Recomputes the bar from the injected history each time the screen resumes.
        updateTopAppBarState();
    }

    public final MutableStateFlow<editorpreview.EditorTool> selectedTool = StateFlowKt.MutableStateFlow(editorpreview.EditorTool.TOOLS);

    public final void onToolClick(final editorpreview.EditorTool tool) {
        // A plain setValue is enough here because the new tool does not depend on the old value.
        this.selectedTool.setValue(tool);
    }
}
