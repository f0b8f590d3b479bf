/*
 * Each call builds a fresh instance holding the EditorParams and the size's packedValue. When
 * owner.enabled is set and owner.flow is non-null, it runs SizeTransformBlock inside
 * coroutineScope with the owner's pressState and pressTracker. Otherwise it returns Unit straight
 * away.
 */
package app.ui

import app.editor.lambdas.EditorParams
import coroutines.CoroutineSingletons
import coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlin.Unit

class SizeTransformCollector(
    val owner: ResizeCoroutine,
    completion: Continuation<Unit>?,
) : SuspendLambda(3, completion), Function3<EditorParams, SizeValue, Continuation<Unit>?, Any?> {

    override fun invoke(
        item: EditorParams,
        size: SizeValue,
        block: Continuation<Unit>?,
    ): Any? {
        val collector = SizeTransformCollector(owner, block)
        collector.item = item
        // The size is kept as its packed Long in a field so it is still available if the coroutine
        // resumes.
        collector.size = size.packedValue
        return collector.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val singles = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label == 0) {
            ResultKt.throwOnFailure(result)
            val packedSize = size
            if (owner.enabled) {
                // label becomes 1 before the flow check, so a resume goes to the branch that only
                // rethrows failures; a null flow falls through to Unit without suspending.
                label = 1
                val bitmap = owner.flow
                if (bitmap != null) {
                    if (coroutineScope(SizeTransformBlock(item, packedSize, bitmap, owner.pressState, owner.pressTracker, null), this) === singles) {
                        return singles
                    }
                }
            }
        } else if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            ResultKt.throwOnFailure(result)
        }
        return Unit
    }

    var label = 0
    var item: EditorParams? = null
    var size: Long = 0L
}
