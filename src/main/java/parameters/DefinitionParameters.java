package parameters;

import el.t_2;

import java.util.List;

import uj.r1_2;

import xl.d_2;

public class DefinitionParameters {
    public final List values;

    public DefinitionParameters(List _values) {
        r1_2.s(_values, "_values");
        // The list is kept as given, so later changes by the caller show up here.
        this.values = _values;
    }

    // Returns the first non-null value that is an instance of the given class, or null.
    public Object a(d_2 clazz) {
        r1_2.s(clazz, "clazz");
        for (Object next : this.values) {
            if (clazz.a(next)) {
                // Null entries are skipped even when clazz accepts them.
                if (next != null) {
                    return next;
                }
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefinitionParameters" + t_2.j1((Iterable) this.values);
    }
}
