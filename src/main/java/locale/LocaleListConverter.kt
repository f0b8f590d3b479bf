package locale

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.annotation.RequiresApi
import androidx.compose.ui.text.intl.AndroidLocale
import text.TextLocaleTarget
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList

/**
 * Both methods cast each platform locale to AndroidLocale, and any other type throws
 * ClassCastException. Locale order is preserved, and android.os.LocaleList requires API 24.
 */
public object LocaleListConverter {
    /**
     * Builds a [LocaleSpan] holding the platform locales of [localeList].
     */
    @RequiresApi(24)
    public fun getLocaleSpan(localeList: ComposeLocaleList): Any =
        LocaleSpan(
            LocaleList(
                *localeList.map { (it.platformLocale as AndroidLocale).javaLocale }.toTypedArray()
            )
        )

    /**
     * Sets the platform locales of [locales] as the text locales of [textLocaleTarget].
     */
    @RequiresApi(24)
    public fun setTextLocales(textLocaleTarget: TextLocaleTarget, locales: ComposeLocaleList): Unit =
        textLocaleTarget.setTextLocales(
            LocaleList(
                *locales.map { (it.platformLocale as AndroidLocale).javaLocale }.toTypedArray()
            )
        )
}
