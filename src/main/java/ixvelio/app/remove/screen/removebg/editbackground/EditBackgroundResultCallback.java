/*
 * Receives activity results for the background editor and acts on them according to mode. Mode 0
 * handles a picked photo. On an OK result with a data URI, it appends the photo to the selected
 * EditBackgroundItem tab, writes the new tab list and selection into the view model's state,
 * records a history entry, and logs an upload-status event. Any other mode asks the view model to
 * refresh when the result is OK.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.Firebase;

import androidx.core.os.BundleKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.PhotoBackground;

import kotlin.Pair;

public final class EditBackgroundResultCallback implements ActivityResultCallback {
    public final EditBackgroundFragment fragment;
    /**
     * Chooses the branch in onActivityResult: 0 is the photo upload case, and every other value is
     * the refresh case.
     */
    public final int mode;

    public EditBackgroundResultCallback(EditBackgroundFragment editBackgroundFragment, int i) {
        this.mode = i;
        this.fragment = editBackgroundFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                EditBackgroundFragment editBackgroundFragment = this.fragment;
                ActivityResult result = (ActivityResult) obj;
                int defaultIndex = EditBackgroundFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(editBackgroundFragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // A cancelled or failed result skips the state change and logs the failed status.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // The picked content arrives as the Intent's data URI; without one nothing is
                    // added, though success is still logged below.
                    Uri uri = data != null ? data.getData() : null;
                    if (uri != null) {
                        EditBackgroundViewModel viewModel = editBackgroundFragment.viewModel();
                        MutableStateFlow state = viewModel.state;
                        List items = ((EditBackgroundState) state.getValue()).backgroundTypes;
                        if (items != null) {
                            int selectedIndex = ((EditBackgroundState) state.getValue()).selectedTabIndex;
                            // selectedTabIndex must lie inside backgroundTypes or get throws; a
                            // tab that is not an EditBackgroundItem leaves the state untouched.
                            Object selected = items.get(selectedIndex);
                            final EditBackgroundItem item = selected instanceof EditBackgroundItem ? (EditBackgroundItem) selected : null;
                            if (item != null) {
                                // Append the uploaded photo to the selected category and select it.
                                List arrayList = CollectionsKt.toMutableList((Collection) item.backgrounds);
                                String uriString = uri.toString();
                                String uriString2 = uri.toString();
                                // The new PhotoBackground carries the tab name and the URI string
                                // for both of its URL arguments, with the last flag set to true.
                                arrayList.add(new PhotoBackground(item.name, "", uriString, uriString2, true));
                                // Builds a new item instead of changing the old one, so the state
                                // receives fresh lists rather than ones it already holds.
                                EditBackgroundItem updatedItem = new EditBackgroundItem(item.name, CollectionsKt.toList(arrayList), item.isLocalPhoto);
                                List updatedItems = CollectionsKt.toMutableList((Collection) items);
                                updatedItems.set(selectedIndex, updatedItem);
                                Object value;
                                String uriString3;
                                // Each retry rebuilds the item list from the value it reads, so
                                // items a concurrent update wrote are kept.
                                do {
                                    value = state.getValue();
                                    uriString3 = uri.toString();
                                    updatedItems = CollectionsKt.toMutableList((Collection) ((EditBackgroundState) value).backgroundTypes);
                                    updatedItems.set(selectedIndex, updatedItem);
                                } while (!state.compareAndSet(value,
                                        EditBackgroundState.copy((EditBackgroundState) value, null, updatedItems, 0, new Pair(updatedItem, uriString3), 0f, 0f, null, null, false, null, null, null, 3061)));
                                // Runs after the compare-and-set succeeds, so the history entry
                                // records the new photo as the selection.
                                viewModel.pushHistory();
                            }
                        }
                    }
                    // Logged for every OK result, whether or not a photo was appended.
                    Bundle bundle = BundleUtils.bundleOf(new Pair("upload_status", "succeeded"));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle);
                } else {
                    Bundle bundle = BundleUtils.bundleOf(new Pair("upload_status", "failed"));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle);
                }
                break;
            default:
                EditBackgroundFragment editBackgroundFragment2 = this.fragment;
                ActivityResult result2 = (ActivityResult) obj;
                int defaultIndex2 = EditBackgroundFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(editBackgroundFragment2, "this$0");
                if (result2.getResultCode() == Activity.RESULT_OK) {
                    // Only an OK result triggers the refresh; other results are ignored in this
                    // mode.
                    editBackgroundFragment2.viewModel().refresh();
                }
                break;
        }
    }
}
