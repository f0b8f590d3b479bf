/*
 * Holds a stack of ErasedState selections and answers questions about it. distinctNames reduces
 * the stack to the newest state per session and erase mode and returns their mask strings, while
 * the has methods scan the stack for flags or emptiness.
 */
package app.imagesave;

import app.editor.state.ErasedState;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

public final class PendingSelection {
    public final Stack selected = new Stack();
    public final Stack removed = new Stack();

    public final ArrayList distinctNames() {
        Stack stack = this.selected;
        // Copies the stack and then reverses it, so iteration starts at the most recently pushed
        // state and the stack itself is left unchanged.
        Iterator it = ((Iterable) CollectionsKt.reversed((Iterable) CollectionsKt.toList(stack))).iterator();
        HashSet seen = new HashSet();
        ArrayList unique = new ArrayList();
        // Keeps the newest state for each session and erase mode
        while (it.hasNext()) {
            Object next = it.next();
            ErasedState state = (ErasedState) next;
            // Pair equality forms the key, and a later duplicate fails seen.add and is skipped.
            // For example, pushes A(s1,false), B(s1,true), C(s1,false) give C then B, and A is
            // dropped.
            Pair pair = new Pair(state.sessionId, state.superErase);
            if (seen.add(pair)) {
                unique.add(next);
            }
        }
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(unique, 10));
        Iterator uniqueIt = unique.iterator();
        while (uniqueIt.hasNext()) {
            ErasedState erasedState = (ErasedState) uniqueIt.next();
            String str = erasedState.mask;
            // A missing mask becomes an empty string, so the list holds no nulls.
            if (str == null) {
                str = "";
            }
            names.add(str);
        }
        return names;
    }

    /**
     * True as soon as any selected state has wiredRemoved set; an empty stack gives false.
     */
    public final boolean hasFlaggedItem() {
        Collection collection = this.selected;
        if ((collection instanceof Collection) && collection.isEmpty()) {
            return false;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (((ErasedState) it.next()).wiredRemoved) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasHiddenItem() {
        Collection collection = this.selected;
        if ((collection instanceof Collection) && collection.isEmpty()) {
            return false;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (((ErasedState) it.next()).textRemoved) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasItems() {
        return this.selected.isEmpty() ^ true;
    }
}
