package app.editor.selection;

import breaks.WordBreaks;

import kotlin.jvm.internal.Intrinsics;

import offsets.OffsetMapping;

import textdirection.TextDirection;

import textlayout.AnnotatedText;
import textlayout.TextLayout;
import textlayout.TextRanges;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.text.TextRangeKt;

/**
 * State for text selection operations in the editor: the current selection range,
 * text layout information, and a cached horizontal position for vertical navigation
 * between lines.
 */
public abstract class SelectionState {
    public final AnnotatedText initialText;
    public final long initialSelection;
    public final TextLayout layout;
    public final OffsetMapping offsetMapping;
    public final EditorViewModel2 horizontalCache;

    /**
     * The current selection range, packed as start (high 32 bits) and end (low 32 bits).
     */
    public long selection;

    /**
     * The text content of the editor.
     */
    public final AnnotatedText text;

    /**
     * @param initialText The initial text content of the editor.
     * @param initialSelection The initial selection range in the text.
     * @param layout The text layout information, or null if not available.
     * @param offsetMapping The mapping for converting between offsets.
     * @param horizontalCache The cache for the horizontal position.
     */
    public SelectionState(AnnotatedText initialText, long initialSelection, TextLayout layout, OffsetMapping offsetMapping, EditorViewModel2 horizontalCache) {
        this.initialText = initialText;
        this.initialSelection = initialSelection;
        this.layout = layout;
        this.offsetMapping = offsetMapping;
        this.horizontalCache = horizontalCache;
        // selection starts equal to initialSelection, but initialSelection itself never changes.
        // extendSelection relies on this to keep the original start.
        selection = initialSelection;
        text = initialText;
    }

    /**
     * Gets the offset of the start of the current line.
     *
     * @return The offset, or null if layout is not available.
     */
    public final Integer getLineStartOffset() {
        TextLayout layout = this.layout;
        Integer integer;
        if (layout != null) {
            int start = TextRanges.getStart(selection);
            OffsetMapping offsetMapping = this.offsetMapping;
            // The selection start is mapped into transformed space for the layout query and the
            // line start is mapped back. Line start is taken from the selection start and line end
            // from the selection end.
            integer = offsetMapping.toOriginal(layout.getLineStart(layout.getLineForOffset(offsetMapping.toTransformed(start)), true));
        } else {
            integer = null;
        }
        return integer;
    }

    /**
     * Gets the offset of the end of the current line.
     *
     * @return The offset, or null if layout is not available.
     */
    public final Integer getLineEndOffset() {
        TextLayout layout = this.layout;
        Integer integer;
        if (layout != null) {
            int end = TextRanges.getEnd(selection);
            OffsetMapping offsetMapping = this.offsetMapping;
            integer = offsetMapping.toOriginal(layout.getLineEnd(layout.getLineForOffset(offsetMapping.toTransformed(end))));
        } else {
            integer = null;
        }
        return integer;
    }

    /**
     * Gets the offset of the end of the next word boundary after the cursor.
     *
     * @return The offset, or null if layout is not available.
     */
    public final Integer getNextWordOffset() {
        TextLayout layout = this.layout;
        if (layout != null) {
            int nextWord = getCursorOffset();
            while (true) {
                AnnotatedText initialText = this.initialText;
                int length;
                // The cursor offset is compared against initialText's length. At or past that
                // length, the length is returned unmapped, which also ends the loop.
                if (nextWord >= initialText.text.length()) {
                    length = initialText.text.length();
                } else {
                    // Clamps the index to the last character so getWordBoundary is never asked for
                    // offset length. For example, a length of 5 caps safeIndex at 4.
                    int safeIndex = text.text.length() - 1;
                    if (nextWord <= safeIndex) {
                        safeIndex = nextWord;
                    }
                    long cursorWordRange = layout.getWordBoundary(safeIndex);
                    int flags = TextRanges.FLAGS;
                    // The low 32 bits of the boundary hold the word end.
                    int cursorWordEnd = (int) (cursorWordRange & 0xffffffffL);
                    // If the word ends at or before the cursor (cursor at a word's end or in
                    // spaces), step forward one offset and retry. This stops at the latest when
                    // nextWord reaches the text length.
                    if (cursorWordEnd <= nextWord) {
                        nextWord++;
                        continue;
                    }
                    length = offsetMapping.toOriginal(cursorWordEnd);
                }
                return length;
            }
        }
        return null;
    }

    /**
     * Gets the offset of the start of the previous word boundary before the cursor.
     *
     * @return The offset, or null if layout is not available.
     */
    public final Integer getPreviousWordOffset() {
        TextLayout layout = this.layout;
        if (layout != null) {
            int previousWord = getCursorOffset();
            while (true) {
                int offset;
                // Offsets at or below 0 return 0, which also ends the loop.
                if (previousWord <= 0) {
                    offset = 0;
                } else {
                    int safeIndex = text.text.length() - 1;
                    if (previousWord <= safeIndex) {
                        safeIndex = previousWord;
                    }
                    long cursorWordRange = layout.getWordBoundary(safeIndex);
                    int flags = TextRanges.FLAGS;
                    // The high 32 bits of the boundary hold the word start.
                    int cursorWordStart = (int) (cursorWordRange >> 32);
                    // If the word starts at or after the cursor, step back one offset and retry
                    // until a start lies strictly before the cursor or offset 0 is reached.
                    if (cursorWordStart >= previousWord) {
                        previousWord--;
                        continue;
                    }
                    offset = offsetMapping.toOriginal(cursorWordStart);
                }
                return offset;
            }
        }
        return null;
    }

