package scope;

import scope.e_2;
import scope.f_2;

import tn.i_2;
import tn.r_2;

import uj.r1_2;

public final class NotDeprecatedFilter implements e_2 {
    public static final NotDeprecatedFilter INSTANCE = new NotDeprecatedFilter();

    // Accepts the member only when it does not carry the filtered annotation.
    @Override
    public final boolean e(i_2 classDescriptor, r_2 memberDescriptor) {
        r1_2.s(classDescriptor, "classDescriptor");
        // Only the class descriptor is checked, so a null member throws NullPointerException here.
        return !memberDescriptor.getAnnotations().B0(f_2.a);
    }
}
