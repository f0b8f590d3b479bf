/*
 * Function reference object that casts its argument to ClassId and returns that id's outer class
 * id. It reports its name, owner class and JVM signature for reflection.
 */
package selvoza

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import names.ClassId

object OuterClassIdReference : FunctionReference(1), (Any?) -> Any? {
    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer =
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ClassId::class.java)

    override fun getSignature(): String = "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"

    override fun invoke(p0: Any?): Any? {
        // A non-ClassId argument throws ClassCastException here.
        val classId = p0 as ClassId
        return classId.getOuterClassId()
    }
}
