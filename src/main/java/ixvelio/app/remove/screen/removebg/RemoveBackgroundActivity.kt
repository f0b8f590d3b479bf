/*
 * removedImageData is the one piece of state every action here shares. Detection, a restored
 * instance, a mask touch-up and a crop each produce a new copy of it and pass it to showCutOut.
 * The background and crop editors run in a NavHostFragment laid over android.R.id.content. Crop
 * results come back through the activity-scoped ImageSaver's saved flow, after which the crop host
 * is removed. Detection runs only on a fresh start; a recreated activity shows the cut-out it
 * saved instead.
 */
package ixvelio.app.remove.screen.removebg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.base.BaseToolActivity
import app.ui.binding.RemoveBackgroundBinding
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import editorstate.EditorParams
import export.ImageSaver
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditFileArgs
import java.io.File
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Remove-background tool: the picked photo goes to DetectAndRemoveBackgroundActivity and its cut-out
 * is shown; Erase/Restore, Background and Crop edit it further.
 */
class RemoveBackgroundActivity : BaseToolActivity() {

    /**
     * With LazyThreadSafetyMode.NONE the lazy is unsynchronised, so the binding must only be
     * reached from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { RemoveBackgroundBinding.inflate(layoutInflater) }

    /**
     * Null until detection returns; every edit handler does nothing while it is null.
     */
    var removedImageData: RemovedImageData? = null

