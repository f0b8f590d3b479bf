/*
 * Reports how many templates have an accessible background image and sets the controller's
 * gen-more state. When some images are still missing, it nudges the bar forward by 99 steps over
 * about five seconds.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import androidx.core.view.isGone
import kotlin.math.max
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.data.template.Template
import utils.isFileAccessible

suspend fun BackgroundGenerationActivity.showProgress(templates: List<Template>) {
  val numTemplates = templates.size
  val urls = templates.map { it.background?.image?.path }
  val numLoaded = urls.filter { it.isFileAccessible() }.size
  val numGenMore =
      toolHelper.backgroundTemplates.value!!.size -
          (toolHelper.requestedTemplates?.size ?: 0)
  binding.progress.max = numTemplates * 100
  // The max is 100 per template, so with 1 of 4 loaded the bar starts at 100 of 400, and with 0
  // loaded it starts at 1.
  binding.progress.progress = max(1, numLoaded * 100)
  binding.textProgress.text = "$numLoaded/$numTemplates"
  binding.layoutProgress.isGone = numLoaded == numTemplates

  controller.numGenMore = numGenMore
  controller.showGenMore = numLoaded == numTemplates && numGenMore != 0

  if (numLoaded == numTemplates) return

  repeat(99) {
    delay(50L)
    binding.progress.progress += 1
  }
}
