package ixvelio.app.remove.data

import androidx.annotation.Keep
import lh.b_2

/**
 * backgrounds can be null, so callers must check it before use.
 */
@Keep
data class BackgroundResponse(
        @b_2("backgrounds") val backgrounds: MutableList<PhotoBackground>?,
)
