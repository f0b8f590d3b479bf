package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Posts this bundle as [fragment]'s result under [requestKey]. */
fun Bundle.postPicture(requestKey: String, fragment: Fragment) = fragment.setFragmentResult(requestKey, this)
