package units

import android.content.Context
import app.util.AppUtils

/** [dp] in whole pixels of [context]'s screen. */
fun dpToPx(dp: Int, context: Context): Int = AppUtils.dpToPx(context, dp.toFloat()).toInt()
