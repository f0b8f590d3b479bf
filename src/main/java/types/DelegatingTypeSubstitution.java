/*
 * Wraps another a1_2 substitution and forwards every query to it except b(), which returns the
 * preserveNullability flag given at construction. The other exception is d(), which passes the
 * delegate's projection through k0.w together with the key type's classifier when that classifier
 * is a gm.w0_2.
 */
package types;

import gm.h_2;

import hm.j_2;

import uj.k0;
import uj.r1_2;

import vn.a1_2;
import vn.h0_2;
import vn.h1_2;
import vn.w0_2;

public final class DelegatingTypeSubstitution extends a1_2 {
    public final boolean preserveNullability;
    public final a1_2 delegate;

    public DelegatingTypeSubstitution(a1_2 delegate, boolean preserveNullability) {
        this.preserveNullability = preserveNullability;
        this.delegate = delegate;
    }

    @Override
    public final boolean a() {
        return this.delegate.a();
    }

    @Override
    public final boolean b() {
        return this.preserveNullability;
    }

    @Override
    public final j_2 c(j_2 annotations) {
        r1_2.s(annotations, "annotations");
        return this.delegate.c(annotations);
    }

    // Wraps the delegate's projection, passing the key's type parameter when there is one.
    @Override
    public final w0_2 d(h0_2 kotlinType) {
        w0_2 typeProjection = this.delegate.d(kotlinType);
        // A null projection from the delegate is returned as null without calling k0.w.
        if (typeProjection == null) {
            return null;
        }
        h_2 classifierDescriptor = kotlinType.o0().b();
        // Any other kind of classifier, or none, is passed to k0.w as null.
        return k0.w(typeProjection, classifierDescriptor instanceof gm.w0_2 ? (gm.w0_2) classifierDescriptor : null);
    }

    @Override
    public final boolean e() {
        return this.delegate.e();
    }

    @Override
    public final h0_2 f(h0_2 topLevelType, h1_2 position) {
        r1_2.s(topLevelType, "topLevelType");
        r1_2.s(position, "position");
        return this.delegate.f(topLevelType, position);
    }
}
