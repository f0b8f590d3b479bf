@file:JvmName("SocialShare")

package result

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.AppUtils
import java.io.File

/** Shares a saved image or video with the platform's app, else the chooser; a path with a scheme is a Uri. */
fun shareMedia(context: Context, path: String, mimeType: String, platform: SocialPlatform) {
    val uri = if (path.contains("://")) Uri.parse(path) else AppUtils.getFileUri(context, File(path))
    val send = Intent(Intent.ACTION_SEND).setType(mimeType)
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .setPackage(platform.packageName)
    val intent = if (platform.packageName != null && send.resolveActivity(context.packageManager) != null) send
    else Intent.createChooser(send.setPackage(null), null)
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
