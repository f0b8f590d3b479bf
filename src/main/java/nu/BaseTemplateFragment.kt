/*
 * Base fragment for template screens: it collects the view model's category state and either hands
 * the categories to the subclass or turns an error into the hosting tool screen's error dialog,
 * whose retry reloads. Picking a template that needs pro while the subscription check fails stores
 * a retry in pendingAction and opens the premium dialog; any premium result runs that retry, which
 * checks the subscription again. Other templates either open the custom size dialog or launch the
 * layer editor through intentLauncher, whose returned "uri" extra goes back to the hosting editor
 * activity. activityLauncher only exists after setupView has run.
 */
package nu

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.collectWhileCreated as observeWhileCreated
import app.util.orFalse
import app.core.AppLauncher
import ixvelio.app.remove.melvovan.data.template.Template
import util.SnapEditPrefs
import base.BaseFragment
import app.base.BaseEditorActivity
import app.base.BaseToolActivity
import error.BackgroundEvent
import error.ErrorKind
import error.NetworkError
import error.ServerOutageError
import app.base.SubscriptionViewModel
import app.premium.PremiumPlanDialog
import app.template.dialog.CustomSizeDialog
import viewmodel.BaseHomeViewModel as AddStockPhotoCoroutine
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

abstract class BaseTemplateFragment : BaseFragment() {

    companion object{
        const val DEFAULT_INT=0
    }

    /**
     * Returns the same viewModel property, so a subclass that overrides viewModel changes this
     * result too.
     */
    open fun baseViewModel(): SubscriptionViewModel {
        return viewModel
    }


    open val viewModel: AddStockPhotoCoroutine by viewModel()

    /**
     * Holds a replay of the last pro-gated template selection, run by the premium result listener
     * and by activityLauncher's callback.
     */
    var pendingAction: (() -> Unit)? = null

    /**
     * Assigned only in setupView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    /**
     * Registered while the fragment is constructed; every editor result reaches
     * deliverUriToActivity, whatever its result code.
     */
    val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        deliverUriToActivity(it.data)
    }


    abstract fun showCategories(categories: List<MelvoVanHomeTemplateCategory>)

    override fun setupView() {
        initViews()
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The result itself is ignored; returning from the launched activity only replays
                // the stored selection, if any.
                pendingAction?.invoke()
            }
    }


    override fun observeData() {
        super.observeData()
        // An error takes precedence over data, and an empty category list with no error leaves the
        // screen unchanged.
        viewModel.categoryUiState.observeWhileCreated(viewLifecycleOwner) { state ->
            if (state.error != null) {
                finishError(state.error)
            } else if (state.categoryData.isNotEmpty()) {
                showCategories(state.categoryData.toMutableList())
            }
        }
    }


    open fun deliverUriToActivity(data: Intent?) {
        // Returns silently when there is no intent or no "uri" extra, and nothing happens when the
        // host is not a BaseEditorActivity.
        val uri = data?.getParcelableExtra<Uri>("uri") ?: return
        (activity as? BaseEditorActivity)
            ?.finishWithResult(
                uri,
                "remove_background"
            )
    }

    fun onTemplateSelected(item: Template) {
        if (item.requiredPro.orFalse() && !SnapEditPrefs.isSubscriptionValid) {
            pendingAction = {
                onTemplateSelected(item)
            }
            // Below STARTED no dialog is shown, yet pendingAction still holds the selection.
            if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                val fragmentManager = parentFragmentManager
                val owner = viewLifecycleOwner
                val dialog: DialogFragment = PremiumPlanDialog()
                // Because the replay re-enters onTemplateSelected, a result arriving while the
                // subscription is still invalid opens the premium dialog again.
                fragmentManager.setFragmentResultListener("premium_result", owner) { _, _ ->
                    pendingAction?.invoke()
                }
                dialog.show(fragmentManager, null)
            }
            return
        } else {
            if (item.shouldShowSizeDialog()) {
                childFragmentManager.setFragmentResultListener(
                    "CustomSizeDialogFragment",
                    viewLifecycleOwner
                ) { _, _ ->
                }
                // The dialog is attached to childFragmentManager, matching the listener registered
                // just above.
                CustomSizeDialog().also {
                    it.trackingPrefix = "TEMPLATE"
                    it.show(childFragmentManager, null)
                }
            } else {
                openEditor(item, false, false)
            }
        }

    }


    open fun openEditor(
        template: Template,
        fromHome: Boolean,
        isFrameEditor: Boolean
    ) {
        // fromHome and isFrameEditor come from the caller; onTemplateSelected passes false for
        // both.
        val intent = AppLauncher.createLayerEditorIntent(
            requireContext(),
            template,
            fromHome,
            isFrameEditor
        )
        intentLauncher.launch(intent)
    }


    /** Sets the screen's lists up once its view exists. */
    open fun initViews() {
    }

    abstract fun closeScreen()

    /** The hosting tool screen shows its error dialog, whose retry asks for the categories again. */
    open fun finishError(error: BackgroundEvent) {
        // For example, a ServerOutageError maps to SERVER_OUTAGE, and any error type not listed
        // maps to API.
        val kind = when (error) {
            is NetworkError -> ErrorKind.NETWORK
            is ServerOutageError -> ErrorKind.SERVER_OUTAGE
            else -> ErrorKind.API
        }
        (activity as? BaseToolActivity)?.showErrorDialog(kind, null) { _: Any? -> viewModel.reload() }
    }
}
