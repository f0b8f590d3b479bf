/*
 * Inflates the save-option sheet and sends both option clicks through one EventDispatcher, each
 * with its EditorParams value. Close and save each get a SaveOptionClickListener. Two collectors
 * on the view model's uiState run in the view lifecycle scope: one colours the option tiles, the
 * other hands each state to PlanSubtitleUpdater. Both stop when the view is destroyed and start
 * again in the next onViewCreated.
 */
package app.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.databinding.PassportMakerSaveOptionBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import zo.EventDispatcher

/**
 * The passport maker's save-option sheet: free (watch an ad) or pro. Save hands the selected
 * option's ordinal back as the "save_option" fragment result.
 */
class NorviTraFragment : BottomSheetDialogFragment() {

    val viewModel: NorviTraViewModel by viewModel()

    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PassportMakerSaveOptionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PassportMakerSaveOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onOption = EventDispatcher(this, 6)
        binding.optionFree.setOnClickListener { onOption(EditorParams.FREE) }
        binding.optionPro.setOnClickListener { onOption(EditorParams.PRO) }
        binding.close.setOnClickListener(SaveOptionClickListener(this, 0))
        binding.save.setOnClickListener(SaveOptionClickListener(this, 1))
        @Suppress("UNCHECKED_CAST")
        val uiState = viewModel.uiState as kotlinx.coroutines.flow.StateFlow<PassportUiState>
        uiState.onEach { state ->
            binding.optionFree.setBackgroundColor(if (state.selectedOption == EditorParams.FREE) SELECTED else UNSELECTED)
            binding.optionPro.setBackgroundColor(if (state.selectedOption == EditorParams.PRO) SELECTED else UNSELECTED)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        @Suppress("UNCHECKED_CAST")
        uiState.onEach(PlanSubtitleUpdater(this, null) as suspend (PassportUiState) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val REQUEST_CODE = 0

        /**
         * toInt() turns these ARGB literals, which are out of Int range, into the signed ints
         * setBackgroundColor takes, so 0xFFBBDEFB becomes a negative Int.
         */
        private const val SELECTED = 0xFFBBDEFB.toInt()
        private const val UNSELECTED = 0xFFE0E0E0.toInt()
    }
}
