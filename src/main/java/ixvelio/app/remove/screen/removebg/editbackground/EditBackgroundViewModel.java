/*
 * Holds the background editor's state as a MutableStateFlow of EditBackgroundState and mostly
 * changes it through compare-and-set retry loops, so concurrent writers don't overwrite each
 * other. Selections, intensity changes and added photos write into that state and then call
 * pushHistory. pushHistory appends a HistoryEntry to undoStack unless it matches the latest entry,
 * and publishes the stack size through historySize. The constructor starts an init coroutine and a
 * state collector; refresh, render and the non-color intensity path start further coroutines in
 * the view model scope, and onCleared releases the edit bitmap and the temporary file.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

import app.base.SubscriptionViewModel;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import imagesave.EditBackgroundArgs;
import app.imagesave.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.net.Uri;
import ixvelio.app.remove.data.PhotoBackground;
import java.util.Stack;

import network.AppPreferences;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.repository.SubscriptionRepository;

import transform.TransformInfo;

import kotlin.Pair;

public final class EditBackgroundViewModel extends SubscriptionViewModel {

    public final EditBackgroundArgs args;
    public final MutableStateFlow state;
    /**
     * Mirrors undoStack.size() after every push that is not skipped, so observers can follow the
     * history length.
     */
    public final MutableStateFlow historySize;
    public final Stack<HistoryEntry> undoStack;
    public final Stack<HistoryEntry> redoStack;

    /**
     * The running intensity coroutine; changeIntensity cancels it before starting a new one.
     */
    public Job job;
    /**
     * Deleted in onCleared if the file still exists at that point.
     */
    public String tempFilePath;

    /**
     * A static helper that writes a reset copy of the current state; the loop body is empty
     * because all the work happens in the condition.
     */
    public static final void reset(EditBackgroundViewModel viewModel) {
        MutableStateFlow state = viewModel.state;
        Object value;
        // Retry until the compare-and-set wins against concurrent updates.
        while (!state.compareAndSet(value = state.getValue(),
                EditBackgroundState.copy((EditBackgroundState) value, null, null, 0, null, 0f, 0f, null, null, false, null, null, null, 4031))) {
        }
    }

    public EditBackgroundViewModel(@NonNull ImageUtils imageUtils,
                                   @NonNull SubscriptionRepository subscriptionRepository,
                                   @NonNull Context context,
                                   @NonNull AppPreferences appPreferences,
                                   @NonNull EditBackgroundArgs editBackgroundArgs) {
        super(imageUtils, subscriptionRepository, context, appPreferences);
        this.args = editBackgroundArgs;
        this.state = StateFlowKt.MutableStateFlow(new EditBackgroundState(null, null, 0, null, 100f, 1f, null, null, false, null, null, null));
        this.undoStack = new Stack<>();
        this.redoStack = new Stack<>();
        this.historySize = StateFlowKt.MutableStateFlow(0);

        // The init coroutine and the state collector run concurrently in the view model scope and
        // are cancelled with it.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitCoroutine(this, null));
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ViewModelStateCollectorKt.collectViewModelState(this, continuation));
    }

    public final void refresh() {
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(this, null));
    }

    /**
     * Records the chosen item and its id string as the selection, then pushes history; choosing
     * the same item twice at unchanged settings adds only one entry.
     */
    public final void selectItem(@NonNull BackgroundItem backgroundItem, @NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "item");
        MutableStateFlow state;
        Object value;
        do {
            state = this.state;
        } while (!state.compareAndSet(value = state.getValue(),
                EditBackgroundState.copy((EditBackgroundState) value, null, null, 0, new Pair(backgroundItem, str), 0f, 0f, null, null, false, null, null, null, 3063)));
        pushHistory();
    }

    /**
     * f is the new value and z marks a finished change; only a finished change pushes history and
     * logs an analytics event.
     */
    public final void changeIntensity(float f, boolean z) {
        boolean z2;
        Pair selection = ((EditBackgroundState) state.getValue()).selectedItemId;
        // A ColorType selection writes f straight into the state; any other selection hands f to a
        // coroutine.
        if ((selection != null ? (BackgroundItem) selection.getFirst() : null) instanceof ColorType) {
            z2 = true;
            Object value;
            while (!this.state.compareAndSet(value = this.state.getValue(),
                    EditBackgroundState.copy((EditBackgroundState) value, null, null, 0, null, f, 0f, null, null, false, null, null, null, 4079))) {
            }
        } else {
            z2 = false;
            Job job = this.job;
            if (job != null) {
                // Cancelling the previous job leaves only the latest value's coroutine running,
                // e.g. rapid calls with 0.2, 0.5 and 0.8 leave just the 0.8 job.
                job.cancel(null);
            }

            this.job = BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChangeIntensityCoroutine(this, f, null));
        }

        if (z) {
            pushHistory();
            if (z2) {
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_COLOR_CLICK_OPACITY", bundle);
            } else if (((EditBackgroundState) state.getValue()).selectedTabIndex == 1) {
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_BLURBG", bundle);
            } else {
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_BLURBG", bundle);
            }
        }
    }

    public final void pushHistory() {
        // Snapshots the selection, opacity, blur and both transforms from the current state before
        // comparing them with the latest entry.
        Pair selection = ((EditBackgroundState) this.state.getValue()).selectedItemId;
        float intensity = ((EditBackgroundState) this.state.getValue()).opacity;
        float scale = ((EditBackgroundState) this.state.getValue()).blur;
        TransformInfo backgroundTransform = ((EditBackgroundState) this.state.getValue()).backgroundInfo;
        TransformInfo foregroundTransform = ((EditBackgroundState) this.state.getValue()).objectInfo;

        // Skip the entry when it matches the latest one in the history.
        HistoryEntry history = (HistoryEntry) kotlin.collections.CollectionsKt.lastOrNull(undoStack);
        // For example, if the latest entry holds the same item, id, opacity, blur and transforms,
        // nothing is added and historySize keeps its value.
        if (history != null) {
            Pair historySelection = history.selectedItemId;
            if (Intrinsics.areEqual(historySelection != null ? (BackgroundItem) historySelection.getFirst() : null, selection != null ? (BackgroundItem) selection.getFirst() : null) &&
                    Intrinsics.areEqual(historySelection != null ? (String) historySelection.getSecond() : null, selection != null ? (String) selection.getSecond() : null) &&
                    history.opacity == intensity &&
                    history.blur == scale &&
                    Intrinsics.areEqual(history.backgroundInfo, ((EditBackgroundState) state.getValue()).backgroundInfo) &&
                    Intrinsics.areEqual(history.objectInfo, ((EditBackgroundState) state.getValue()).objectInfo)) {
                return;
            }
        }

        // Note the argument order: objectInfo is passed before backgroundInfo.
        HistoryEntry historyEntry = new HistoryEntry(selection, intensity, scale, foregroundTransform, backgroundTransform);
        undoStack.add(historyEntry);
        MutableStateFlow historySize;
        Object value;
        // Retries until historySize holds the stack size read in the winning attempt.
        do {
            historySize = this.historySize;
            value = historySize.getValue();
        } while (!historySize.compareAndSet(value, undoStack.size()));
    }

    @Override
    public final void onCleared() {
        // Recycling frees the bitmap's pixel memory, and the bitmap can't be drawn after this.
        Bitmap bitmap = ((EditBackgroundState) state.getValue()).editBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        String str = this.tempFilePath;
        if (str != null) {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /** The last type handed on by the state collector; a repeated type is not handed on again. */
    public BackgroundItem backgroundType;

    public final void onBackgroundTypeChanged(BackgroundItem type) {
        this.backgroundType = type;
    }

    public final void addNewBackgroundPhoto(Uri uri) {
        EditBackgroundState current = (EditBackgroundState) state.getValue();
        // Does nothing unless the current background type is an EditBackgroundItem.
        if (!(current.getBackgroundType() instanceof EditBackgroundItem)) {
            return;
        }
        EditBackgroundItem item = (EditBackgroundItem) current.getBackgroundType();
        ArrayList photos = new ArrayList(item.backgrounds);
        photos.add(new PhotoBackground(item.name, "", uri.toString(), uri.toString(), true));
        EditBackgroundItem updated = new EditBackgroundItem(item.name, photos, item.isLocalPhoto);
        ArrayList types = new ArrayList(current.backgroundTypes);
        // The copied list must have an entry at selectedTabIndex for set to succeed.
        types.set(current.selectedTabIndex, updated);
        // Mask 3061 replaces the tabs, the selection and the background transform.
        state.setValue(EditBackgroundState.copy(current, null, types, 0, new Pair(updated, uri.toString()), 0f, 0f, null, null, false, null, null, null, 3061));
        pushHistory();
    }

    public final void retrySave() {
        // Saving again reruns the same render coroutine.
        render();
    }

    public final void render() {
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenderCoroutine(this, null));
    }
}
