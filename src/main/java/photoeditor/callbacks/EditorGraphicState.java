/*
 * Wraps a graphic item as an editor view state. Equality compares whole items, while the hash
 * comes from the item's id alone, so items that are equal must share an id for hashed collections
 * to find them.
 */
package photoeditor.callbacks;

import graphics.GraphicItem;

import kotlin.jvm.internal.Intrinsics;

public final class EditorGraphicState implements EditorViewState {
    public final GraphicItem item;

    public EditorGraphicState(GraphicItem graphicItem) {
        this.item = graphicItem;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorGraphicState)) {
            return false;
        }
        return Intrinsics.areEqual(this.item, ((EditorGraphicState) obj).item);
    }

    public final int hashCode() {
        return this.item.id.hashCode();
    }

    public final String toString() {
        return "EditorGraphicState(item=" + this.item + ")";
    }

    /** The state of the layers with these view ids. */
    public EditorGraphicState(java.util.List<Integer> viewIds) {
        this(new GraphicItem(viewIds));
    }
}
