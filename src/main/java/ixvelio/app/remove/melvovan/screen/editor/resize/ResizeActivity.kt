/*
 * Lets the user pick a new aspect ratio and a fit or fill mode for an image, while showing the
 * image over its background. onCreate wires each button to a ResizeClickHandler with its own code,
 * then builds the template list and hands it to ResizeController. The list always starts with the
 * original ratio, followed by a recent custom size if one was saved. setResizeType and
 * applyAspectRatio store the choice and refresh the toggles, the container ratio, the size label
 * and the preview, so the stored state and the UI stay in step.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.base.BaseToolActivity
import app.imagesave.AppConfig
import app.ui.binding.ResizeBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import extensions.isExcluded
import app.ui.onClick as setOnSingleClickListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import util.SnapEditPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.melvovan.data.MelvoVanResizeCustomSize
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem

/**
 * Lets the user pick a target aspect ratio and a fit or fill mode. On Done it returns a
 * ResizeResult under the "data" extra (ResizeClickHandler).
 */
class ResizeActivity : BaseToolActivity() {

	val binding by lazy(LazyThreadSafetyMode.NONE) { ResizeBinding.inflate(layoutInflater) }
	private val controller by lazy { ResizeController() }

	/**
	 * Null until onCreate calls applyAspectRatio. Reading currentAspectRatio before then throws.
	 */
	var aspectRatio: AspectRatio? = null
	private var resizeType: String? = null

	/** The chosen ratio and mode, as the click handler reads them; set in onCreate. */
	val currentAspectRatio: AspectRatio get() = aspectRatio!!
	val type: String get() = resizeType!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		// Each button gets its own handler instance, which receives an integer code. The meaning
		// of each code lives in ResizeClickHandler.
		binding.tvCancel.setOnSingleClickListener(ResizeClickHandler(this, 1)::onClick)
		binding.tvDone.setOnSingleClickListener(ResizeClickHandler(this, 2)::onClick)
		binding.tvFill.setOnSingleClickListener(ResizeClickHandler(this, 3)::onClick)
		binding.tvFit.setOnSingleClickListener(ResizeClickHandler(this, 4)::onClick)
		binding.tvCustomSize.setOnSingleClickListener(ResizeClickHandler(this, 0)::onClick)
		binding.resizePreview.apply {
			setBackground(resizeData.background)
			setConcept(resizeData.preview)
		}
		// Starts in fit mode. This also sets the preview's scale type, and the preview rejects a
		// missing mode.
		setResizeType(TYPE_FIT)
		// First entry of the list: keeps the original aspect ratio
		val originalTemplate = Template(
			id = "Template_Original_Id",
			thumbnailPath = "common_original",
			aspectRatio = resizeData.aspectRatio,
			background = Background(
				color = "#ffffff",
			),
		)
		binding.itemsView.setItemSpacingDp(12)
		val application = IxveLioApplication.appContext()
		// A failed read or parse is reported to Crashlytics and treated as no saved size, so a
		// corrupt preference cannot block the screen.
		val savedSize = try {
			SnapEditPrefs.getString(application, RESIZE_CUSTOM_SIZE)
				.takeUnless { it.isNullOrBlank() }
				?.let {
					AppConfig.fromJson(MelvoVanResizeCustomSize::class.java, it)
				}
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
			null
		}
		// A saved size older than ONE_DAY is ignored. For example, one saved 23 hours ago is
		// offered, but one saved 25 hours ago is not.
		val customSize = savedSize.takeIf { it != null && System.currentTimeMillis() - it.timestamp <= ONE_DAY }

		val templates = AppConfig.templates
			.filterNot { it.isExcluded() }
			.toMutableList()
		// Both inserts go at index 0, custom first. The final order is original, then custom, then
		// the configured templates that are not excluded.
		if (customSize != null) {
			val customTemplate = createCustomTemplate(customSize.width, customSize.height)
			templates.add(0, customTemplate)
		}
		templates.add(0, originalTemplate)

