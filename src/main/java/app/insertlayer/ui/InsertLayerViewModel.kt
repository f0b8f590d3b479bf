/*
 * Holds the insert-layer sheet's shared state for its pages and host: the current tab as LiveData
 * and as a flow, the title and back-button state, a back event and a result stream. Setting a
 * picked image Uri through imageSelected also pushes it onto result, so the editor receives a
 * page's pick without the page touching result itself.
 */
package app.insertlayer.ui

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.base.SubscriptionViewModel
import app.imagesave.ImageUtils
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import network.AppPreferences

/** The insert-layer sheet; a page's pick goes out through [result] to the editor. */
class InsertLayerViewModel(
    imageUtils: ImageUtils,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferences: AppPreferences,
) : SubscriptionViewModel(imageUtils, subscriptionRepository, context, preferences) {
    /**
     * One slot of extra buffer lets tryEmit hand a value to collectors without suspending. If that
     * slot is still full, tryEmit returns false and the value is lost. With no collectors, nothing
     * is kept.
     */
    val result = MutableSharedFlow<Parcelable>(extraBufferCapacity = 1)
    val indexFragment = MutableLiveData<InsertLayerTab>()
    /** For the pages that load on their first showing. */
    val selectedTab = indexFragment.asFlow()
    val updateBackButton = MutableStateFlow(false)
    val titleFragment = MutableStateFlow("")
    val backEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val imageSelected = object : MutableLiveData<Uri?>() {
        // A null Uri still updates the LiveData but sends nothing on result.
        override fun setValue(value: Uri?) {
            super.setValue(value)
            value?.let { result.tryEmit(it) }
        }
    }
}
