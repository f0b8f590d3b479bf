/*
 * Static editor helpers that share no state and need no call order. One applies a gesture step to
 * a view's pivot, translation, scale and rotation. One writes a sorted list of byte strings into a
 * buffer as a trie of int-encoded select and scan nodes. The others look up a media type by its
 * value, build the intent for the wire-removal screen, and show a quality dialog for a URI, or
 * call the granted callback at once when config turns the dialog off.
 */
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


import gesture.TransformParams;

import app.imagesave.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import service.MediaType;


import androidx.core.os.BundleKt;

import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity;



public final class EditorHelper {
    /**
     * The pivot is moved first without a visible jump; then the translation delta, mapped through
     * the view matrix, is added; the scale is multiplied; and the rotation is added and wrapped.
     * The scale is a factor, so 1.0 leaves the size unchanged.
     */
    public static final void applyTransform(View view, TransformParams gestureTransform) {
        float rotation;
        float dX = gestureTransform.dX;
        float dY = gestureTransform.dY;
        float dRotation = gestureTransform.dRotation;
        float scale = gestureTransform.scale;
        String message = "Move: " + dX + " " + dY + " " + dRotation + " " + scale;
        Intrinsics.checkNotNullParameter(message, "message");
        Tree logger = Timber.Forest;
        // Timber.tag sets the tag for the next log call only, so it must run right before
        // logger.d.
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
            float offsetX = after[0] - before[0];
            float offsetY = after[1] - before[1];
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
        float[] delta = {dX, dY};
        // mapVectors applies the matrix without its translation, so a delta given in the view's
        // rotated and scaled axes becomes a parent-axis offset. At scale 2 with no rotation, (5,0)
        // becomes (10,0).
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
        view.setScaleX(view.getScaleX() * scale);
        view.setScaleY(view.getScaleY() * scale);
        float newRotation = view.getRotation() + dRotation;
        // Keep the rotation within [-180, 180]
        if (newRotation <= 180.0f) {
            rotation = newRotation < -180.0f ? newRotation + 360.0f : newRotation;
        } else {
            rotation = newRotation - 360.0f;
        }
        view.setRotation(rotation);
    }

