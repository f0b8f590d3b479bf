/*
 * Counts counter down by one each second while it is positive and calls onFinished when it reaches
 * zero. A starting value of zero or less returns at once without a call.
 */
package app.home

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableLongState

class CountdownLoop(
    private val onFinished: () -> Unit,
    private val counter: MutableLongState
){
    suspend operator fun invoke()
    {
        while (this.counter.longValue > 0){
            delay(1.seconds)
            counter.longValue = counter.longValue - 1
            if (this.counter.longValue == 0L) {
                onFinished()
            }
        }
    }

}
