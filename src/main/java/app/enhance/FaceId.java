/*
 * Value wrapper for one integer face id whose equality, hash and text use only that id. For
 * example, FaceId(3) equals any other FaceId(3) and prints "Face(id=3)".
 */
package app.enhance;



public final class FaceId {
    public final int id;

    public FaceId(int i) {
        this.id = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FaceId) {
            return this.id == ((FaceId) obj).id;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "Face(id=" + this.id + ")";
    }
}
