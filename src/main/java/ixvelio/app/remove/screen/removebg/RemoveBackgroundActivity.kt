package ixvelio.app.remove.screen.removebg

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseToolActivity
import app.ui.binding.RemoveBackgroundBinding
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import java.io.File

/**
 * Remove-background tool: the picked photo (the "uri" extra, else the picker's temp image) goes
 * to DetectAndRemoveBackgroundActivity; the RemovedImageData it returns under "data" shows as the cut-out.
 */
class RemoveBackgroundActivity : BaseToolActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { RemoveBackgroundBinding.inflate(layoutInflater) }

    var removedImageData: RemovedImageData? = null

    private val detectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.getParcelableExtra<RemovedImageData>("data")
        if (result.resultCode == RESULT_OK && data != null) showCutOut(data) else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false)
        binding.backButton.setOnClickListener { finish() }
        if (savedInstanceState != null) return
        val tempFile = getToolHelper().bitmapHandler.getTempImageFile()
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
}
