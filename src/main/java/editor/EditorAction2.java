package editor;

/** An action of an editor screen, told apart by identity. */
public interface EditorAction2 {
}
