package app.resource

import java.io.InputStream
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Function reference that forwards a single String path to the static ResourceLoader.openStream;
 * the bound receiver is not read.
 */
class LoadResourceReference(arity: Int, boundReceiver: Any?) :
	FunctionReference(arity, boundReceiver), Function1<String, InputStream?> {

	override val name: String
		get() = "loadResource"

	override fun getOwner(): KDeclarationContainer =
		Reflection.getOrCreateKotlinClass(ResourceLoader::class.java)

	override fun getSignature(): String =
		"loadResource(Ljava/lang/String;)Ljava/io/InputStream;"

	override fun invoke(path: String): InputStream? =
		ResourceLoader.openStream(path)
}
