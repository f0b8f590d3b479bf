package extensions

import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.imageLoader
import coil.request.ImageRequest

/** Loads uri into view while this fragment's view lives. */
fun Fragment.loadImageUri(view: ImageView, uri: Uri) {
    val request = ImageRequest.Builder(view.context)
        .data(uri)
        .target(view)
        .lifecycle(viewLifecycleOwner)
        .build()
    view.context.imageLoader.enqueue(request)
}