		binding.itemsView.setController(controller)
		// Each assignment triggers a model rebuild through the controller's observable properties.
		// Template taps go to the handler's invoke.
		controller.apply {
			items = templates
			callback = ResizeClickHandler(this@ResizeActivity, 0)::invoke
			selectedTemplate = originalTemplate
		}
		applyAspectRatio(originalTemplate.aspectRatio)
		Firebase.analytics.logEvent("SNAP_BG_RESIZE_LAUNCH", Bundle())
	}

	/**
	 * Re-read from the intent on every access. The !! throws if the launcher did not put a
	 * ResizeData under "data".
	 */
	val resizeData: ResizeData
		get() = intent.getParcelableExtra<ResizeData>(RESIZE_DATA)!!

	fun setResizeType(resizeType: String) {
		this.resizeType = resizeType
		binding.tvFill.isSelected = resizeType == TYPE_FILL
		binding.tvFit.isSelected = resizeType == TYPE_FIT
		binding.resizePreview.setResizeType(resizeType)
	}

	/**
	 * The container ratio is a "W: H" string. For example, 1080x1920 gives "1080: 1920", and
	 * ConstraintLayout resizes the preview container to match. The background transform is
	 * reapplied after the container changes.
	 */
	fun applyAspectRatio(aspectRatio: AspectRatio) {
		this.aspectRatio = aspectRatio
		binding.layerContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
			dimensionRatio = "${aspectRatio.width}: ${aspectRatio.height}"
		}
		binding.sizeLabel.text = getString(
			R.string.dialog_template_custom_size_image_size_title,
			aspectRatio.width,
			aspectRatio.height,
		)
		binding.resizePreview.setTransform(resizeData.background.transformInfo)
	}

	data class ResizeData(
		val aspectRatio: AspectRatio,
		val background: EditorMenuBackgroundItem,
		val preview: Uri,
	) : Parcelable {
		override fun describeContents(): Int = 0

		/**
		 * Fields are written as aspectRatio, background, then preview. ResizeDataCreator must read
		 * them back in this same order.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			aspectRatio.writeToParcel(out, flags)
			background.writeToParcel(out, flags)
			out.writeParcelable(preview, flags)
		}

		companion object {
			@JvmField
			val CREATOR = ResizeDataCreator() as Parcelable.Creator<ResizeData>
		}
	}

	data class ResizeResult(
		val originalAspectRatio: AspectRatio,
		val newAspectRatio: AspectRatio,
		val type: String,
	) : Parcelable {
		override fun describeContents(): Int = 0

		/**
		 * Write order is original ratio, new ratio, then type, and ResizeResultCreator has to
		 * match it.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			originalAspectRatio.writeToParcel(out, flags)
			newAspectRatio.writeToParcel(out, flags)
			out.writeString(type)
		}

		companion object {
			@JvmField
			val CREATOR = ResizeResultCreator() as Parcelable.Creator<ResizeResult>
		}
	}

	companion object {
		/**
		 * The id and title come from the dimensions. For example, 1080 by 1350 gives id
		 * template_custom_1080_1350 and title 1080x1350.
		 */
		fun createCustomTemplate(width: Int, height: Int): Template {
			return Template(
				id = "template_custom_${width}_${height}",
				thumbnailPath = "icons/icon-image.png",
				title = "${width}x${height}",
				aspectRatio = AspectRatio(
					width, height,
				),
				background = Background(
					color = "#FFFFFF",
				),
			)
		}

		private const val TYPE_FILL = "FILL"
		private const val TYPE_FIT = "FIT"

		private const val RESIZE_CUSTOM_SIZE = "RESIZE_CUSTOM_SIZE"

		private const val RESIZE_DATA = "data"

		/**
		 * One day in milliseconds: 24 × 60 × 60 × 1000.
		 */
		private const val ONE_DAY = 86400000L
	}
}
