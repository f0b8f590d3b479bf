/*
 * Shows a bottom sheet with two permission actions. Each button posts the chosen action's value as
 * a fragment result under a shared key, then closes the sheet. The view is inflated and bound in
 * onCreateView, so the binding is ready when onViewCreated attaches the click listeners.
 */
package ixvelio.app.remove.screen.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetUpdatePermissionBinding

internal class UpdatePermissionBottomSheet : BottomSheetDialogFragment() {
    private var binding: BottomSheetUpdatePermissionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return (inflater.inflate(R.layout.bottom_sheet_update_permission, container, false)).apply {
            binding = BottomSheetUpdatePermissionBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireNotNull(binding).selectMorePhoto.setOnClickListener {
            action(UpdatePermissionAction.SELECT_MORE_PHOTO)
        }

        requireNotNull(binding).updatePermission.setOnClickListener {
            action(UpdatePermissionAction.UPDATE_PERMISSION)
        }
    }

    private fun action(updatePermissionAction: UpdatePermissionAction) {
        // The result reaches the listener registered for this key on the parent fragment manager,
        // and RESULT carries the action's value rather than the enum itself.
        setFragmentResult(
            UPDATE_PERMISSION_BOTTOM_SHEET_RESULT_CALLBACK,
            bundleOf(RESULT to updatePermissionAction.actionValue)
        )
        dismiss()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
