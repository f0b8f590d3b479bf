/*
 * Captures all eleven arguments of to.c1_2.m in the same order it takes them, so the call can be
 * replayed as a composable lambda. On each invocation the stored changed value is ORed with 1 and
 * passed through updateChangedFlags, while defaults is forwarded unchanged.
 */
package app.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PremiumPlanCard (
    @JvmField val showBadge: Boolean,
    @JvmField val animate: Boolean,
    @JvmField val onPrimaryClick: () -> Unit,
    @JvmField val backgroundColor: Long,
    @JvmField val foregroundColor: Long,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onAction: () -> Unit,
    @JvmField val onRetry: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : (Composer, Int) -> Unit {
        override operator fun invoke(composer: Composer, changedFlags: Int)
        {
            to.c1_2.m(this.showBadge, this.animate, this.onPrimaryClick, this.backgroundColor, this.foregroundColor, this.onDismiss, this.onAction, this.onRetry, this.modifier, composer, updateChangedFlags(this.changed or 1), this.defaults)
        }
    }
