/*
 * Shows device albums in two lists, handles image permission and camera capture, and passes the
 * chosen image URI to the activity-scoped InsertLayerViewModel. Albums flow from
 * loadGalleryCategories into viewModel.pickerState, and observeData forwards each state to
 * GalleryCallbackFunction. For the camera, launchCamera stores a temp file in the view model's
 * cacheFile, and the result callback reads that file back. onCreateView must run first, because
 * every other step uses the lateinit binding.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import app.insertlayer.ui.InsertLayerViewModel
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.databinding.EditorSubMenuGalleryFragmentBinding
import ixvelio.app.remove.screen.picker.PermissionHelper
import app.ui.onClick
import app.util.AppUtils.collectWhileCreated
import app.util.getFileUri

internal class GalleryFragment :
    BaseFragment(),
    ViewModelHolder,
    GalleryActions {

    var helper: Job? = null
    /**
     * Scoped to this fragment by Koin, while editorViewModel is shared with the host activity, so
     * an image chosen here can be seen outside the fragment.
     */
    internal val viewModel: GalleryPickerViewModel by viewModel()

    private val editorViewModel: InsertLayerViewModel by activityViewModel()

    internal val imagePickerController: GalleryImagePickerController by lazy {
        GalleryImagePickerController(this)
    }

    internal val categoryController: GalleryCategoryController by lazy {
        GalleryCategoryController(this)
    }

    private val permissionChecker: PermissionHelper by lazy {
        PermissionHelper(requireActivity())
    }

    private lateinit var cameraPickResult: ActivityResultLauncher<Intent>

    internal lateinit var binding: EditorSubMenuGalleryFragmentBinding

    override fun observeData() {
        super.observeData()
        // Each pickerState value goes to GalleryCallbackFunction with selector 2; the settings
        // click uses the same class with selector 1.
        collectWhileCreated(
            viewModel.pickerState,
            viewLifecycleOwner
        ) { state ->
            GalleryCallbackFunction(this, 2)(state)
        }
    }

    override fun setupView() {
        setupInitialState()
        binding.rcvCategory.setItemSpacingDp(8)
        binding.rcvCategory.setController(categoryController)
        binding.rcvList.setController(imagePickerController)
        // Three-column vertical grid for the image list.
        binding.rcvList.layoutManager =
            GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding.vGoSetting.onClick(GalleryCallbackFunction(this, 1))
        // The launcher must be registered before launchCamera calls launch; reading the lateinit
        // field earlier throws.
        cameraPickResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The capture intent wrote into cacheFile, so its file URI is reported with
                // isCamera true; a cancelled capture reports nothing.
                viewModel.cacheFile?.let { onImageSelected(Uri.fromFile(it), true) }
            }
        }
    }

    override fun getViewModel(): GalleryPickerViewModel = viewModel

    override fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no app can take the picture, and then nothing happens.
        intent.resolveActivity(requireActivity().packageManager)?.let {
            val cameraCacheFile = try {
                // create a temp file for the camera output
                val galleryViewModel = getViewModel()
                val file = galleryViewModel.fileManager.createCameraTempFile()
                // Kept on the view model so that the result callback can find the file after the
                // camera returns.
                galleryViewModel.cacheFile = file
                file
            } catch (ex: IOException) {
                val logger = Timber.Forest
                // Timber's tag applies only to the next log call.
                logger.tag("LogService")
                logger.e(ex, "Unable to create camera temp file")
                // A null file skips the launch below, so the camera never opens without an output
                // target.
                null
            }

            cameraCacheFile?.let { imageFile ->
                intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    getFileUri(requireContext(), imageFile)
                )
                cameraPickResult.launch(intent)
            }
        }
    }

    override fun onImageSelected(uri: Uri?, isCamera: Boolean) {
        // Publishes the URI, null included, to the activity-scoped editor view model.
        editorViewModel.imageSelected.setValue(uri)
        Bundle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditorSubMenuGalleryFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so albums load after access is granted in settings and the
        // user returns; without access, the panel stays as onViewCreated set it.
        if (permissionChecker.hasAnyImageAccess()) {
            binding.llPermission.visibility = View.GONE
            with(getViewModel()) {
                // The load runs in viewModelScope, so it is tied to the view model's lifetime
                // rather than to this view.
                viewModelScope.launch { loadGalleryCategories() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the permission panel and requests access; the callback only hides the panel, and
        // onResume does the loading.
        if (!permissionChecker.hasAnyImageAccess()) {
            binding.llPermission.visibility = View.VISIBLE
            permissionChecker.requestPermissions(
                { binding.llPermission.visibility = View.GONE },
                false
            )
        }
    }
}
