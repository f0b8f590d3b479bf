package app.media

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.datastore.preferences.preferencesDataStore

private val dataStoreDelegate = preferencesDataStore("snap-edit-prefs")

val Context.dataStore by dataStoreDelegate

fun Float.dpToPx(): Int {
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; toInt truncates, so a result of 1.5 px becomes 1.
    return TypedValue.applyDimension(1, this, Resources.getSystem().displayMetrics).toInt()
}
