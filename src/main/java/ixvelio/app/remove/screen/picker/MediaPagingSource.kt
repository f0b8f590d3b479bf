/*
 * Pages MediaStore rows from contentUri for Jetpack Paging, by row offset and with the newest
 * added first. load runs query on the IO dispatcher. query packs limit, offset, sort and an
 * optional bucket filter into a Bundle and maps each row to a PagedImage.
 */
package ixvelio.app.remove.screen.picker

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.PagedImage

/** One album from MediaStore, newest first: "-1000L" is every bucket, "" media without a bucket. */
class MediaPagingSource(
    private val context: Context,
    private val contentUri: Uri,
    private val bucketName: String
) : PagingSource<Int, PagedImage>() {

    /**
     * With no refresh key, a refresh starts again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PagedImage>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagedImage> {
        // The key is the row offset; the first load has none and starts at 0.
        val offset = params.key ?: 0
        val items = withContext(Dispatchers.IO) { query(params.loadSize, offset) }
        // Paging runs forward only: a page shorter than loadSize ends the list, otherwise the next
        // key is the offset after it. For example, offset 60 with 60 rows gives 120, and with 25
        // rows gives none.
        return LoadResult.Page(
            data = items,
            prevKey = null,
            nextKey = if (items.size < params.loadSize) null else offset + items.size
        )
    }

    private fun query(limit: Int, offset: Int): List<PagedImage> {
        val args = Bundle().apply {
            putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf("date_added"))
            putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
            // With "" the filter matches rows whose bucket name is null. Any other name is bound
            // as a selection argument rather than written into the SQL.
            when (bucketName) {
                "-1000L" -> Unit
                "" -> putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "bucket_display_name IS NULL")
                else -> {
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "bucket_display_name = ?")
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(bucketName))
                }
            }
        }
        // The getters below read by position, so this order (id, name, date, bucket) must stay in
        // step with them.
        val projection = arrayOf("_id", "_display_name", "date_added", "bucket_display_name")
        val items = ArrayList<PagedImage>()
        // A null cursor yields an empty page, and an empty page ends paging.
        context.contentResolver.query(contentUri, projection, args, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                items += PagedImage(
                    uri = ContentUris.withAppendedId(contentUri, id),
                    date = if (cursor.isNull(2)) null else cursor.getLong(2),
                    name = cursor.getString(1).orEmpty(),
                    id = id,
                    bucket = cursor.getString(3).orEmpty()
                )
            }
        }
        return items
    }
}
