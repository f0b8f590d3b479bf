/*
 * Shows a full-screen dialog for a finished save: the result image loaded with Coil, its
 * dimensions and file size, a grid of up to eight other enabled services from AppConfig, and
 * close, home, share and premium buttons. The caller sets the public fields before showing it. The
 * dialog reads services, resultUri and resultSize, and forwards each tap to the matching callback,
 * so a null callback makes that tap do nothing beyond any dismiss. onCreateView binds the layout
 * by hand, onViewCreated fills it, and onDestroyView clears the binding so later binding?.apply
 * blocks are skipped.
 */
package app.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.imagesave.AppConfig
import service.ItemKey
import util.SnapEditPrefs
import app.ui.binding.SaveFinishBinding
import app.ui.onClick
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import service.ServiceEpoxyModel
import service.ServiceStyle
import ixvelio.app.remove.R
import java.io.FileNotFoundException
import java.text.DecimalFormat

class SaveFinishDialog : DialogFragment() {
    /**
     * Keys of services to leave out of the suggestion grid; null leaves none out.
     */
    @JvmField var services: Collection<String>? = null
    @JvmField var resultUri: Uri? = null
    /**
     * Printed as "WxH"; null prints "0x0".
     */
    @JvmField var resultSize: Pair<Int, Int>? = null
    @JvmField var onShareAction: (() -> Unit)? = null
    @JvmField var onCancelAction: (() -> Unit)? = null
    @JvmField var onCloseAction: (() -> Unit)? = null
    @JvmField var onHomeAction: (() -> Unit)? = null
    @JvmField var onServiceSelected: ((ItemKey) -> Unit)? = null

    private var binding: SaveFinishBinding? = null

