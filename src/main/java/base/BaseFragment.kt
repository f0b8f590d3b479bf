package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** Sets its views up, then observes its data, once its view exists. */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeData()
    }

    open fun setupView() {
    }

    open fun observeData() {
    }
}
