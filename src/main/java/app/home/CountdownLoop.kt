package app.home

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import app.core.lifecycle.x2_2

class CountdownLoop(
    private val onFinished: () -> Unit,
    private val counter: p0.g1_2
){
    suspend operator fun invoke()
    {
        // Steps down once per second. onFinished fires on reaching zero, and never when the count
        // starts at or below zero.
        while ((this.counter as x2_2).f() > 0){
            delay(1.seconds)
            counter.h(counter.f() - 1)
            if (this.counter.f() == 0L) {
                onFinished()
            }
        }
    }

}
