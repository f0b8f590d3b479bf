/*
 * Builds the image album list for a picker, as a coroutine body. One MediaStore query over
 * external images, newest first, is read fully into ImageEntry rows. These are grouped by bucket
 * name, sorted by name and turned into Album objects, and a summary album covering all of them
 * goes last. The ImageQueryProjections source supplies the Context and the column projection.
 * invoke makes a fresh copy tied to the given continuation and runs invokeSuspend straight away,
 * and the body calls nothing that suspends.
 */
package app.imagesave;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import kotlin.collections.MapsKt;

import model.Album;
import model.ImageEntry;

import kotlin.Unit;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.sequences.SequencesKt;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.util.Comparator;
import kotlin.io.CloseableKt;

public final class ImageBucketLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageQueryProjections source;

    public ImageBucketLoader(ImageQueryProjections source, Continuation continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageBucketLoader(source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope is only cast, not used; each call gets its own instance holding its own
        // continuation.
        return ((ImageBucketLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure, so a failed start never reaches the query.
        ResultKt.throwOnFailure(obj);
        // Stays empty when the query returns null, so the result is then only the summary album
        // with a null cover and a count of 0.
        List list = EmptyList.INSTANCE;
        ImageQueryProjections projections = this.source;
        Context context = projections.context;
        int total = 0;
        Cursor query;
        // From API 29, rows must also have a positive _size. Both branches exclude the MIME type
        // mapped to the tiff extension and sort by date_added descending, so each bucket's rows
        // arrive newest first.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff");
            query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageQueryProjections.ALBUM_PROJECTION, "_size > 0 AND mime_type != ?", new String[]{mimeType != null ? mimeType : ""}, "date_added DESC", null);
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff");
            query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageQueryProjections.ALBUM_PROJECTION, "mime_type != ?", new String[]{mimeType != null ? mimeType : ""}, "date_added DESC", null);
        }
        Uri coverUri = null;
        if (query != null) {
            try {
                final Cursor rows = query;
                // The generator returns the same cursor after each successful moveToNext and null
                // at the end, which stops the sequence. Each position is read by fromCursor, and
                // null results are dropped. toList forces every read here, before the cursor is
                // closed.
                Iterable iterable = (Iterable) SequencesKt.toList(SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.generateSequence((Function0<Cursor>) () -> rows.moveToNext() ? rows : null), (Function1<Cursor, ImageEntry>) row -> ImageEntry.fromCursor(row, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))));
                // Insertion order is kept, so index 0 of each bucket's list is its newest image.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Object item : iterable) {
                    String bucketName = ((ImageEntry) item).bucketName;
                    Object group = linkedHashMap.get(bucketName);
                    if (group == null) {
                        group = new ArrayList();
                        linkedHashMap.put(bucketName, group);
                    }
                    ((List) group).add(item);
                }
                // Orders the buckets with CaseInsensitiveComparator's ascending comparison; the
                // album list follows this order.
                TreeMap sortedMap = (TreeMap) MapsKt.toSortedMap(linkedHashMap, (Comparator<Object>) (a, b) -> CaseInsensitiveComparator.Companion.getASCENDING().invoke((String) a, (String) b));
                ArrayList arrayList = new ArrayList(sortedMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) sortedMap.entrySet()) {
                    Object key = entry.getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "<get-key>(...)");
                    // The raw name, possibly empty, remains the id; only the displayed name is
                    // swapped for the storage label.
                    String id = (String) key;
                    CharSequence title = (CharSequence) entry.getKey();
                    if (title.length() == 0) {
                        title = context.getString(R.string.image_picker_section_storage);
                    }
                    Intrinsics.checkNotNullExpressionValue(title, "ifEmpty(...)");
                    String name = (String) title;
                    Object value = entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
                    // The newest image becomes the cover. Every group got one entry when it was
                    // created, so firstOrNull finds one.
                    ImageEntry firstEntry = (ImageEntry) CollectionsKt.firstOrNull((List) value);
                    Uri uri = firstEntry != null ? firstEntry.uri : null;
                    Object entries = entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(entries, "<get-value>(...)");
                    int size = ((Collection) entries).size();
                    arrayList.add(new Album(id, name, uri, size));
                }
                list = CollectionsKt.toList(arrayList);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(query, e);
                }
            }
            CloseableKt.closeFinally(query, null);
        }
        String string = context.getString(R.string.image_picker_section_all_photos);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The summary cover is the first album's cover in sorted order, not necessarily the newest
        // image overall.
        Album firstAlbum = (Album) CollectionsKt.firstOrNull(list);
        if (firstAlbum != null) {
            coverUri = firstAlbum.cover;
        }
        Iterable albums = (Iterable) list;
        // Example: buckets of 3 and 2 images give a summary count of 5.
        for (Album album : (Iterable<Album>) albums) {
            total += album.count;
        }
        // Appends an album that covers every bucket
        return CollectionsKt.plus(albums, (Collection) CollectionsKt.listOf(new Album("-1000L", string, coverUri, total)));
    }
}
