/*
 * Moves a finished file from a working path into shared storage inside a coroutine body and
 * returns where it ended up. Files ending in mp4 go to FileCopier.copyVideo. Other files are
 * stored as image/jpg under a folder named after the app, through a pending MediaStore entry on
 * API 29 and later, or through a direct file write plus a MediaStore row on older versions. On
 * both image paths the source file is deleted after the copy. Any throwable, including a checked
 * IOException, is rethrown unchanged.
 */
package app.imagesave;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.karumi.dexter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import helpers.MathUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import storage.FileCopier;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SaveToStorageJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Supplies the file copier and, through it, the context.
     */
    public final ImageSaveRepository saver;
    public final String filePath;

    public SaveToStorageJob(ImageSaveRepository imageSaver, String str, Continuation continuation) {
        super(2, continuation);
        this.saver = imageSaver;
        this.filePath = str;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new SaveToStorageJob(this.saver, this.filePath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveToStorageJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            String copyVideo;
            ResultKt.throwOnFailure(result);
            FileCopier fileCopier = this.saver.fileCopier;
            fileCopier.getClass();
            String filePath = this.filePath;
            // The name is the text after the last slash and the extension is the text after the
            // last dot: /cache/out.MP4 gives out.MP4 and MP4, which matches mp4 because case is
            // ignored. A name with no dot yields the whole name as its extension.
            String fileName = (String) CollectionsKt.last(StringsKt.split(filePath, new String[]{"/"}, false, 0));
            String extension = (String) CollectionsKt.last(StringsKt.split(fileName, new String[]{"."}, false, 0));
            // Videos are handed to the file helper; everything else is stored as an image.
            if (AppUtils.orFalse(extension != null ? Boolean.valueOf(StringsKt.equals(extension, "mp4", true)) : null)) {
                copyVideo = fileCopier.copyVideo(filePath, fileName);
            } else {
                Context context = fileCopier.context;
                String string = context.getString(R.string.app_name);
                // From API 29 the file is written through a MediaStore entry with a relative path
                // under Pictures; older versions write straight to a folder in external storage.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("mime_type", "image/jpg");
                    // date_added is in seconds and datetaken in milliseconds, matching the units
                    // MediaStore uses for those columns.
                    contentValues.put("date_added", new Long(System.currentTimeMillis() / 1000));
                    contentValues.put("relative_path", "Pictures/".concat(string));
                    contentValues.put("datetaken", new Long(System.currentTimeMillis()));
                    contentValues.put("title", fileName);
                    contentValues.put("_display_name", fileName);
                    // is_pending keeps the entry hidden from other apps until the copy is done and
                    // the flag is cleared below.
                    contentValues.put("is_pending", Boolean.TRUE);
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null uri means the insert failed. Nothing is then copied or deleted, and
                    // the failure is reported to the caller.
                    if (uri == null) {
                        throw new IOException("Could not create media entry for " + fileName);
                    }
                    if (uri != null) {
                        OutputStream outputStream = null;
                        File sourceFile = new File(filePath);
                        boolean copied = false;
                        // If the copy throws, copied stays false, so the half-written entry is
                        // deleted after the stream is closed and the exception reaches the outer
                        // catch.
                        try {
                            outputStream = context.getContentResolver().openOutputStream(uri);
                            if (outputStream != null) {
                                FileCopier.copyFileTo(outputStream, sourceFile);
                            }
                            copied = true;
                        } finally {
                            try {
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            } finally {
                                if (!copied) {
                                    context.getContentResolver().delete(uri, null, null);
                                }
                            }
                        }
                        // The update re-sends every value in contentValues, now with is_pending
                        // false, which publishes the entry.
                        contentValues.put("is_pending", Boolean.FALSE);
                        context.getContentResolver().update(uri, contentValues, null, null);
                        try {
                            // The source is removed only after the entry is published; anything
                            // thrown by the delete is caught and does not change the result.
                            new File(filePath).delete();
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                    }
                    // The returned path is joined from a fixed Pictures prefix, the app name and
                    // the file name, not read back from the entry.
                    copyVideo = MathUtils.joinPath("/storage/emulated/0/Pictures/", string, "/", fileName);
                } else {
                    File directory = new File(Environment.getExternalStorageDirectory() + "/" + string);
                    if (!directory.exists()) {
                        // mkdirs also creates any missing parent folders.
                        directory.mkdirs();
                    }
                    File sourceFile = new File(filePath);
                    File targetFile = new File(directory, fileName);
                    // FileOutputStream truncates an existing file of the same name, so a repeated
                    // name overwrites the earlier copy.
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    try {
                        FileCopier.copyFileTo(fileOutputStream, sourceFile);
                    } finally {
                        fileOutputStream.close();
                    }
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("mime_type", "image/jpg");
                    contentValues2.put("date_added", new Long(System.currentTimeMillis() / 1000));
                    contentValues2.put("datetaken", new Long(System.currentTimeMillis()));
                    contentValues2.put("_data", targetFile.getAbsolutePath());
                    // The _data column points the MediaStore row at the absolute path of the
                    // written file.
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues2);
                    try {
                        sourceFile.delete();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    copyVideo = targetFile.getAbsolutePath();
                }
            }
            return copyVideo;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; throwing its result only lets this line end the method,
            // and the original throwable leaves unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so nothing is converted at run time and the original
        // throwable is thrown as it is.
        throw (T) thrown;
    }
}
