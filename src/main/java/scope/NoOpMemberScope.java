/*
 * Implements the b_2, e_2 and g_2 scope interfaces with fixed answers. The four collection lookups
 * a to d all return the same shared v_2.a, whatever name or descriptor they receive, and e returns
 * true for every member.
 */
package scope;

import el.v_2;

import scope.b_2;
import scope.e_2;
import scope.g_2;

import java.util.Collection;

import tn.i_2;
import tn.r_2;

import uj.r1_2;

// Contributes no members and accepts every function.
public final class NoOpMemberScope implements b_2, e_2, g_2 {
    /**
     * The three constants are separate objects with identical behaviour. Only an identity
     * comparison tells them apart.
     */
    public static final NoOpMemberScope CONSTRUCTORS = new NoOpMemberScope();
    public static final NoOpMemberScope FUNCTIONS = new NoOpMemberScope();
    public static final NoOpMemberScope VARIABLES = new NoOpMemberScope();

    @Override
    public Collection a(en.g_2 name, i_2 classDescriptor) {
        r1_2.s(name, "name");
        r1_2.s(classDescriptor, "classDescriptor");
        return v_2.a;
    }

    @Override
    public Collection b(i_2 classDescriptor) {
        return v_2.a;
    }

    @Override
    public Collection c(i_2 classDescriptor) {
        r1_2.s(classDescriptor, "classDescriptor");
        return v_2.a;
    }

    @Override
    public Collection d(i_2 classDescriptor) {
        r1_2.s(classDescriptor, "classDescriptor");
        return v_2.a;
    }

    @Override
    public boolean e(i_2 classDescriptor, r_2 memberDescriptor) {
        r1_2.s(classDescriptor, "classDescriptor");
        return true;
    }
}
