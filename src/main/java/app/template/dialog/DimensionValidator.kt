package app.template.dialog

import android.text.TextUtils
import app.onboarding.UiHelpers

/**
 * Checks if a string is a valid dimension between 100 and 4032.
 */
fun isValidDimension(str: String): Boolean {
    // Rejects empty text, signs, spaces and decimal points before parsing.
    if (str.isEmpty() || !TextUtils.isDigitsOnly(str)) return false
    val n = UiHelpers.parseIntOrZero(str)
    // Accepts 100 through 4032 inclusive, since until excludes 4033.
    return n in 100 until 4033
}
