/*
 * Forwards each file-system operation to the wrapped s_2 instance and changes results in three
 * places: g sorts the listing, i rebuilds the returned ze.r_2 when its d field is set, and k first
 * passes each entry that f rejects, going up the chain from the file, to delegate.c before
 * delegating.
 */
package app.fs

import el.m_2
import lp.d0_2
import lp.f0_2
import lp.k_2
import lp.r_2
import lp.s_2
import lp.w_2

class DelegatingFileSystem(
    delegate: s_2
) : k_2() {
    /**
     * The constructor takes an s_2 but the field is typed k_2, so s_2 has to be a subtype of k_2
     * for this assignment to compile.
     */
    @JvmField
    val delegate: k_2 = delegate

    override fun a(file: w_2): d0_2 {
        return delegate.a(file)
    }

    override fun b(source: w_2, target: w_2) {
        delegate.b(source, target)
    }

    override fun c(file: w_2) {
        delegate.c(file)
    }

    override fun d(path: w_2) {
        delegate.d(path)
    }

    override fun g(dir: w_2): List<w_2> {
        // The listing is copied into a list and put in the natural ordering of w_2, so the order
        // no longer depends on the delegate.
        return delegate.g(dir).toList().sorted()
    }

    override fun i(path: w_2): ze.r_2? {
        // A null result from the delegate stays null. When d is null the delegate's object is
        // returned as it is; otherwise a new ze.r_2 is built from fields b to i, with d in the
        // fourth position.
        return delegate.i(path)?.let {
            val symlinkTarget = it.d
            if (symlinkTarget == null) {
                return@let it
            }
            ze.r_2(
                it.b,
                it.c,
                symlinkTarget,
                it.e,
                it.f,
                it.g,
                it.h,
                it.i
            )
        }
    }

    override fun j(file: w_2): r_2 {
        return delegate.j(file)
    }

    override fun k(file: w_2): d0_2 {
        // Create missing parent directories first
        var higherDir = file.b()
        if (higherDir != null) {
            val toCreate = m_2<w_2>()
            // For example, with file a/b/c/x where f is false for a/b/c and a/b but true for a,
            // toCreate ends up as [a/b, a/b/c] because addFirst puts each higher entry at the
            // front.
            while (higherDir != null && !f(higherDir)) {
                toCreate.addFirst(higherDir)
                higherDir = higherDir.b()
            }

            // Entries go to delegate.c from the highest down, so each one follows the entry above
            // it.
            for (dir in toCreate) {
                delegate.c(dir)
            }
        }

        return delegate.k(file)
    }

    override fun l(file: w_2): f0_2 {
        return delegate.l(file)
    }

    fun describeDelegate(): String {
        // The runtime class name is used, so a subclass prints its own name, followed by the
        // delegate's toString in parentheses.
        return "${this::class.simpleName}($delegate)"
    }

    override fun toString(): String {
        return describeDelegate()
    }
}