    private val detectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.getParcelableExtra<RemovedImageData>("data")
        // With no cut-out there is nothing to show, so a cancelled or failed detection, or a
        // result without "data", closes the screen.
        if (result.resultCode == RESULT_OK && data != null) showCutOut(data) else finish()
    }

    private val maskEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val mask = result.data?.getParcelableExtra<Uri>("mask")
        // A cancelled touch-up, or one without a "mask" Uri, leaves the current cut-out as it is.
        if (result.resultCode == RESULT_OK && mask != null) applyEditedMask(mask)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false)
        binding.backButton.setOnClickListener { finish() }
        binding.eraseRestoreButton.setOnClickListener {
            removedImageData?.let {
                maskEditLauncher.launch(Intent(this, MelvoVanRemoveBackgroundMainEditorActivity::class.java).putExtra("data", it))
            }
        }
        binding.editBackgroundButton.setOnClickListener { openBackgroundEditor() }
        binding.aiBackgroundButton.setOnClickListener {
            removedImageData?.let { startActivity(Intent(this, BackgroundGenerationActivity::class.java).putExtra("data", it)) }
        }
        binding.cropButton.setOnClickListener { openCrop() }
        // This is the same activity-scoped instance CropImageFragment gets through
        // activityViewModels, so saves from the crop screen arrive here.
        val imageSaver = ViewModelProvider(this)[ImageSaver::class.java]
        lifecycleScope.launch { imageSaver.saved.filterNotNull().collect(::applyCrop) }
        // A recreated activity shows its saved cut-out and does not rerun detection. If detection
        // was still running, its result still reaches detectLauncher, which is registered again at
        // construction.
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<RemovedImageData>("data")?.let(::showCutOut)
            return
        }
        val tempFile = getToolHelper().bitmapHandler.getTempImageFile()
        // Sources are tried in order: the "uri" extra, then the intent's data, then the temp image
        // file if it exists.
        val uri = intent.getParcelableExtra<Uri>("uri") ?: intent.data
            ?: tempFile.takeIf(File::exists)?.let(Uri::fromFile)
        if (uri == null) {
            finishWithResult()
        } else {
            detectLauncher.launch(Intent(this, DetectAndRemoveBackgroundActivity::class.java).setData(uri))
        }
    }

    fun showCutOut(data: RemovedImageData) {
        removedImageData = data
        // Decoded here rather than by setImageURI, whose file descriptor handling Robolectric's host can't run.
        binding.resultImage.setImageBitmap(contentResolver.openInputStream(data.rmbgUri)!!.use(BitmapFactory::decodeStream))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        removedImageData?.let { outState.putParcelable("data", it) }
    }

    /** The touch-up's mask (any size) is stretched over the photo, which keeps only the pixels under it. */
    fun applyEditedMask(maskUri: Uri) {
        val data = removedImageData ?: return
        fun decode(uri: Uri) = contentResolver.openInputStream(uri)!!.use(BitmapFactory::decodeStream)
        val origin = decode(data.originUri)
        // The new bitmap is ARGB_8888 at the photo's size, so it starts fully transparent and can
        // hold the cut-out's alpha.
        val cutOut = Bitmap.createBitmap(origin.width, origin.height, Bitmap.Config.ARGB_8888)
        Canvas(cutOut).apply {
            // The mask is stretched to the photo's rectangle per axis. For example, a 512×512 mask
            // over a 1200×900 photo is scaled by about 2.34 horizontally and 1.76 vertically.
            drawBitmap(decode(maskUri), null, Rect(0, 0, origin.width, origin.height), null)
            // SRC_IN keeps each photo pixel scaled by the mask's alpha at that point; the mask's
            // colour plays no part.
            drawBitmap(origin, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) })
        }
        // The timestamp gives every touch-up its own file, so Uris already handed out keep
        // pointing at earlier results.
        val file = getToolHelper().bitmapHandler.saveAsPng(cutOut, "rmbg_cutout_edit_${System.currentTimeMillis()}.png")
        // maskUri is replaced as well, so a later crop or touch-up starts from the edited mask.
        showCutOut(data.copy(maskUri = maskUri, rmbgUri = Uri.fromFile(file)))
    }

    fun openBackgroundEditor() {
        val cutOutPath = removedImageData?.rmbgUri?.path ?: return
        val host = NavHostFragment()
        // commitNow runs the transaction at once, so the host's navController exists before the
        // graph is set. Making it the primary navigation fragment lets its controller handle back
        // first.
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.createGraph(startDestination = "edit_background") {
            fragment<EditBackgroundFragment>("edit_background")
        }
        host.navController.setGraph(graph, EditFileArgs(cutOutPath).toBundle())
    }

    fun openCrop() {
        val data = removedImageData ?: return
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.createGraph(startDestination = "crop") {
            fragment<CropImageFragment>("crop")
        }
        // These three keys are the ones CropImageFragment reads in onViewCreated.
        host.navController.setGraph(graph, bundleOf("imageUri" to data.rmbgUri, "imagePath" to data.rmbgUri.path, "maskPath" to data.maskUri.path))
    }

    /** The photo is cut to the same rectangle as the cropped cut-out and mask. */
    fun applyCrop(edit: EditorParams) {
        val data = removedImageData ?: return
        // cropRect must be non-null. Rounding goes to the nearest pixel, so (10.4, 20.6, 300.2,
        // 400.7) becomes (10, 21, 300, 401).
        val rect = Rect().also { edit.cropRect!!.round(it) }
        val origin = contentResolver.openInputStream(data.originUri)!!.use(BitmapFactory::decodeStream)
        // The rectangle is taken in the photo's own pixels; Bitmap.createBitmap throws
        // IllegalArgumentException if it reaches outside them.
        val croppedOrigin = Bitmap.createBitmap(origin, rect.left, rect.top, rect.width(), rect.height())
        val originFile = getToolHelper().bitmapHandler.saveAsPng(croppedOrigin, "rmbg_origin_crop_${System.currentTimeMillis()}.png")
        showCutOut(data.copy(
            originUri = Uri.fromFile(originFile),
            maskUri = Uri.fromFile(File(edit.maskBitmapPath)),
            rmbgUri = Uri.fromFile(File(edit.editingBitmapPath)),
        ))
        // Removing the primary navigation fragment, which is the crop host, uncovers the cut-out
        // again.
        supportFragmentManager.primaryNavigationFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
    }
}
