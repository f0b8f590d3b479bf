/*
 * A bottom sheet offering two text options, select more photo and update permission, each wired to
 * a DialogOptionClickListener given this sheet and index 0 or 1. onCreateView inflates the layout,
 * throws NullPointerException naming any missing option view, and stores the binding.
 * onViewCreated, which runs after it, attaches the listeners.
 */
package ixvelio.app.remove.screen.video.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ixvelio.app.remove.databinding.BottomSheetVideoUpdatePermissionBinding

import ixvelio.app.remove.R

class UpdatePermissionSheet : BottomSheetDialogFragment() {
    /**
     * This is set in onCreateView and is null before that.
     */
    private var binding: BottomSheetVideoUpdatePermissionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_video_update_permission, container, false)
        val selectMorePhoto = ViewBindings.findChildViewById<TextView>(view, R.id.select_more_photo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.select_more_photo)
            )
        val updatePermission = ViewBindings.findChildViewById<TextView>(view, R.id.update_permission)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.update_permission)
            )
        val root = view as LinearLayout
        binding = BottomSheetVideoUpdatePermissionBinding.bind(root)
        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // requireNotNull throws IllegalArgumentException if onCreateView never set binding. The
        // index 0 or 1 is all that tells the listener which option was tapped.
        requireNotNull(binding).selectMorePhoto.setOnClickListener(
            DialogOptionClickListener(this, 0)
        )

        requireNotNull(binding).updatePermission.setOnClickListener(
            DialogOptionClickListener(this, 1)
        )
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
