package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A screen part that sets its views up and then starts observing its data, once its view exists.
 */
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
