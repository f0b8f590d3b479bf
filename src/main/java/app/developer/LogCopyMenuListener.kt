/*
 * Copies the in-memory log lines to the system clipboard when the menu item is tapped. The clip is
 * labelled with the app name and a fixed version number, and a short toast confirms the copy.
 */
package app.developer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.Toast
import app.core.Logger
import com.karumi.dexter.R
import ixvelio.app.remove.screen.developer.DeveloperActivity

class LogCopyMenuListener(
    private val activity: DeveloperActivity,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val appName = activity.getString(R.string.app_name)
        val versionCode = 326
        // The label comes out as "<app name> - version: 326". The body holds one log entry per
        // line, or empty text when there are none.
        val clip =
            ClipData.newPlainText(
                String.format("%s - version: %s", appName, versionCode),
                Logger.logs.joinToString("\n"),
            )
        clipboard.setPrimaryClip(clip)
        Toast.makeText(activity, "Logs were copied to the clipboard", Toast.LENGTH_SHORT).show()
        // Returning true marks the click as consumed.
        return true
    }
}
