/*
 * Shows a bottom sheet saying a tool's daily save limit is reached, with a bold counter in the
 * subtitle, a looping reward animation and three tappable choices. The companion show() puts the
 * tool name and an optional media type into the fragment arguments, and analyticsSource and
 * serviceName read them back. Every lifecycle step that uses those properties needs the arguments
 * set first. onCreate logs the launch, onCreateView binds the layout by hand, and onViewCreated
 * wires the clicks and fills the texts from the limit config.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.BaseActivity
import ads.AdManager
import ads.AdLimitController
import app.base.BaseBottomSheet
import app.util.afterMeasured
import app.imagesave.AppConfig
import service.MediaType
import app.ui.binding.DailyLimitSheetBinding
import app.util.loadRaw
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R

class DailyLimitSheet : BaseBottomSheet() {
    /**
     * Null until onCreateView has bound every view; requireBinding throws IllegalArgumentException
     * while it is null.
     */
    var binding: DailyLimitSheetBinding? = null
    /**
     * Picks the key used to look up the limit: "editor_preview" when the media_type argument maps
     * to MediaType.PHOTO, otherwise the service name. A missing media_type is looked up as an
     * empty string.
     */
    val analyticsSource: String
        get() = if (MediaType.findByValue(arguments?.getString("media_type") ?: "") == MediaType.PHOTO) "editor_preview" else serviceName
    /**
     * Throws IllegalArgumentException when the "service" argument is absent.
     */
    val serviceName: String get() = requireNotNull(arguments?.getString("service"))
    private val planViewModel: PlanViewModel by viewModel()
    /** The watch-ads result gives the saves back through it. */
    val viewModelLazy: Lazy<PlanViewModel> = viewModel()
    /** Made on the first tap of "watch ads". */
    @JvmField
    val limitCounterLazy: Lazy<AdLimitController> = lazy { AdLimitController(requireContext()) }
    private val adManager: AdManager by inject()

    fun requireBinding(): DailyLimitSheetBinding = requireNotNull(binding)

    /**
     * The analytics parameters read serviceName, so the arguments must already be set when the
     * fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = bundleOf("current_tool_name" to serviceName)
        Firebase.analytics.logEvent("TOOL_EDITOR_LIMIT_POPUP_LAUNCH", params)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_daily_limit, container, false)
        // Binds the child views in order; the first one that is missing gets reported
        var missingId = R.id.close
        // A lookup that returns null leaves the run block with missingId still naming that view.
        // When all twelve views are found, the return inside exits onCreateView itself, since run
        // is inline.
        run {
            val close = ViewBindings.findChildViewById<ImageView>(view, R.id.close) ?: return@run
            missingId = R.id.des
            val des = ViewBindings.findChildViewById<TextView>(view, R.id.des) ?: return@run
            missingId = R.id.earn_save_des
            val earnSaveDes = ViewBindings.findChildViewById<TextView>(view, R.id.earn_save_des) ?: return@run
            missingId = R.id.earn_save_title
            val earnSaveTitle = ViewBindings.findChildViewById<TextView>(view, R.id.earn_save_title) ?: return@run
            missingId = R.id.error_image
            val errorImage = ViewBindings.findChildViewById<ImageView>(view, R.id.error_image) ?: return@run
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon) ?: return@run
            missingId = R.id.ivAction
            val ivAction = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivAction) ?: return@run
            missingId = R.id.remove_limit
            val removeLimit = ViewBindings.findChildViewById<LinearLayout>(view, R.id.remove_limit) ?: return@run
            missingId = R.id.save_badge
            val saveBadge = ViewBindings.findChildViewById<TextView>(view, R.id.save_badge) ?: return@run
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: return@run
            missingId = R.id.tvAction
            val tvAction = ViewBindings.findChildViewById<TextView>(view, R.id.tvAction) ?: return@run
            missingId = R.id.watch_ads
            val watchAds = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.watch_ads) ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with ClassCastException.
            binding = DailyLimitSheetBinding(
                view as ConstraintLayout, close, des, earnSaveDes, earnSaveTitle, errorImage, icon,
                ivAction, removeLimit, saveBadge, title, tvAction, watchAds
            )
            return requireBinding().root
        }
        // Reached only after a failed lookup; the resource name of the recorded id goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each target gets its own LimitPopupClickListener with the sheet and a distinct index: 0
        // for close, 1 for remove limit, 2 for watch ads.
        requireBinding().close.setOnClickListener(LimitPopupClickListener(this, 0))
        requireBinding().removeLimit.setOnClickListener(LimitPopupClickListener(this, 1))
        requireBinding().watchAds.setOnClickListener(LimitPopupClickListener(this, 2))
        // The same counter value fills the subtitle, the earn title and the badge.
        val maxSave = AppConfig.getLimitConfig().getCounter(analyticsSource)
        // A counter of 5 gives "5/5".
        val counterText = "$maxSave/$maxSave"
        val subtitle = getString(R.string.popup_daily_limit_editing_subtitle, counterText)
        // The counter inside the subtitle is shown in bold
        val start = subtitle.indexOf(counterText)
        // The bold span covers the first occurrence of counterText, so the formatted subtitle must
        // contain it. If "5/5" starts at index 9, the span runs from 9 to 12.
        val end = counterText.length + start
        val builder = SpannableStringBuilder()
        builder.append(subtitle)
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireBinding().des.text = SpannedString(builder)
        requireBinding().earnSaveTitle.text = getString(R.string.daily_limit_popup_earn_editing_title, maxSave)

        requireBinding().saveBadge.text = maxSave.toString()


        // The raw animation is loaded inside the afterMeasured callback on the root view, looping
        // without end and with no second attempt on error.
        view.afterMeasured {
            requireBinding().ivAction.loadRaw(
                R.raw.raw_reward_ads,
                secondaryLoadWhenError = false,
                infiniteIterationCount = true
            )
        }
    }

    companion object {
        // Nothing reads these.
        const val DEFAULT = 0
        const val DEFAULT_FLAG = 0

        @JvmOverloads
        fun show(fragmentManager: FragmentManager, service: String, mediaType: MediaType? = null) {
            val sheet = DailyLimitSheet()
            // A null mediaType stores a null "media_type", which analyticsSource then treats like
            // a missing one.
            sheet.arguments = bundleOf("service" to service, "media_type" to mediaType?.value)
            // The sheet is added under the tag "DailyLimitSheet".
            sheet.show(fragmentManager, "DailyLimitSheet")
        }
    }
}
