/*
 * Presents the editor in a locked demonstration state for a request id taken from the navigation
 * arguments. onCreate starts an ObjectScanner on that id in the ViewModel's scope, before any view
 * exists. onCreateView looks up the required children in order and builds a
 * SuperEraseEditorBinding, or throws naming the first one missing. onViewCreated disables undo,
 * redo and the bottom tools, and fixes the tools and the pad on AutoAiMode.AUTO. It then shows the
 * switch as on without letting it toggle, and starts an EditorStateObserver on this fragment.
 */
package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import databinding.SuperEraseEditorBinding
import app.onboarding.UiHelpers.launchInViewLifecycleScope
import kotlinx.coroutines.launch
import onboarding.DemoRequestId
import app.remove.editor.EditorClickListener
import app.remove.editor.EditorStateObserver
import app.remove.editor.ObjectScanner
import app.remove.editor.SuperEraseEditorViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.removeobject.ObjectButtonType
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.editor.RemoveObjectButton
import ixvelio.app.remove.screen.editor.brushview.IxveLioPadView
import app.remove.listeners.AutoAiMode
import androidx.viewbinding.ViewBindings

class SuperEraseEditorFragment : Fragment() {

    private var _binding: SuperEraseEditorBinding? = null
    val binding get() = requireNotNull(_binding)

    /**
     * Within this class it is only dismissed and cleared, in onDestroyView, so a popup shown over
     * this view does not outlive it.
     */
    var popupWindow: PopupWindow? = null

    /**
     * navArgs reads the fragment's arguments lazily on first access, which here happens in
     * onCreate.
     */
    val param by navArgs<DemoRequestId>()
    /**
     * Resolved lazily through Koin and held in the fragment's ViewModelStore, so the same instance
     * survives configuration changes.
     */
    val viewModel by viewModel<SuperEraseEditorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelScope ties the scan to the ViewModel rather than to the view. The scan keeps
        // running while the view is destroyed and recreated, and is cancelled when the ViewModel
        // is cleared.
        viewModel.viewModelScope.launch { ObjectScanner(viewModel, param.requestId).scan() }
    }

    override fun onCreateView(
        i: LayoutInflater,
        c: ViewGroup?,
        b: Bundle?
    ): View? {
        val view = i.inflate(R.layout.fragment_super_erase_editor, c, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.bottom_tools_view
        val bottomToolsView = ViewBindings.findChildViewById(view, R.id.bottom_tools_view) as BottomToolsView?
        if (bottomToolsView != null) {
            missingId = R.id.btnRedo
            val btnRedo = ViewBindings.findChildViewById(view, R.id.btnRedo) as ImageButton?
            if (btnRedo != null) {
                missingId = R.id.btnUndo
                val btnUndo = ViewBindings.findChildViewById(view, R.id.btnUndo) as ImageButton?
                if (btnUndo != null) {
                    // The layout's root must be a ConstraintLayout. This same instance fills both
                    // the first and the fifth binding arguments.
                    val root = view as ConstraintLayout
                    missingId = R.id.imgBack
                    val imgBack = ViewBindings.findChildViewById(view, R.id.imgBack) as ImageView?
                    if (imgBack != null) {
                        missingId = R.id.super_erase_switch_view
                        val superEraseSwitchView =
                            ViewBindings.findChildViewById(view, R.id.super_erase_switch_view) as SuperEraseSwitchView?
                        if (superEraseSwitchView != null) {
                            missingId = R.id.tvSave
                            val tvSave = ViewBindings.findChildViewById(view, R.id.tvSave) as SaveButton?
                            if (tvSave != null) {
                                missingId = R.id.vHeader
                                val vHeader = ViewBindings.findChildViewById(view, R.id.vHeader) as ConstraintLayout?
                                if (vHeader != null) {
                                    missingId = R.id.vRemove
                                    val vRemove = ViewBindings.findChildViewById(view, R.id.vRemove) as RemoveObjectButton?
                                    if (vRemove != null) {
                                        missingId = R.id.vSnapPad
                                        val vSnapPad = ViewBindings.findChildViewById(view, R.id.vSnapPad) as IxveLioPadView?
                                        if (vSnapPad != null) {
                                            _binding = SuperEraseEditorBinding(
                                                root, bottomToolsView, btnRedo, btnUndo, root, imgBack,
                                                superEraseSwitchView, tvSave, vHeader, vRemove, vSnapPad,
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Any null lookup ends here, so view creation fails before onViewCreated can use a partial
        // binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismissing together with the view keeps a popup from staying attached after its anchor
        // is gone. Nulling the field lets the next view start fresh.
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        (binding.btnRedo as ImageButton).isEnabled = false
        (binding.btnUndo as ImageButton).isEnabled = false
        (binding.tvSave as SaveButton).setCounter(3)
        // EditorClickListener tells controls apart by the integer: 0 for imgBack here, 1 for
        // vRemove below.
        binding.imgBack.setOnClickListener(EditorClickListener(this, 0))
        val bottomToolsView = binding.bottomToolsView as BottomToolsView
        bottomToolsView.selectTool(AutoAiMode.AUTO)
        // Disabling a ViewGroup does not disable its children, so each touchable descendant is
        // disabled in the loop below. AUTO is selected first, leaving the disabled tools showing
        // that mode.
        bottomToolsView.isEnabled = false
        bottomToolsView.isClickable = false
        for (touchable in bottomToolsView.touchables) {
            touchable.isEnabled = false
        }
        val superEraseSwitchView = binding.superEraseSwitchView as SuperEraseSwitchView
        // Shown as checked, then its inner action view is made non-clickable, so the switch
        // displays on but cannot be toggled.
        superEraseSwitchView.setSuperEraseChecked(true)
        (superEraseSwitchView.binding.actionView as SwitchCompat).isClickable = false
        val vRemove = binding.vRemove as RemoveObjectButton
        // Set before the listener is attached, so the button already carries the PRO type when it
        // can first be clicked.
        vRemove.type = ObjectButtonType.PRO
        vRemove.setOnClickListener(EditorClickListener(this, 1))
        val vSnapPad = binding.vSnapPad as IxveLioPadView
        // Matches the AUTO mode chosen on the bottom tools; the next line makes the mask
        // non-clickable.
        vSnapPad.setCurrentTool(AutoAiMode.AUTO)
        vSnapPad.setMaskClickable(false)
        // Started last, once every control above is configured; the observer receives the fragment
        // itself.
        launchInViewLifecycleScope(this) { EditorStateObserver(this@SuperEraseEditorFragment).observe() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
