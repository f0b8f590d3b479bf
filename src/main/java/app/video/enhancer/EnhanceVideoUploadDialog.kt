/*
 * Shows a full-screen, non-cancelable dialog that tracks one video enhancement task held in the
 * shared view model. When the view is created, the task from the fragment arguments seeds the view
 * model's taskState. If that task is unfinished and has no id, a fetch runs once the messaging
 * token request finishes. Updates to taskStateFlow feed an EnhancerUploadDialogCallback collector
 * and switch the action button to a close label once the task completes. Button taps go to a
 * second EnhancerUploadDialogCallback instance.
 */
package app.video.enhancer

import android.app.Dialog
import android.app.Dialog as LoadingDialog
import androidx.lifecycle.asLiveData
import app.ui.util.setPressableClick as bindClick
import app.util.AppUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.messaging.FirebaseMessaging
import app.base.BaseEditorFragment
import app.media.FragmentBundleDelegateAlt
import app.ui.binding.HomeTemplateEmptyItemBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask

class EnhanceVideoUploadDialog : BaseEditorFragment() {

    lateinit var binding: HomeTemplateEmptyItemBinding

    /**
     * Scoped to the activity, so the task state outlives this dialog and is shared with other
     * fragments of that activity.
     */
    override val viewModel by activityViewModel<EnhanceVideoViewModel>()

    /**
     * Read from the "video_task" argument and null when it is absent, in which case onViewCreated
     * throws.
     */
    private val inputTask by FragmentBundleDelegateAlt("video_task", null as EnhanceVideoTask?)

    override fun observeState() {
        super.observeState()
        AppUtils.collectWhileCreated(viewModel.taskStateFlow, viewLifecycleOwner, EnhancerUploadDialogCallback(this, 0))
        viewModel.taskStateFlow.observe(viewLifecycleOwner) { task ->
            if (!task.isCompleted) return@observe
            binding.btnAction.text = getText(R.string.close)
        }
    }

    override fun getTheme(): Int {
        return R.style.DimBackgroundDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LoadingDialog(requireContext(), R.style.DimBackgroundDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params are ignored and onStart sizes the
        // window instead.
        val rootView = inflater.inflate(R.layout.fragment_enhance_video_uploading, null, false)
        // Every child view is required; a missing one fails with its resource name
        val btnAction = rootView.findViewById<TextView>(R.id.btn_action)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btn_action))
        val progress = rootView.findViewById<CircularProgressIndicator>(R.id.progress)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.progress))
        val tvProgress = rootView.findViewById<TextView>(R.id.tv_progress)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_progress))
        val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_title))
        binding = HomeTemplateEmptyItemBinding(rootView as LinearLayout, btnAction, progress, tvProgress, tvTitle)
        isCancelable = false
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        dialog.window!!.setLayout(-1, -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces whatever task the view model held, so each new view resets the state to the
        // argument task.
        viewModel.taskState.value = requireNotNull(inputTask) as EnhanceVideoTask
        if (!viewModel.taskState.value.isCompleted && viewModel.taskState.value.taskId.isBlank()) {
            // The token result is ignored; the fetch runs when the request completes, whether it
            // succeeded or failed.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener {
                    viewModel.fetchTaskFromId()
                }
        }

        binding.btnAction.bindClick {
            onClickView(binding.btnAction)
        }
        Firebase.analytics.logEvent("VIDEO_ENHANCER_UPLOAD_LAUNCH", Bundle())
    }

    /** Cancel the upload, or leave the task to run. */
    private fun onClickView(view: View) = EnhancerUploadDialogCallback(this, 1)(view)
}

/**
 * Goes through LiveData, so the observer fires only while the owner is at least started and is
 * removed when the owner is destroyed.
 */
private fun <T> kotlinx.coroutines.flow.Flow<T>.observe(owner: androidx.lifecycle.LifecycleOwner, observer: (T) -> Unit) =
    asLiveData().observe(owner) { observer(it) }