    /**
     * Checks if the text at the current cursor position is not right-to-left.
     * Also true if layout is not available.
     */
    public final boolean isCursorLtr() {
        TextLayout layout = this.layout;
        // Without a layout this compares null with Rtl, so the cursor counts as left-to-right.
        return (layout != null ? layout.getParagraphDirection(getCursorOffset()) : null) != TextDirection.Rtl;
    }

    /**
     * Calculates the offset for moving the cursor up or down by `linesToMove` lines,
     * keeping the cached horizontal position.
     *
     * @param newLayout The current text layout.
     * @param linesToMove The number of lines to move (positive for down, negative for up).
     * @return The calculated offset for the new cursor position.
     */
    public final int getVerticalMoveOffset(TextLayout newLayout, int linesToMove) {
        int focusOffset = getCursorOffset();
        EditorViewModel2 horizontalCache = this.horizontalCache;
        // The x position is captured only on the first vertical move and reused afterwards. Moving
        // through a short line therefore does not lose the original column. Horizontal moves clear
        // it.
        if (horizontalCache.cachedHorizontal == null) {
            horizontalCache.cachedHorizontal = newLayout.getCursorRect(focusOffset).left;
        }
        int targetLine = newLayout.getLineForOffset(focusOffset) + linesToMove;
        // Moving above the first line gives offset 0, and moving below the last line gives the
        // full text length.
        if (targetLine < 0) {
            return 0;
        }
        if (targetLine >= newLayout.multiParagraph.lineCount) {
            return text.text.length();
        }
        // Using one unit above the line bottom keeps the position lookup inside the target line
        // rather than on its boundary with the next line.
        float y = newLayout.getLineBottom(targetLine) - 1;
        Number cached = horizontalCache.cachedHorizontal;
        Intrinsics.checkNotNull(cached);
        float floatValue = cached.floatValue();
        // When the cached x is at or past the right edge (left-to-right) or at or before the left
        // edge (right-to-left), the target line's end is returned.
        if (isCursorLtr() && floatValue >= newLayout.getLineRight(targetLine) || !isCursorLtr() && floatValue <= newLayout.getLineLeft(targetLine)) {
            return newLayout.getLineEnd(targetLine);
        }
        int retOffset = newLayout.getOffsetForPosition(OffsetKt.Offset(cached.floatValue(), y));
        return offsetMapping.toOriginal(retOffset);
    }

    /**
     * Moves the cursor forward to the next break after the selection start.
     * No-op if the text is empty.
     */
    public final void moveCursorToNextWord() {
        // Clearing the cached x makes the next vertical move capture a fresh column.
        horizontalCache.cachedHorizontal = null;
        AnnotatedText text = this.text;
        if (text.text.length() > 0) {
            int offset = TextRanges.getStart(selection);
            String content = text.text;
            int next = WordBreaks.findFollowingBreak(offset, content);
            // If the cursor already sits on a break, the search repeats from one past it so the
            // cursor actually moves. At the end of the text no second search is made.
            if (next == TextRanges.getStart(selection) && next != content.length()) {
                next = WordBreaks.findFollowingBreak(next + 1, content);
            }
            setSelection(next, next);
        }
    }

    /**
     * Moves the cursor back to the previous break before the selection end.
     * No-op if the text is empty.
     */
    public final void moveCursorToPreviousWord() {
        this.horizontalCache.cachedHorizontal = null;
        AnnotatedText text = this.text;
        if (text.text.length() > 0) {
            int offset = TextRanges.getEnd(selection);
            String content = text.text;
            int previous = WordBreaks.findPrecedingBreak(offset, content);
            // If the cursor already sits on a break, the search repeats from one before it. At
            // offset 0 no second search is made.
            if (previous == TextRanges.getEnd(selection) && previous != 0) {
                previous = WordBreaks.findPrecedingBreak(previous - 1, content);
            }
            setSelection(previous, previous);
        }
    }

    /**
     * Moves the cursor to the start of the current line.
     * No-op if the text is empty or the layout is not available.
     */
    public final void moveCursorToLineStart() {
        horizontalCache.cachedHorizontal = null;
        // Empty text leaves the selection unchanged, though the cached x is still cleared.
        if (text.text.length() > 0) {
            Number number = getLineStartOffset();
            if (number != null) {
                int intValue = number.intValue();
                setSelection(intValue, intValue);
            }
        }
    }

    /**
     * Moves the cursor to the end of the current line.
     * No-op if the text is empty or the layout is not available.
     */
    public final void moveCursorToLineEnd() {
        horizontalCache.cachedHorizontal = null;
        if (text.text.length() > 0) {
            Number number = getLineEndOffset();
            if (number != null) {
                int intValue = number.intValue();
                setSelection(intValue, intValue);
            }
        }
    }

    /**
     * Extends the selection from the start of the initial selection to the current end.
     * No-op if the text is empty.
     */
    public final void extendSelection() {
        if (text.text.length() > 0) {
            int flags = TextRanges.FLAGS;
            // The start comes from initialSelection's high 32 bits and the end from the current
            // selection's low 32 bits. For example, an initial start of 3 and a current end of 10
            // give 3..10.
            selection = TextRangeKt.TextRange((int) (initialSelection >> 32), (int) (selection & 0xffffffffL));
        }
    }

    /**
     * Sets the selection to the specified range.
     *
     * @param start The start offset of the selection.
     * @param end The end offset of the selection.
     */
    public final void setSelection(int start, int end) {
        selection = TextRangeKt.TextRange(start, end);
    }

    /**
     * Gets the transformed offset of the selection end.
     */
    public final int getCursorOffset() {
        long current = selection;
        int flags = TextRanges.FLAGS;
        // The cursor is the selection end (low 32 bits), returned in transformed space.
        return offsetMapping.toTransformed((int) (current & 0xffffffffL));
    }
}
