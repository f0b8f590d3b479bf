/*
 * Background tab of plain colours: a tab name plus a list of colour strings, with equals, hashCode
 * and toString based on both fields.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorType extends BackgroundItem {
    public final String name;
    public final List colors;

    public ColorType(String str, List list) {
        this.name = str;
        this.colors = list;
    }

    @Override 
    public final String name() {
        return this.name;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorType)) {
            return false;
        }
        ColorType colorType = (ColorType) obj;
        return Intrinsics.areEqual(this.name, colorType.name) && Intrinsics.areEqual(this.colors, colorType.colors);
    }

    @Override 
    public final int hashCode() {
        // Both name and colors are dereferenced here, so hashing an instance built with a null
        // name or a null list throws NullPointerException. equals handles nulls through areEqual.
        return this.colors.hashCode() + (this.name.hashCode() * 31);
    }

    @Override 
    public final String toString() {
        return "Color(name=" + this.name + ", colors=" + this.colors + ")";
    }

    /** The colour tab's swatches: hex colours such as "#F44336". */
    public final List<String> getColorIds() {
        return this.colors;
    }
}
