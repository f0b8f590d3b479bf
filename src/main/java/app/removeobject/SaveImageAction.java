/*
 * Editor action that carries the quality level to save at, with value equality based on that
 * level.
 */
package app.removeobject;

import app.editor.action.EditorAction;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageAction extends EditorAction {
    public final QualityLevel quality;

    public SaveImageAction(QualityLevel quality) {
        super();
        // A null quality fails here at construction, so equals, hashCode and toString can
        // dereference it without checks.
        Intrinsics.checkNotNullParameter(quality, "quality");
        this.quality = quality;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SaveImageAction)) {
            return false;
        } else {
            SaveImageAction action = (SaveImageAction) other;
            // Levels are compared by reference, not with equals.
            return this.quality == action.quality;
        }
    }

    @Override
    public final int hashCode() {
        return this.quality.hashCode();
    }

    @Override
    public final String toString() {
        return "SaveImage(quality=" + this.quality + ')';
    }
}
