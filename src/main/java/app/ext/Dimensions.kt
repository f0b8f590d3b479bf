package app.ext

import android.content.Context
import app.util.AppUtils

/** This many dp in whole pixels on the context's screen. */
fun Int.dp(context: Context): Int = AppUtils.dpToPx(context, toFloat()).toInt()
