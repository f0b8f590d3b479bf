package editor;

/** A state of the remove-object editor screen: loading, a result, or an error. */
public abstract class EditorState2 {
}
