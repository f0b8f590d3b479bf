/*
 * Starts size tracking for owner. On first entry it passes the PackedRect held in state, plus a
 * new SizeListCollector, to Units.awaitEvents. Label 1 resumes after that call suspended, and any
 * other label throws. The result is always Unit.
 */
package app.ui

import coroutines.CoroutineSingletons
import coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

class SizeListLauncher(
    val owner: SizeUpdateOwner,
    completion: Continuation<Unit>?,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Unit>?, Any?> {

    override fun create(value: Any?, block: Continuation<*>?): Continuation<*> {
        val launcher = SizeListLauncher(owner, block)
        launcher.state = value
        return launcher
    }

    override fun invoke(p1: Any?, block: Continuation<Unit>?): Any? {
        return (create(p1, block) as SizeListLauncher).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val singles = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label == 0) {
            ResultKt.throwOnFailure(result)
            val state = state as PackedRect
            // The collector shares owner, so its tracking writes land on the same SizeUpdateOwner.
            val diff = SizeListCollector(owner, null)
            label = 1
            if (Units.awaitEvents(state, diff, this) === singles) {
                return singles
            }
        } else if (label == 1) {
            ResultKt.throwOnFailure(result)
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    var label = 0
    var state: Any? = null
}
