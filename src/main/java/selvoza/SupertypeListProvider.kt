/*
 * Zero-argument function that looks up a list through the scope's loader. The lookup is keyed by
 * the container id of the scope owner and uses the given name resolver and type table. The result
 * is never null.
 */
package selvoza

import kotlin.jvm.internal.Lambda
import metadata.NameResolver

// Kind 0 copies the loader's iterable result into a list; other kinds use the loader's list directly.
class SupertypeListProvider(
    val context: ClassContext,
    val nameResolver: NameResolver,
    val typeTable: ProtoTable,
    val kind: Int,
) : Lambda<List<Any?>?>(0), () -> List<Any?>? {
    override fun invoke(): List<Any?>? {
        return loadSupertypes()
    }

    fun loadSupertypes(): List<Any?> {
        val fallback = emptyList<Any?>()
        // When the owner has no container id, both branches yield null and the empty fallback is
        // returned.
        val parentClassId = context.containerOf(context.scope.owner)
        return when (kind) {
            0 -> {
                parentClassId
                    ?.let { id ->
                        context.scope.components.loader.findAll(id, nameResolver, typeTable).toList()
                    }
            }

            else -> {
                parentClassId
                    ?.let { id ->
                        context.scope.components.loader.findList(id, nameResolver, typeTable)
                    }
            }
        } ?: fallback
    }
}
