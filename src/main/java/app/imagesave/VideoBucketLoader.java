/*
 * Builds the video album list for a picker as a coroutine body, following the same steps as the
 * image loader but over MediaStore video. The query is read fully into ImageEntry rows keyed by
 * the video content URI, grouped by bucket name, ordered by name in descending comparison and
 * turned into Album objects. A summary album labelled with the video_picker_section_all string is
 * appended. The ImageQueryProjectionsAlt source supplies the Context and projection, and invoke
 * creates a fresh instance per continuation and runs it without suspending.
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

public final class VideoBucketLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageQueryProjectionsAlt source;

    public VideoBucketLoader(ImageQueryProjectionsAlt imageQueryProjectionsAlt, Continuation continuation) {
        super(2, continuation);
        this.source = imageQueryProjectionsAlt;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies carry the same source, so every run queries through the same Context.
        return new VideoBucketLoader(this.source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((VideoBucketLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any query runs.
        ResultKt.throwOnFailure(obj);
        // Remains empty if the resolver returns null; the result is then the summary album alone,
        // with a null cover and a count of 0.
        List list = EmptyList.INSTANCE;
        ImageQueryProjectionsAlt imageQueryProjectionsAlt = this.source;
        Context context = imageQueryProjectionsAlt.context;
        int total = 0;
        Cursor query;
        // API 29 and up add a positive _size requirement. Both branches filter out the MIME type
        // for the tiff extension and sort newest first by date_added.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff");
            query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ImageQueryProjectionsAlt.ALBUM_PROJECTION, "_size > 0 AND mime_type != ?", new String[]{mimeType != null ? mimeType : ""}, "date_added DESC", null);
        } else {
            ContentResolver contentResolver = context.getContentResolver();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff");
            query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ImageQueryProjectionsAlt.ALBUM_PROJECTION, "mime_type != ?", new String[]{mimeType != null ? mimeType : ""}, "date_added DESC", null);
        }
        Uri coverUri = null;
        if (query != null) {
            try {
                final Cursor rows = query;
                // Walks the cursor by handing back the same object while moveToNext succeeds and
                // null once it fails. Each row becomes an ImageEntry under the video URI, null
                // results are skipped, and toList reads everything before the cursor is closed.
                Iterable iterable = (Iterable) SequencesKt.toList(SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.generateSequence((Function0<Cursor>) () -> rows.moveToNext() ? rows : null), (Function1<Cursor, ImageEntry>) row -> ImageEntry.fromCursor(row, MediaStore.Video.Media.EXTERNAL_CONTENT_URI))));
                // Keeps rows in query order inside each bucket, so each group begins with its
                // newest video.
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
                // Uses the DESCENDING comparator where the image loader uses ASCENDING, so the
                // bucket order here is the reverse of that comparison.
                TreeMap sortedMap = (TreeMap) MapsKt.toSortedMap(linkedHashMap, (Comparator<Object>) (a, b) -> CaseInsensitiveComparator.Companion.getDESCENDING().invoke((String) a, (String) b));
                ArrayList arrayList = new ArrayList(sortedMap.size());
                for (Map.Entry entry : (Set<Map.Entry>) sortedMap.entrySet()) {
                    Object key = entry.getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "<get-key>(...)");
                    String id = (String) key;
                    CharSequence title = (CharSequence) entry.getKey();
                    // An empty bucket name is shown with the storage label but kept unchanged as
                    // the album id.
                    if (title.length() == 0) {
                        title = context.getString(R.string.image_picker_section_storage);
                    }
                    Intrinsics.checkNotNullExpressionValue(title, "ifEmpty(...)");
                    String name = (String) title;
                    Object value = entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
                    // The first entry, which is the newest, becomes the cover. Each list was
                    // created with one entry already added, so one is always found.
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
            // Closes the cursor after every row has been read.
            CloseableKt.closeFinally(query, null);
        }
        String string = context.getString(R.string.video_picker_section_all);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The summary takes its cover from the first album after the descending sort.
        Album firstAlbum = (Album) CollectionsKt.firstOrNull(list);
        if (firstAlbum != null) {
            coverUri = firstAlbum.cover;
        }
        Iterable albums = (Iterable) list;
        // Counts add up across buckets; for example, 4 and 1 videos make a summary count of 5.
        for (Album album : (Iterable<Album>) albums) {
            total += album.count;
        }
        // Appends an album that covers every bucket
        return CollectionsKt.plus(albums, (Collection) CollectionsKt.listOf(new Album("-1000L", string, coverUri, total)));
    }
}
