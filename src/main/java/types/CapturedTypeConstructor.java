/*
 * Type constructor built around one type projection. It reports no classifier, no parameters and
 * false from e(). Its supertypes and builtIns are derived from the projection's type. c() calls
 * d() in its fallback branch, so both depend on the projection's type constructor.
 */
package types;

import dm.k_2;

import el.v_2;

import gm.h_2;

import java.util.Collection;
import java.util.List;

import uj.r1_2;

import vn.h0_2;
import vn.h1_2;
import vn.w0_2;

import wn.m_2;

public final class CapturedTypeConstructor implements b_2 {
    public m_2 b;
    public final w0_2 projection;

    public CapturedTypeConstructor(w0_2 projection) {
        r1_2.s(projection, "projection");
        this.projection = projection;
        projection.b();
    }

    @Override
    public final w0_2 a() {
        return this.projection;
    }

    @Override
    public final h_2 b() {
        return null;
    }

    // An out-projection keeps its own type as supertype, anything else falls back to the nullable root type.
    @Override
    public final Collection c() {
        w0_2 typeProjection = this.projection;
        // Example: an out-projection of type T yields supertypes containing T. Any other
        // projection kind yields the nullable root type from d().
        h0_2 type = typeProjection.b() == h1_2.OUT_VARIANCE ? typeProjection.getType() : d().o();
        r1_2.r(type, "if (projection.projectio\u2026 builtIns.nullableAnyType");
        return (Collection) op.a_2.G(type);
    }

    @Override
    public final k_2 d() {
        // builtIns are read from the projection's type constructor, not stored, so each call walks
        // the same chain again.
        k_2 builtIns = this.projection.getType().o0().d();
        r1_2.r(builtIns, "projection.type.constructor.builtIns");
        return builtIns;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final List getParameters() {
        return v_2.a;
    }

    public final String toString() {
        return "CapturedTypeConstructor(" + this.projection + ")";
    }
}
