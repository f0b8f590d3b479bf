package ixvelio.app.remove

import android.content.Context

/**
 * An application-wide helper; mode says which one (2: session, 3: analytics).
 */
class SheetBindingFactory(val context: Context, val mode: Int)
