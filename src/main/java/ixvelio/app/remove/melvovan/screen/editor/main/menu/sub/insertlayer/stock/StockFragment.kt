/*
 * Drives a stock picker that switches between a collections grid and a photos grid under a search
 * box. Selecting the STOCK tab fills listState for collectionController, and tapping a collection
 * or submitting a search fills pendingState for photoController. A tapped photo goes to the shared
 * insertLayerViewModel.result. showCollections and showPhotos toggle visibility and publish the
 * back button and title state, and they need binding, which onCreateView sets.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import app.ui.binding.ThumbnailItemBinding
import app.network.safeApiCall
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.customview.SearchView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import androidx.viewbinding.ViewBindings
import app.util.collectWhileCreated
import androidx.core.os.bundleOf as getBundle
import app.insertlayer.ui.InsertLayerViewModel

class StockFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ThumbnailItemBinding

    val viewModel: StockViewModel by viewModel()

    /**
     * Activity-scoped, so title, back button, result and tab events are shared across the same
     * activity.
     */
    private val insertLayerViewModel: InsertLayerViewModel by activityViewModel()

    /**
     * A tapped collection sets the title, which is empty if null, and switches to photos; its id
     * becomes the query and is fetched only when it differs from the current query, so a second
     * tap on the same collection starts no new fetch.
     */
    private val collectionController by lazy {
        StockCollectionController().also { controller ->
            controller.callback = { item ->
                insertLayerViewModel.titleFragment.value = item.title ?: ""
                showPhotos()
                if (viewModel.query != item.id) {
                    viewModel.query = item.id
                    viewModel.viewModelScope.launch {
                        viewModel.fetchAndEmitSearchResult(item.id)
                    }
                }
            }
        }
    }

    /**
     * tryEmit hands the tapped photo to result without suspending.
     */
    private val photoController by lazy {
        StockPhotoController().also { controller ->
            controller.callback = { item ->
                insertLayerViewModel.result.tryEmit(item)
                getBundle("url" to (item.url ?: ""))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.editor_sub_menu_stock_fragment, null, false
        )
        // Id of the first required child that could not be found
        var missingId = R.id.rcv_collection
        // missingId moves ahead before each lookup, so the error names the first absent view; if
        // rcv_photo is missing, the lookups stop with missingId set to rcv_photo.
        val rcvCollection = ViewBindings.findChildViewById(view, R.id.rcv_collection) as EpoxyRecyclerView?
        if (rcvCollection != null) {
            missingId = R.id.rcv_photo
            val rcvPhoto = ViewBindings.findChildViewById(view, R.id.rcv_photo) as EpoxyRecyclerView?
            if (rcvPhoto != null) {
                missingId = R.id.search_view
                val searchView = ViewBindings.findChildViewById(view, R.id.search_view) as SearchView?
                if (searchView != null) {
                    val root = view as LinearLayout
                    binding = ThumbnailItemBinding(root, rcvCollection, rcvPhoto, searchView)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupView() {
        binding.rcvCollection.setItemSpacingDp(8)
        binding.rcvCollection.setController(collectionController)
        binding.rcvPhoto.setController(photoController)

        // Clearing the box or leaving only whitespace returns to collections; other text changes
        // wait for a search.
        binding.searchView.textChangeListener = { text ->
            if (text == null || text.isBlank()) {
                showCollections()
            }
        }

        binding.searchView.performSearch = { text ->
            if (!text.isBlank()) {
                showPhotos()
                // Repeating the current query only switches views; a new query is stored before
                // the request, so a duplicate submitted while it is in flight is skipped.
                if (text != viewModel.query) {
                    if (!text.isBlank()) {
                        viewModel.query = text
                        viewModel.viewModelScope.launch {
                            val result = safeApiCall { viewModel.fetchSearchPhotos(text) }
                            when (result) {
                                is CustomResult.Success -> {
                                    viewModel.pendingState.emit(result.data.photos)
                                }
                                is CustomResult.Error -> {
                                    viewModel.handleError(result)
                                }
                            }
                        }
                    }
                }
            }
        }

        showCollections()
    }

    /**
     * Collections view: search is visible, the back button is hidden and the title is cleared.
     */
    private fun showCollections() {
        binding.rcvCollection.isVisible = true
        binding.rcvPhoto.isVisible = false
        binding.searchView.isVisible = true

        insertLayerViewModel.updateBackButton.tryEmit(false)
        insertLayerViewModel.titleFragment.value = ""
    }

    private fun showPhotos() {
        binding.rcvCollection.isVisible = false
        binding.rcvPhoto.isVisible = true
        // After a text search the box stays visible; opened from a collection with an empty box,
        // the box is hidden and the back button is shown.
        binding.searchView.isVisible = binding.searchView.text.isNotBlank()
        val isSearchBlank = binding.searchView.text.isBlank()
        insertLayerViewModel.updateBackButton.tryEmit(isSearchBlank)
    }

    override fun observeData() {
        super.observeData()
        viewModel.listState.collectWhileCreated(viewLifecycleOwner) { newValue -> collectionController.items = newValue }
        // Every result, including an empty one, replaces the photo list on screen.
        viewModel.pendingState.collectWhileCreated(viewLifecycleOwner) { newValue -> photoController.items = newValue }

        // A back event always returns to the collections view.
        insertLayerViewModel.backEvent.collectWhileCreated(viewLifecycleOwner) { showCollections() }
        insertLayerViewModel.selectedTab.collectWhileCreated(viewLifecycleOwner) { tab ->
            if (tab == InsertLayerTab.STOCK) {
                // loading is set only after a successful fetch, so a failure is retried on the
                // next STOCK selection, and later selections skip the request while loading stays
                // true.
                if (!viewModel.loading) {
                    viewModel.viewModelScope.launch {
                        val result = safeApiCall {
                            val repository = viewModel.scope
                            repository.api.getCollections(
                                repository.context.getString(R.string.unsplash_client_id)
                            )
                        }
                        when (result) {
                            is CustomResult.Success -> {
                                viewModel.listState.emit(result.data)
                                viewModel.loading = true
                            }
                            is CustomResult.Error -> {
                                viewModel.handleError(result)
                            }
                        }
                    }
                }
            }
        }
    }
}
