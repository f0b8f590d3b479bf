/*
 * One-argument function that dispatches on kind in invoke. resolveClass checks kind again, so
 * calling it directly with any kind other than 0 takes the kind-1 path.
 */
package selvoza

import descriptors.Classifier
import kotlin.jvm.internal.Lambda
import model.ClassifierDeclaration
import plans.PremiumPlanDialog
import resolution.CoroutineDelay

// Kinds 0 and 1 resolve a classifier from a class id index (kind 1 keeps only declarations);
// any other kind maps an entry through the scope's type table.
class TypeLookupLambda(val context: ClassProtoContext, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            // Any Number is truncated to Int, and a non-Number argument throws ClassCastException.
            0, 1 -> resolveClass((p0 as Number).toInt())
            else -> {
                val item = p0 as PremiumPlanDialog
                com.bumptech.glide.e_2.z0(item, context.scope.typeTable)
            }
        }
    }

    fun resolveClass(id: Int): Classifier? {
        return when (kind) {
            0 -> {
                val classId = uj.r1_2.H(context.scope.nameResolver, id)
                // Local ids are resolved through the scope's components, and all others through
                // the module.
                if (classId.isLocal) {
                    context.scope.components.findClass(classId)
                } else {
                    CoroutineDelay.findClassifier(context.scope.components.module, classId)
                }
            }
            else -> {
                val classId = uj.r1_2.H(context.scope.nameResolver, id)
                // Kind 1 never yields a local class, and the safe cast turns non-declaration
                // classifiers into null.
                if (classId.isLocal) {
                    null
                } else {
                    CoroutineDelay.findClassifier(context.scope.components.module, classId) as? ClassifierDeclaration
                }
            }
        }
    }
}