    // Writes the trie node for byteStrings[fromIndex, toIndex) at byteStringOffset into node.
    public static void buildTrie(long nodeOffset, Buffer node, int byteStringOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) throws java.io.IOException {
        // Preconditions: the range must be non-empty and every entry must be at least
        // byteStringOffset bytes long, else IllegalArgumentException. Offsets count 4-byte ints,
        // and node.size()/4 is the number of ints already written.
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
        // When the first entry ends exactly at this offset, its index becomes the node's prefix
        // index and it is dropped from the range. A prefix index of -1 means no entry ends here.
        if (byteStringOffset == from.size()) {
            // The first entry ends here: remember its index and continue with the rest
            prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
            fromIndex++;
            from = (ByteString) byteStrings.get(fromIndex);
        } else {
            prefixIndex = -1;
        }
        // Only the first and last entries are compared. In a sorted range, equal end bytes mean
        // every entry between them has the same byte here.
        if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
            // Entries differ at this offset: write a select node with one choice per distinct byte
            int selectChoiceCount = 1;
            for (int i = fromIndex + 1; i < toIndex; i++) {
                if (((ByteString) byteStrings.get(i - 1)).getByte(byteStringOffset) != ((ByteString) byteStrings.get(i)).getByte(byteStringOffset)) {
                    selectChoiceCount++;
                }
            }
            // Children start after this node's own ints: its position (nodeOffset plus ints
            // already in node), 2 header ints, then one byte int and one slot int per choice. With
            // nodeOffset 0, an empty buffer and 3 choices, that is 0 + 2 + 6 = 8.
            long childNodesOffset = node.size() / 4 + nodeOffset + 2 + selectChoiceCount * 2;
            node.writeInt(selectChoiceCount);
            node.writeInt(prefixIndex);
            for (int i = fromIndex; i < toIndex; i++) {
                byte rangeByte = ((ByteString) byteStrings.get(i)).getByte(byteStringOffset);
                if (i == fromIndex || rangeByte != ((ByteString) byteStrings.get(i - 1)).getByte(byteStringOffset)) {
                    // The mask writes the byte as an unsigned value from 0 to 255.
                    node.writeInt(rangeByte & 0xff);
                }
            }
            Buffer childNodes = new Buffer();
            int rangeEnd;
            // Each pass finds the run of neighbouring entries that share the byte at this offset
            // and fills that choice's slot.
            for (int rangeStart = fromIndex; rangeStart < toIndex; rangeStart = rangeEnd) {
                byte rangeByte = ((ByteString) byteStrings.get(rangeStart)).getByte(byteStringOffset);
                rangeEnd = toIndex;
                for (int i = rangeStart + 1; i < toIndex; i++) {
                    if (rangeByte != ((ByteString) byteStrings.get(i)).getByte(byteStringOffset)) {
                        rangeEnd = i;
                        break;
                    }
                }
                // A run of one entry that ends right after this byte is a leaf, so its index goes
                // straight into the slot. Otherwise the slot holds a negated pointer to a child
                // node built in childNodes.
                if (rangeStart + 1 == rangeEnd && byteStringOffset + 1 == ((ByteString) byteStrings.get(rangeStart)).size()) {
                    node.writeInt(((Number) indexes.get(rangeStart)).intValue());
                } else {
                    // The pointer is the child's absolute int position, negated so a reader can
                    // tell a node reference from a non-negative result index. The absolute
                    // position is known before recursing because childNodes is appended after all
                    // slots.
                    node.writeInt((int) (childNodes.size() / 4 + childNodesOffset) * -1);
                    buildTrie(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, rangeStart, rangeEnd, indexes);
                }
            }
            // The child nodes are appended after every choice slot, which matches
            // childNodesOffset.
            node.writeAll(childNodes);
        } else {
            // All entries share the next bytes: write a scan node for the common prefix
            int min = Math.min(from.size(), to.size());
            int prefixLength = 0;
            for (int i = byteStringOffset; i < min && from.getByte(i) == to.getByte(i); i++) {
                prefixLength++;
            }
            // The offset adds 2 header ints, prefixLength byte ints and 1 trailing slot.
            long childNodesOffset = node.size() / 4 + nodeOffset + 2 + prefixLength + 1L;
            node.writeInt(-prefixLength);
            node.writeInt(prefixIndex);
            int scanEnd = prefixLength + byteStringOffset;
            for (int i = byteStringOffset; i < scanEnd; i++) {
                node.writeInt(from.getByte(i) & 0xff);
            }
            // A single remaining entry must end exactly where the scan ends, else
            // IllegalStateException; its index fills the trailing slot.
            if (fromIndex + 1 == toIndex) {
                if (scanEnd != ((ByteString) byteStrings.get(fromIndex)).size()) {
                    throw new IllegalStateException("Check failed.".toString());
                }
                node.writeInt(((Number) indexes.get(fromIndex)).intValue());
            } else {
                Buffer childNode = new Buffer();
                // childNode is still empty here, so the pointer equals -childNodesOffset.
                node.writeInt((int) (childNode.size() / 4 + childNodesOffset) * -1);
                buildTrie(childNodesOffset, childNode, scanEnd, byteStrings, fromIndex, toIndex, indexes);
                node.writeAll(childNode);
            }
        }
    }

    /**
     * Linear search for the first MediaType whose value equals the argument; areEqual compares
     * null-safely. When no entry matches, PHOTO is returned.
     */
    public static MediaType findByValue(String value) {
        Iterator iterator = MediaType.getEntries().iterator();
        Object next;
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (!Intrinsics.areEqual(((MediaType) next).getValue(), value));
        MediaType mediaType = (MediaType) next;
        return mediaType == null ? MediaType.PHOTO : mediaType;
    }

    public static Intent createRemoveWireIntent(Context context, String service) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, RemoveWireTextActivity.class);
        // Only the "service" extra is set, and it may be null.
        intent.putExtra("service", service);
        return intent;
    }

    public static Options buildOptions(ByteString... byteStrings) {
        // okio builds the same trie (buildTrie above); its Options constructor is its own.
        return Options.Companion.of(byteStrings);
    }

    /**
     * When AppConfig is disabled, onGranted runs synchronously, no dialog appears and onDenied is
     * not called. Otherwise both callbacks are set before show, and the URI is passed under
     * "bundle_uri" with a null fragment tag.
     */
    public static void showUriDialog(Uri uri, FragmentManager fragmentManager, Function0 onGranted, Function0 onDenied) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (!AppConfig.isEnabled()) {
            onGranted.invoke();
            return;
        }
        QualityDialog qualityDialog = new QualityDialog();
        qualityDialog.onPrimaryClick = onGranted;
        qualityDialog.onSecondaryClick = onDenied;
        qualityDialog.setArguments(BundleKt.bundleOf(new Pair("bundle_uri", uri)));
        qualityDialog.show(fragmentManager, (String) null);
    }
}
