/*
 * Follows one pressed size entry across a stream of events, using a resumable state machine driven
 * by label. It first awaits an initial entry through SizeGestures.awaitFirst and records its width
 * and offset on owner as trackedId and trackedOffset. It then repeatedly collects Main-pass
 * SizeEvents and keeps the pressed entry whose width matches trackedId, or else switches to the
 * first pressed entry. When an event has no pressed entries, it clears trackedId and completes
 * with Unit.
 */
package app.ui

import app.editor.lambdas.SizeGestures
import coroutines.CoroutineSingletons
import coroutines.RestrictedSuspendLambda
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

/**
 * Tracks the first pressed entry and keeps following a pressed one
 * until no entry is pressed any more.
 */
class SizeListCollector(
    val owner: SizeUpdateOwner,
    completion: Continuation<Unit>?,
) : RestrictedSuspendLambda(2, completion), Function2<Any?, Continuation<Unit>?, Any?> {

    /**
     * A fresh instance per call keeps label at 0, and storing the receiver in state keeps it
     * across suspensions.
     */
    override fun create(value: Any?, block: Continuation<*>?): Continuation<*> {
        val collector = SizeListCollector(owner, block)
        collector.state = value
        return collector
    }

    override fun invoke(p1: Any?, block: Continuation<Unit>?): Any? {
        return (create(p1, block) as SizeListCollector).invokeSuspend(Unit)
    }

    /**
     * Label 0 is the first entry, 1 resumes after awaitFirst and 2 resumes after collect;
     * returning COROUTINE_SUSPENDED hands control back until the caller resumes with the result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val singles = CoroutineSingletons.COROUTINE_SUSPENDED
        val value: SizeEventScope
        var result2: Any?

        if (label == 2) {
            value = state as SizeEventScope
            ResultKt.throwOnFailure(result)
            result2 = result
        } else {
            val first: Any?
            if (label == 0) {
                ResultKt.throwOnFailure(result)
                value = state as SizeEventScope
                state = value
                label = 1
                first = SizeGestures.awaitFirst(value, this, 2)
                if (first === singles) return singles
            } else if (label == 1) {
                value = state as SizeEventScope
                ResultKt.throwOnFailure(result)
                first = result
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val info = first as SizeInfo
            owner.trackedId = SizeHolder(info.width)
            owner.trackedOffset = SizeValue(info.offset)
            // label is set before collect so a suspended call resumes in the label 2 branch with
            // the event as result.
            state = value
            label = 2
            result2 = value.collect(SizeEvent.Main, this)
            if (result2 === singles) return singles
        }

        while (true) {
            val info2 = (result2 as SizeEvents).items

            // Only pressed entries are considered for tracking; unpressed ones are dropped while
            // keeping their order.
            val filtered = ArrayList<SizeInfo>(info2.size)
            var index = 0
            val size = info2.size
            while (index < size) {
                val info = info2[index]
                if (info.pressed) {
                    filtered.add(info)
                }
                index++
            }

            var found: SizeInfo? = null
            index = 0
            val value2 = filtered.size
            // For example, with trackedId width 7 and pressed widths [3, 7], entry 7 stays
            // tracked; with only [3], tracking moves to 3.
            while (index < value2) {
                var value3 = filtered[index]
                val value4 = owner.trackedId
                if (value4 is SizeHolder && value3.width == value4.value) {
                    found = value3
                    break
                }
                index++
            }

            var nextInfo = found ?: filtered.firstOrNull()

            if (nextInfo != null) {
                owner.trackedId = SizeHolder(nextInfo.width)
                owner.trackedOffset = SizeValue(nextInfo.offset)
            }

            // nextInfo is null exactly when filtered is empty; trackedOffset keeps its last value
            // while trackedId is cleared.
            if (filtered.isEmpty()) {
                owner.trackedId = null
                return Unit
            }

            state = value
            label = 2
            result2 = value.collect(SizeEvent.Main, this)
            if (result2 === singles) return singles
        }
    }

    var label = 0
    var state: Any? = null
}
