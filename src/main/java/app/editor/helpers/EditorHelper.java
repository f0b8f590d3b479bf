package app.editor.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.dialog.QualityDialog;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import timber.log.Timber.Tree;

import el.p_2;
import el.r_2;

import gesture.GestureTransform;

import app.imagesave.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import lp.AsyncTimeout;
import lp.Buffer;
import lp.ByteString;
import lp.Options;

import media.MediaType;


import app.util.d_2;

import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity;


public final class EditorHelper {
    /**
     * Applies one gesture step to a view. The drag delta is mapped through the current matrix
     * before scale and rotation change, so it follows the view's own rotated and scaled axes.
     */
    public static final void applyTransform(View view, GestureTransform gestureTransform) {
        float rotation;
        float dX = gestureTransform.dX;
        float dY = gestureTransform.dY;
        float dRotation = gestureTransform.dRotation;
        float scale = gestureTransform.scale;
        String message = "Move: " + dX + " " + dY + " " + dRotation + " " + scale;
        Intrinsics.checkNotNullParameter(message, "message");
        Tree logger = Timber.Forest;
        Timber.tag("LogService");
        logger.d(message);
        float pivotX = view.getPivotX();
        float targetPivotX = gestureTransform.pivotX;
        float pivotY = view.getPivotY();
        float targetPivotY = gestureTransform.pivotY;
        if (pivotX != targetPivotX || pivotY != targetPivotY) {
            // Move the pivot and compensate the translation so the view stays in place
            float[] before = {0.0f, 0.0f};
            view.getMatrix().mapPoints(before);
            view.setPivotX(targetPivotX);
            view.setPivotY(targetPivotY);
            float[] after = {0.0f, 0.0f};
            view.getMatrix().mapPoints(after);
            // Example: if the local origin maps to (10, 20) before and (14, 18) after the pivot
            // change, translation shifts by (-4, +2) and the content stays put on screen.
            float offsetX = after[0] - before[0];
            float offsetY = after[1] - before[1];
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
        float[] delta = {dX, dY};
        // mapVectors ignores translation, so only the matrix's rotation and scale act on the
        // delta.
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
        view.setScaleX(view.getScaleX() * scale);
        view.setScaleY(view.getScaleY() * scale);
        // Only one wrap of 360 is applied: 170 + 20 = 190 becomes -170, but a sum beyond ±540
        // stays out of range.
        float newRotation = view.getRotation() + dRotation;
        // Keep the rotation within [-180, 180]
        if (newRotation <= 180.0f) {
            rotation = newRotation < -180.0f ? newRotation + 360.0f : newRotation;
        } else {
            rotation = newRotation - 360.0f;
        }
        view.setRotation(rotation);
    }

    // Removes and returns the timeout at the head of the queue once it is due; otherwise waits and returns null.
    public static AsyncTimeout awaitNextTimeout() throws InterruptedException {
        // head is a sentinel that must already exist; queued timeouts hang off head.next.
        AsyncTimeout head = AsyncTimeout.head;
        Intrinsics.checkNotNull(head);
        AsyncTimeout node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            AsyncTimeout headAfterWait = AsyncTimeout.head;
            Intrinsics.checkNotNull(headAfterWait);
            // Returns null when something was queued or the wait ended early. The sentinel itself
            // is returned only after a full idle period with nothing queued, so callers can tell
            // the cases apart.
            if (headAfterWait.next != null || System.nanoTime() - startNanos < AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                return null;
            }
            return AsyncTimeout.head;
        }
        long now = System.nanoTime();
        // nanoTime values are compared by subtraction, which stays correct across numeric
        // wraparound.
        long waitNanos = node.timeoutAt - now;
        if (waitNanos > 0) {
            // Returns null rather than dequeuing, because the queue may have changed during the
            // wait; the caller calls again.
            AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        AsyncTimeout currentHead = AsyncTimeout.head;
        Intrinsics.checkNotNull(currentHead);
        currentHead.next = node.next;
        node.next = null;
        return node;
    }

    // Writes the trie node for byteStrings[fromIndex, toIndex) at byteStringOffset into node.
    public static void buildTrie(long nodeOffset, Buffer node, int byteStringOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
        // Precondition: the range is non-empty and every entry is at least byteStringOffset long.
        if (fromIndex >= toIndex) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (int i = fromIndex; i < toIndex; i++) {
            if (((ByteString) byteStrings.get(i)).size() < byteStringOffset) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        ByteString from = (ByteString) byteStrings.get(fromIndex);
        ByteString to = (ByteString) byteStrings.get(toIndex - 1);
        int prefixIndex;
        // Only the first entry is checked for ending here, which assumes shorter entries come
        // first in the range.
        if (byteStringOffset == from.size()) {
            // The first entry ends here: remember its index and continue with the rest
            prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
            fromIndex++;
            from = (ByteString) byteStrings.get(fromIndex);
        } else {
            prefixIndex = -1;
        }
        if (from.j(byteStringOffset) != to.j(byteStringOffset)) {
            // Entries differ at this offset: write a select node with one choice per distinct byte
            int selectChoiceCount = 1;
            for (int i = fromIndex + 1; i < toIndex; i++) {
                if (((ByteString) byteStrings.get(i - 1)).j(byteStringOffset) != ((ByteString) byteStrings.get(i)).j(byteStringOffset)) {
                    selectChoiceCount++;
                }
            }
            // Offsets count 4-byte ints, hence size / 4. A select node holds 2 header ints plus
            // one byte and one target per choice. With 3 choices, an empty node and nodeOffset 0,
            // children start at int 8.
            long childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2;
            node.writeInt(selectChoiceCount);
            node.writeInt(prefixIndex);
            for (int i = fromIndex; i < toIndex; i++) {
                byte rangeByte = ((ByteString) byteStrings.get(i)).j(byteStringOffset);
                if (i == fromIndex || rangeByte != ((ByteString) byteStrings.get(i - 1)).j(byteStringOffset)) {
                    node.writeInt(rangeByte & 0xff);
                }
            }
            Buffer childNodes = new Buffer();
            int rangeEnd;
            for (int rangeStart = fromIndex; rangeStart < toIndex; rangeStart = rangeEnd) {
                byte rangeByte = ((ByteString) byteStrings.get(rangeStart)).j(byteStringOffset);
                rangeEnd = toIndex;
                for (int i = rangeStart + 1; i < toIndex; i++) {
                    if (rangeByte != ((ByteString) byteStrings.get(i)).j(byteStringOffset)) {
                        rangeEnd = i;
                        break;
                    }
                }
                // A one-entry range that ends right after this byte stores its result index
                // directly; anything else gets a child node.
                if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == ((ByteString) byteStrings.get(rangeStart)).size()) {
                    node.writeInt(((Number) indexes.get(rangeStart)).intValue());
                } else {
                    // Child positions are written negated so they never look like result indexes,
                    // which are non-negative. childNodes.size is read before the child is built,
                    // so it marks that child's start.
                    node.writeInt((int) (childNodes.size / 4 + childNodesOffset) * -1);
                    buildTrie(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes);
                }
            }
            node.writeAll(childNodes);
        } else {
            // All entries share the next bytes: write a scan node for the common prefix
            int min = Math.min(from.size(), to.size());
            int prefixLength = 0;
            for (int i = byteStringOffset; i < min && from.j(i) == to.j(i); i++) {
                prefixLength++;
            }
            // Scan node layout: the negated length, which tells it apart from a select count, then
            // prefixIndex, the prefix bytes, and one result or child slot. A 3-byte prefix puts
            // the child 6 ints past this node.
            long childNodesOffset = node.size / 4 + nodeOffset + 2 + prefixLength + 1L;
            node.writeInt(-prefixLength);
            node.writeInt(prefixIndex);
            int scanEnd = prefixLength + byteStringOffset;
            for (int i = byteStringOffset; i < scanEnd; i++) {
                node.writeInt(from.j(i) & 0xff);
            }
            // A lone remaining entry must end exactly after the scanned prefix.
            if (fromIndex + 1 == toIndex) {
                if (scanEnd != ((ByteString) byteStrings.get(fromIndex)).size()) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                node.writeInt(((Number) indexes.get(fromIndex)).intValue());
            } else {
                Buffer childNode = new Buffer();
                node.writeInt((int) (childNode.size / 4 + childNodesOffset) * -1);
                buildTrie(childNodesOffset, childNode, scanEnd, byteStrings, fromIndex, toIndex, indexes);
                node.writeAll(childNode);
            }
        }
    }

    /**
     * Returns the first entry whose value matches; any unmatched value falls back to PHOTO rather
     * than null.
     */
    public static MediaType findByValue(String value) {
        Iterator iterator = MediaType.entries.iterator();
        Object next;
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (!Intrinsics.areEqual(((MediaType) next).value, value));
        MediaType mediaType = (MediaType) next;
        return mediaType == null ? MediaType.PHOTO : mediaType;
    }

    public static Intent createRemoveWireIntent(Context context, String service) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, RemoveWireTextActivity.class);
        intent.putExtra("service", service);
        return intent;
    }

    /**
     * The result keeps the caller's array, and the trie reports matches as positions in it. With
     * no arguments the trie is one select node with zero choices and no result.
     */
    public static Options buildOptions(ByteString... byteStrings) {
        if (!(byteStrings.length == 0)) {
            ArrayList sorted = p_2.c1(byteStrings);
            r_2.k0(sorted);
            // indexes stays aligned with sorted: each slot receives the caller's position of the
            // entry there. -1 marks a slot that was never filled.
            ArrayList initialIndexes = new ArrayList(byteStrings.length);
            for (ByteString byteString : byteStrings) {
                initialIndexes.add(-1);
            }
            ArrayList indexes = CollectionsKt.arrayListOf((Integer[]) initialIndexes.toArray(new Integer[0]));
            int index = 0;
            for (ByteString byteString : byteStrings) {
                indexes.set(op.a_2.f(sorted, byteString), Integer.valueOf(index));
                index++;
            }
            // Only the first sorted entry is checked, which covers every entry only if an empty
            // string sorts first.
            if (((ByteString) sorted.get(0)).size() <= 0) {
                throw new IllegalArgumentException("the empty byte string is not a supported option".toString());
            }
            // Drop entries that can never match because a prefix of them was listed earlier
            int prefixPosition = 0;
            while (prefixPosition < sorted.size()) {
                ByteString prefix = (ByteString) sorted.get(prefixPosition);
                int position = prefixPosition + 1;
                int nextPrefixPosition = position;
                while (position < sorted.size()) {
                    ByteString byteString = (ByteString) sorted.get(position);
                    if (!byteString.startsWith(prefix)) {
                        break;
                    } else if (byteString.size() != prefix.size()) {
                        // A longer entry is dropped when its prefix was listed earlier, since the
                        // prefix would match first. Example: ["a", "ab"] drops "ab", while ["ab",
                        // "a"] keeps both. Both lists lose the slot together to stay aligned.
                        if (((Number) indexes.get(position)).intValue() > ((Number) indexes.get(prefixPosition)).intValue()) {
                            sorted.remove(position);
                            indexes.remove(position);
                        } else {
                            position++;
                        }
                    } else {
                        throw new IllegalArgumentException(("duplicate option: " + byteString).toString());
                    }
                }
                prefixPosition = nextPrefixPosition;
            }
            Buffer trieBytes = new Buffer();
            buildTrie(0, trieBytes, 0, sorted, 0, sorted.size(), indexes);
            int[] trie = new int[((int) (trieBytes.size / 4))];
            int trieIndex = 0;
            while (!trieBytes.exhausted()) {
                trie[trieIndex] = trieBytes.readInt();
                trieIndex++;
            }
            // Copied so later changes to the caller's array don't reach the options. Dropped
            // entries remain in the copy; the trie just never yields their positions.
            ByteString[] copy = Arrays.copyOf(byteStrings, byteStrings.length);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, size)");
            return new Options(copy, trie);
        }
        ByteString[] noByteStrings = new ByteString[0];
        int[] emptyTrie = {0, -1};
        return new Options(noByteStrings, emptyTrie);
    }

    /**
     * When AppConfig is disabled, onGranted runs at once, no dialog is shown and onDenied is never
     * called.
     */
    public static void showUriDialog(Uri uri, FragmentManager fragmentManager, Function0 onGranted, Function0 onDenied) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (!AppConfig.isEnabled()) {
            onGranted.invoke();
            return;
        }
        QualityDialog qualityDialog = new QualityDialog();
        qualityDialog.onGranted = onGranted;
        qualityDialog.onDenied = onDenied;
        qualityDialog.setArguments(d_2.v(new Pair("bundle_uri", uri)));
        qualityDialog.show(fragmentManager, (String) null);
    }
}
