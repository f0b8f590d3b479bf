/*
 * Wraps a call to c_2.I as a (Composer, Int) lambda that carries the colours, modifier, optional
 * text style and optional back callback.
 */
package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.bumptech.glide.c_2

class StyledContentLambda(
  val backgroundColor: Color,
  val contentColor: Color,
  val modifier: Modifier,
  val textStyle: TextStyle?,
  val dividerColor: Color,
  val onBack: (() -> Unit)?,
  val changed: Int,
  val changed1: Int,
) : Function2<Composer, Int, Unit> {

  override operator fun invoke(composer: Composer, flags: Int) {
    // The flags argument is ignored. The stored changed value, with its lowest bit set, goes
    // through updateChangedFlags, while changed1 is passed through unchanged.
    c_2.I(backgroundColor, contentColor, modifier, textStyle, dividerColor, onBack, composer, updateChangedFlags(changed or 1), changed1)
  }
}
