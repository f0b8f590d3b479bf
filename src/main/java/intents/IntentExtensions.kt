package intents

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat

/** The image an ACTION_SEND share carries in EXTRA_STREAM, or null. */
val Intent.rootUri: Uri?
    get() = if (action == Intent.ACTION_SEND) {
        IntentCompat.getParcelableExtra(this, Intent.EXTRA_STREAM, Uri::class.java)
    } else {
        null
    }
