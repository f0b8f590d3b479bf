package ixvelio.app.remove

import android.content.Context
import ads.AdsViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * An application-wide helper; mode says which one (2: session, 3: analytics). As a lazy
 * initializer, mode 5 gives the screen's AdsViewModel (context is then the activity).
 */
class SheetBindingFactory(val context: Context, val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        5 -> ViewModelProvider(
            context as ViewModelStoreOwner,
            viewModelFactory { initializer { AdsViewModel(context) } },
        )[AdsViewModel::class.java]
        else -> this
    }
}
