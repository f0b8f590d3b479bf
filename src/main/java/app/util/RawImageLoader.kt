/*
 * Glide loads the resource, and a listener decides what happens on failure and how long an
 * animated GIF plays.
 */
package app.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** An animated image loops forever when asked, else plays once; a failed load may fall back to setImageResource. */
fun ImageView.loadRaw(resId: Int, secondaryLoadWhenError: Boolean = true, infiniteIterationCount: Boolean = false) {
    Glide.with(this).load(resId).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // Returning true marks the failure as handled, so the direct setImageResource result
            // stays. With the fallback off, Glide handles the failure as usual.
            if (secondaryLoadWhenError) setImageResource(resId)
            return secondaryLoadWhenError
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            (resource as? GifDrawable)?.setLoopCount(if (infiniteIterationCount) GifDrawable.LOOP_FOREVER else 1)
            return false
        }
    }).into(this)
}