    /**
     * Adds one model to the controller with an id built from the service key, so keys within one
     * build must be unique; the distinctBy in onViewCreated keeps them unique. A tap passes the
     * model's service to onServiceSelected, and spanSize sets how many of the grid's 12 spans the
     * model takes.
     */
    private fun addServiceModel(
        controller: EpoxyController,
        service: ItemKey,
        spanSize: Int,
        style: ServiceStyle
    ) {
        ServiceEpoxyModel().apply {
            id("ServiceView", service.key)
            this.service(service)
            this.style(style)
            this.clickListener { model, _, _, _ ->
                onServiceSelected?.invoke(model.service())
            }
            spanSizeOverride { _, _, _ -> spanSize }
            addTo(controller)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_save_finish, container, false)
        // Binds the child views in order; the first one that is missing gets reported
        var missingId = R.id.adView
        run {
            val adView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adView) ?: return@run
            missingId = R.id.btnClose
            val btnClose = ViewBindings.findChildViewById<ImageView>(view, R.id.btnClose) ?: return@run
            missingId = R.id.btnHome
            val btnHome = ViewBindings.findChildViewById<ImageView>(view, R.id.btnHome) ?: return@run
            // The root is cast to LinearLayout before the remaining lookups, so another root type
            // fails with ClassCastException instead of the missing-view message.
            val root = view as LinearLayout
            missingId = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content_layout) ?: return@run
            missingId = R.id.imgNew
            // Views whose lookups are discarded are still required: if any of them is absent,
            // onCreateView throws.
            ViewBindings.findChildViewById<ImageView>(view, R.id.imgNew) ?: return@run
            missingId = R.id.imgResult
            val imgResult = ViewBindings.findChildViewById<ImageView>(view, R.id.imgResult) ?: return@run
            missingId = R.id.imgResultContainer
            ViewBindings.findChildViewById<CardView>(view, R.id.imgResultContainer) ?: return@run
            missingId = R.id.imgSave
            ViewBindings.findChildViewById<ImageView>(view, R.id.imgSave) ?: return@run
            missingId = R.id.ivAction
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivAction) ?: return@run
            missingId = R.id.layout_remove_logo
            val layoutRemoveLogo = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_remove_logo) ?: return@run
            missingId = R.id.rvServices
            val rvServices = ViewBindings.findChildViewById<EpoxyRecyclerView>(view, R.id.rvServices) ?: return@run
            missingId = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(view, R.id.status_bar) ?: return@run
            missingId = R.id.tvAction
            ViewBindings.findChildViewById<TextView>(view, R.id.tvAction) ?: return@run
            missingId = R.id.tv_continue
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_continue) ?: return@run
            missingId = R.id.tvNewImage
            ViewBindings.findChildViewById<TextView>(view, R.id.tvNewImage) ?: return@run
            missingId = R.id.tvOutputSize
            val tvOutputSize = ViewBindings.findChildViewById<TextView>(view, R.id.tvOutputSize) ?: return@run
            missingId = R.id.tvSave
            ViewBindings.findChildViewById<TextView>(view, R.id.tvSave) ?: return@run
            missingId = R.id.tvShare
            val tvShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tvShare) ?: return@run
            missingId = R.id.unlock_pro
            val unlockPro = ViewBindings.findChildViewById<LinearLayout>(view, R.id.unlock_pro) ?: return@run
            missingId = R.id.vBottom
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.vBottom) ?: return@run
            missingId = R.id.vNew
            val vNew = ViewBindings.findChildViewById<LinearLayout>(view, R.id.vNew) ?: return@run
            missingId = R.id.viewDivider
            val viewDivider = ViewBindings.findChildViewById<View>(view, R.id.viewDivider) ?: return@run
            // root is passed twice, filling both the root and the container slots of the binding.
            binding = SaveFinishBinding(
                root, adView, btnClose, btnHome, root, contentLayout, imgResult, layoutRemoveLogo,
                rvServices, statusBar, tvOutputSize, tvShare, unlockPro, vNew, viewDivider
            )
            // Returns from onCreateView through the inline run; the code below runs only after a
            // failed lookup.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only when the dialog is cancelled, such as by back or an outside touch. The
        // dismiss() calls from the buttons do not reach it.
        onCancelAction?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists, to stretch it over the whole screen with
        // a transparent background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.white)

        binding?.apply {
            // Lets the content draw under the status bar. The inset listener then sizes the
            // statusBar view to the top inset so the rest starts below it, and it returns the
            // insets unconsumed.
            container.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            container.setOnApplyWindowInsetsListener { _, insets ->
                statusBar.updateLayoutParams { height = insets.systemWindowInsetTop }
                insets
            }
        }

        binding?.apply {
            // Close and the new-image row both run onCloseAction and then dismiss; share and home
            // leave the dialog open.
            btnClose.setOnClickListener {
                onCloseAction?.invoke()
                dismiss()
            }
            vNew.setOnClickListener {
                onCloseAction?.invoke()
                dismiss()
            }
            tvShare.setOnClickListener {
                onShareAction?.invoke()
            }
            unlockPro.setOnClickListener {
                // The host activity must be a BaseActivity, or this cast throws
                // ClassCastException.
                val activity = requireActivity() as BaseActivity
                activity.openPremium(premiumOrigin = "result_screen")
            }
            layoutRemoveLogo.onClick {
                val activity = requireActivity() as BaseActivity
                activity.openPremium(premiumOrigin = "result_screen")
            }
        }

        // Builds the suggestion list: enabled services not in services, one per key, at most
        // eight, in config order. An empty list skips the whole grid block.
        AppConfig.getServices().asSequence()
            .filter(enabledSelector)
            .filter { services?.contains(it.key) != true }
            .distinctBy(keySelector)
            .take(8)
            .toList()
            .takeIf { it.isNotEmpty() }
            ?.let { informationalItems ->
                binding?.apply {
                    // With 12 spans, items taking 6 each sit two per row.
                    val manager = GridLayoutManager(requireContext(), 12)
                    rvServices.layoutManager = manager
                    rvServices.withModels {
                        // With an odd count the last item spans all 12 and sits alone. For five
                        // items, indices 0 to 3 take 6 each and index 4 takes 12.
                        informationalItems.forEachIndexed { index, infoService ->
                            val spanSize =
                                if (index == informationalItems.size - 1 && informationalItems.size % 2 == 1) 12 else 6
                            addServiceModel(this, infoService, spanSize, ServiceStyle.DEFAULT)
                        }
                    }
                    // The divider shows only when exactly two items fill a single row.
                    viewDivider.visibility =
                        if (informationalItems.size == 2) View.VISIBLE else View.GONE
                }
            }

        binding?.apply {
            // Image loading and the size text are skipped when resultUri is null.
            resultUri?.let { uri ->
                val pair = resultSize

                val imageLoader = Coil.imageLoader(imgResult.context)
                val request = ImageRequest.Builder(imgResult.context)
                    .data(uri)
                    .target(imgResult)
                    .build()
                // enqueue loads into imgResult asynchronously; the size lookup below runs without
                // waiting for it.
                imageLoader.enqueue(request)
                val dimension = String.format("%dx%d", pair?.first ?: 0, pair?.second ?: 0)

                val contentResolver = requireContext().contentResolver
                // A missing file gives a null descriptor and so a length of -1.
                val descriptor = try {
                    contentResolver.openAssetFileDescriptor(uri, "r")
                } catch (e: FileNotFoundException) {
                    null
                }
                // use closes the descriptor after its length is read; AssetFileDescriptor reports
                // UNKNOWN_LENGTH, which is -1, when the length is not known.
                var length = descriptor?.use { it.length } ?: -1L
                if (length == -1L) {
                    // Falls back to the size column of the content provider
                    var querySize = -1L
                    // Only content URIs are queried; other schemes keep -1.
                    if (uri.scheme.equals("content", false)) {
                        contentResolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
                            val columnIndex = cursor.getColumnIndex("_size")
                            // A cursor without the column, or a read that throws, leaves querySize
                            // at -1.
                            if (columnIndex != -1) {
                                cursor.moveToFirst()
                                try {
                                    querySize = cursor.getLong(columnIndex)
                                } catch (e: Throwable) {
                                    // The size stays unknown
                                }
                            }
                        }
                    }
                    length = querySize
                }
                // Zero or unknown lengths show "0".
                val sizeText = if (length <= 0L) {
                    "0"
                } else {
                    val units = arrayOf("B", "KB", "MB", "GB", "TB")
                    val size = length.toDouble()
                    // unitIndex is the floor of the base-1024 logarithm. 2,621,440 bytes gives
                    // about 2.12, so 2, and 2621440 / 1024² = 2.5 formats as "2.5 MB". 500 bytes
                    // gives 0 and "500 B".
                    val unitIndex = (Math.log10(size) / Math.log10(1024.0)).toInt()
                    // "#,##0.#" groups thousands and keeps at most one decimal, using the default
                    // locale's separators.
                    DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, unitIndex.toDouble())) + " " + units[unitIndex]
                }

                tvOutputSize.text = getString(
                    R.string.popup_saved_image_output_format,
                    dimension,
                    sizeText
                )
            }
            // Without a valid subscription the remove-logo banner shows and the output size is
            // hidden; with one it is the other way round.
            layoutRemoveLogo.isVisible =
                !SnapEditPrefs.isSubscriptionValid()
            tvOutputSize.isVisible = SnapEditPrefs.isSubscriptionValid()

            // Home runs onHomeAction without dismissing the dialog.
            btnHome.setOnClickListener {
                onHomeAction?.invoke()
            }
        }
    }

    companion object {
        /** Read by FragmentButtonListener; carries no state. */
        const val DEFAULT_VALUE = 0
    }
}
