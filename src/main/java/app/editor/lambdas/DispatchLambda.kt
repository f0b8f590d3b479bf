/*
 * Runs one of many small two-argument behaviours, chosen by variant, with first and second as the
 * captured values. Composer-driven branches go through composeContent, and layout-measuring
 * branches go through measureContent. Paged MediaStore reads go through queryMedia and
 * queryMediaStore, and any unlisted variant runs the layer-transform handler that sets alignment
 * guides, resizes text layers and moves, rotates and scales layers. Every cast of first, second
 * and the two arguments is unchecked, so a creator that passes a type a branch does not expect
 * fails there with ClassCastException. measureContent's variant 2 builds a nested DispatchLambda
 * of variant 1, which composeContent then runs.
 */
package app.editor.lambdas

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf
import androidx.paging.LoadType
import app.imagesave.ImageQueryProjections
import app.imagesave.ImageQueryProjectionsAlt
import app.util.ConceptMapper
import layer2.LayerBitmapUtils
import galrelor.LayerContent
import galrelor.GalreLorView
import model.PagedImage
import layer2.TextItemView
import app.util.TextStyleHelper
import editor.layer.actions.LayerActionInfo
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.sign
import timber.log.Timber
import n6.o4_2
import ixvelio.app.remove.melvovan.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerBoundaryView

/** Shared body of several small two-argument lambdas; [variant] selects which one runs. */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Branches that produce a value (2, 4, 16, 18, 19) return early, and every other branch falls
     * through to return Unit. Variants 2 and 4 share measureContent, 18 and 19 share queryMedia,
     * and the composer variants share composeContent, which switches on variant a second time.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (variant) {
            0 -> {
                val canvas = arg1 as r1.u_2
                val layoutDirection = (arg2 as g1.c_2).a
                val stateHolder = second

                // first and the canvas argument go to s1.e_2.a before canvas.a() runs, and only
                // after both calls does the LongRef in second receive arg2's a field.
                s1.e_2.a(first as s1.d_2, canvas)
                canvas.a()
                (stateHolder as Ref.LongRef).element = layoutDirection
            }

            // Each listed variant takes a composer and an Int of flags. composeContent repeats the
            // switch, and variant 21, which has no case of its own there, runs its else branch.
            1, 3, 5, 6, 7, 8, 9, 20, 10, 11, 12, 13, 17, 21 -> {
                val composer = arg1 as p0.n_2
                val changedFlags = (arg2 as Number).toInt()
                composeContent(composer, changedFlags)
            }

            // Variants 2 and 4 unwrap the a field of the second argument into the Long
            // constraints, and measureContent's else branch rewraps it in a p2.a_2.
            2 -> {
                return measureContent(arg1 as u1.j1_2, (arg2 as p2.a_2).a)
            }

            4 -> {
                return measureContent(arg1 as u1.j1_2, (arg2 as p2.a_2).a)
            }

            14 -> {
                val loadStates = arg1 as n6.r0_2
                val source = arg2 as n6.r0_2
                val loadType = first

                // Only LoadType.PREPEND writes to arg1, and every other load type writes the same
                // captured second to arg2. A null second still overwrites field a but skips the
                // b.a call.
                if (loadType == LoadType.PREPEND) {
                    val state = second as o4_2?
                    loadStates.a = state
                    state?.let { loadStates.b.a(it) }
                } else {
                    val state = second as o4_2?
                    source.a = state
                    state?.let { source.b.a(it) }
                }
            }

            15 -> {
                val match = arg2 as CoroutineContext.Element
                val parts = first as Array<CoroutineContext?>
                val index = second as Ref.IntRef
                // The post-increment stores into parts[index] and then advances the shared
                // counter, so repeated calls fill the array in order. For example, with the
                // counter at 2 this call fills parts[2] and leaves 3. The array must have room, or
                // the store throws ArrayIndexOutOfBoundsException.
                parts[index.element++] = match
            }

            16 -> {
                val newCover = arg1 as gm.k_2
                val oldCover = arg2 as gm.k_2

                // The result is true only when arg1 equals first and arg2 equals second under
                // equals, and it is returned boxed as a Boolean.
                return newCover == first && oldCover == second
            }

            // Both media variants read limit and then offset. queryMedia uses the same variant to
            // pick images for 18 and videos for 19.
            18 -> {
                val limit = (arg1 as Number).toInt()
                val offset = (arg2 as Number).toInt()
                return queryMedia(limit, offset)
            }

            19 -> {
                val limit = (arg1 as Number).toInt()
                val offset = (arg2 as Number).toInt()
                return queryMedia(limit, offset)
            }

            else -> {
                // Any variant without its own case lands here. arg1 is the layer view, arg2 its
                // transform, first the preview, and second a BooleanRef that only the
                // boundary-drag path writes.
                val view = arg1 as View
                val transformInfo = arg2 as LayerActionInfo
                val previewView = first as EditorPreviewView

                // A disabled view gets no guide, resize or transform update, and invoke just
                // returns Unit.
                if (view.isEnabled) {
                    // resetGuides runs first, and the visibility writes below then override it for
                    // the guides they set.
                    previewView.resetGuides()

                    // For a GalreLorView, every check and read uses its mainView. The same unwrap
                    // is repeated before each later step.
                    val mainView = if (view is GalreLorView) {
                        view.mainView
                    } else {
                        view
                    }
                    val binding = previewView.binding

                    if (view.isEnabled) {
                        // A horizontally centred layer shows only the centre guide. Otherwise the
                        // start and end guides are decided independently, so both can be visible
                        // at once.
                        if (TextStyleHelper.isCenteredHorizontally(mainView, previewView)) {
                            binding.horizontalGuide.visibility = View.VISIBLE
                            binding.horizontalStartGuide.visibility = View.GONE
                            binding.horizontalEndGuide.visibility = View.GONE
                        } else {
                            binding.horizontalGuide.visibility = View.GONE
                            binding.horizontalStartGuide.visibility =
                                if (TextStyleHelper.isAlignedStart(mainView)) View.VISIBLE else View.GONE
                            binding.horizontalEndGuide.visibility =
                                if (TextStyleHelper.isAlignedEnd(mainView, previewView)) View.VISIBLE else View.GONE
                        }

                        // This is the vertical counterpart. Centred shows only verticalGuide, and
                        // otherwise the top and bottom guides are decided independently.
                        if (TextStyleHelper.isCenteredVertically(mainView, previewView)) {
                            binding.verticalGuide.visibility = View.VISIBLE
                            binding.verticalTopGuide.visibility = View.GONE
                            binding.verticalBottomGuide.visibility = View.GONE
                        } else {
                            binding.verticalGuide.visibility = View.GONE
                            binding.verticalTopGuide.visibility =
                                if (TextStyleHelper.isAlignedTop(mainView)) View.VISIBLE else View.GONE
                            binding.verticalBottomGuide.visibility =
                                if (TextStyleHelper.isAlignedBottom(mainView, previewView)) View.VISIBLE else View.GONE
                        }
                    }

                    // The rotation guide changes only when this event scales or rotates. For
                    // example, scaleFactor 1.0 with rotationDelta 0.0 is a pure move and leaves
                    // the guide as it was.
                    if ((transformInfo.scaleFactor != 1.0f || transformInfo.rotationDelta != 0.0f) && view.isEnabled) {
                        val targetView = if (view is GalreLorView) {
                            view.mainView
                        } else {
                            view
                        }

                        if (TextStyleHelper.isNearSnapAngle(targetView)) {
                            // This reads the horizontalGuide visibility written just above in this
                            // same call. The rotation guide is hidden while the centre guide
                            // shows, and otherwise it is shown at the x of ConceptMapper.centerOf.
                            if (binding.horizontalGuide.visibility == View.VISIBLE) {
                                binding.rotationGuide.visibility = View.GONE
                            } else {
                                binding.rotationGuide.visibility = View.VISIBLE
                                binding.rotationGuide.x = ConceptMapper.centerOf(targetView).x
                            }
                        } else {
                            binding.rotationGuide.visibility = View.GONE
                        }
                    }

                    val boundaryView = binding.layerBoundary as LayerBoundaryView
                    // A boundary-handle drag takes this branch instead of the move path, so
                    // position, rotation and scale stay untouched for this event.
                    if (boundaryView.isDraggingStart || boundaryView.isDraggingEnd) {
                        // Dragging a boundary handle resizes the text layer instead of moving it.
                        val handle = second as Ref.BooleanRef
                        val textItemView = if (view is TextItemView) view else null
                        // The flag is set before the type check, so it becomes true even when the
                        // dragged view is not a TextItemView.
                        handle.element = true

                        if (textItemView != null) {
                            // toInt truncates toward zero, so deltaX 3.7 counts as 3 pixels and
                            // -0.9 counts as 0.
                            val pixelX = transformInfo.deltaX.toInt()
                            val direction = if (boundaryView.isDraggingStart) {
                                -1
                            } else if (boundaryView.isDraggingEnd) {
                                1
                            } else {
                                0
                            }
                            // Dragging the start handle inverts the drag. For example, deltaX 10
                            // on the start handle gives delta -10, and on the end handle gives
                            // +10.
                            val delta = pixelX * direction
                            val textItem = textItemView.textItem
                            if (textItem != null) {
                                val currentTransform = textItemView.transformInfo
                                // The width changes by twice the delta and never drops below 40.
                                // For example, width 200 with delta -10 gives 180, and width 50
                                // with delta -10 gives 40.
                                val updatedTransform = currentTransform.copy(
                                    imageWidth = maxOf(
                                        40,
                                        currentTransform.imageWidth + delta * 2
                                    )
                                )
                                // The bitmap is rebuilt at the new width before setTransform, so
                                // the wrapper bitmap and the transform change together on each
                                // event.
                                val bitmap = LayerBitmapUtils.createTextBitmap(
                                    textItem,
                                    textItemView.context,
                                    updatedTransform.imageWidth
                                )
                                textItemView.setWrapperBitmap(bitmap)
                                textItemView.setTransform(updatedTransform)
                            }
                            // This runs for every TextItemView, even when textItem is null and
                            // nothing was resized.
                            previewView.onLayerTransformed(view)
                        }
                    } else {
                        val contentView = if (view is GalreLorView) {
                            view.mainView
                        } else {
                            view
                        }

                        // Position is read from the unwrapped content view but applied to view
                        // through LayerContent, so a view that is not a LayerContent keeps its x.
                        // Nothing moves when the content's parent is not a View.
                        val parent = contentView.parent
                        if (parent is View) {
                            val isTopDirection = TextStyleHelper.isAlignedStart(contentView)
                            val isCenterDirection = TextStyleHelper.isCenteredHorizontally(contentView, parent)
                            val isBottomDirection = TextStyleHelper.isAlignedEnd(contentView, parent)

                            // An aligned layer (start, centre or end) that moves less than 5 px in
                            // x snaps to its alignment position. An aligned layer moving farther
                            // moves at half speed, and an unaligned one follows deltaX fully. For
                            // example, an aligned layer with deltaX 8 moves x by 4, and an
                            // unaligned one moves by 8.
                            val offsetX = if (isCenterDirection || isTopDirection || isBottomDirection) {
                                if (abs(transformInfo.deltaX) < 5.0f) {
                                    // Each case gives where the layer's centre should sit, and
                                    // subtracting half the unscaled width turns that into x. For
                                    // example, with parent width 1000 and width 200, a centred
                                    // layer gets 500 - 100 = 400. A start-aligned layer with
                                    // scaleX 1.5 gets 150 - 100 = 50, which puts the scaled 300 px
                                    // layer at 0..300 when it scales about its centre.
                                    val containerWidth = if (isTopDirection) {
                                        contentView.width / 2.0f * abs(contentView.scaleX)
                                    } else if (isBottomDirection) {
                                        // For example, with parent width 1000, width 200 and
                                        // scaleX 1.0, the centre target is 900 and x becomes 800,
                                        // so the layer's right edge meets the parent's.
                                        parent.width.toFloat() - contentView.width / 2.0f * abs(contentView.scaleX)
                                    } else {
                                        parent.width / 2.0f
                                    }
                                    containerWidth - contentView.width / 2.0f
                                } else {
                                    contentView.x + transformInfo.deltaX / 2.0f
                                }
                            } else {
                                contentView.x + transformInfo.deltaX
                            }

                            (view as? LayerContent)?.applyX(offsetX)
                        }

                        val parentView = if (view is GalreLorView) {
                            view.mainView
                        } else {
                            view
                        }

                        val grandParent = parentView.parent
                        if (grandParent is View) {
                            val isTopDirection = TextStyleHelper.isAlignedTop(parentView)
                            val isCenterDirection = TextStyleHelper.isCenteredVertically(parentView, grandParent)
                            val isBottomDirection = TextStyleHelper.isAlignedBottom(parentView, grandParent)

                            // The y axis follows the same rules, with top and bottom alignment
                            // measured against grandParent's height, the same 5 px snap window and
                            // the same half-speed damping.
                            val offsetY = if (isCenterDirection || isTopDirection || isBottomDirection) {
                                if (abs(transformInfo.deltaY) < 5.0f) {
                                    // For example, with grandParent height 800, height 100 and
                                    // scaleY 2, a top-aligned layer gets a centre target of 100
                                    // and y = 50, so its scaled 200 px span starts at 0.
                                    val containerHeight = if (isTopDirection) {
                                        parentView.height / 2.0f * abs(parentView.scaleY)
                                    } else if (isBottomDirection) {
                                        grandParent.height.toFloat() - parentView.height / 2.0f * abs(parentView.scaleY)
                                    } else {
                                        grandParent.height / 2.0f
                                    }
                                    containerHeight - parentView.height / 2.0f
                                } else {
                                    parentView.y + transformInfo.deltaY / 2.0f
                                }
                            } else {
                                parentView.y + transformInfo.deltaY
                            }

                            (view as? LayerContent)?.applyY(offsetY)
                        }

                        val rotationTarget = if (view is GalreLorView) {
                            view.mainView
                        } else {
                            view
                        }

                        // Small rotations near 0, 90 or 180 degrees snap to that angle.
                        val angle = if (TextStyleHelper.isNearSnapAngle(rotationTarget)) {
                            // Near a snap angle, a delta of at least 0.5 degrees is applied and
                            // wrapped into range. A smaller delta is dropped, and the current
                            // rotation snaps if it lies within 0.5 of 0, ±90 or ±180. For example,
                            // rotation 175 with delta 10 sums to 185, which wraps to -175.
                            if (abs(transformInfo.rotationDelta) >= 0.5) {
                                val updatedAngle = rotationTarget.rotation + transformInfo.rotationDelta
                                when {
                                    updatedAngle > 180.0f -> updatedAngle - 360.0f
                                    updatedAngle < -180.0f -> updatedAngle + 360.0f
                                    else -> updatedAngle
                                }
                            } else if (rotationTarget.rotation in -0.5f..0.5f) {
                                // For example, rotation 0.3 with delta 0.2 becomes 0.0. Rotation
                                // 3.0 with delta 0.2 stays 3.0, because the small delta is not
                                // added.
                                0.0f
                            } else {
                                // abs folds both signs onto 90, and sign restores the sign. For
                                // example, rotation -89.7 gives -0.3, which is inside the window,
                                // so the result is -90.
                                val snappedThreshold = abs(rotationTarget.rotation) - 90
                                if (snappedThreshold in -0.5f..0.5f) {
                                    sign(rotationTarget.rotation) * 90.0f
                                } else {
                                    val snappedAngle = abs(rotationTarget.rotation) - 180
                                    if (snappedAngle in -0.5f..0.5f) {
                                        // Both +179.8 and -179.8 become +180, since only the
                                        // absolute value is compared here.
                                        180.0f
                                    } else {
                                        rotationTarget.rotation
                                    }
                                }
                            }
                        } else {
                            // Away from snap angles every delta is added, and the sum is shifted
                            // once by 360 when it leaves -180..180.
                            val updatedAngle = rotationTarget.rotation + transformInfo.rotationDelta
                            when {
                                updatedAngle > 180.0f -> updatedAngle - 360.0f
                                updatedAngle < -180.0f -> updatedAngle + 360.0f
                                else -> updatedAngle
                            }
                        }

                        (view as? LayerContent)?.applyRotation(angle)

                        // Scale multiplies the unwrapped view's current scale on each axis
                        // separately. For example, scaleX 1.2 with scaleFactor 1.5 gives 1.8, and
                        // the x:y ratio is kept.
                        val newScaleX = transformInfo.scaleFactor * rotationTarget.scaleX
                        val newScaleY = transformInfo.scaleFactor * rotationTarget.scaleY
                        (view as? LayerContent)?.let {
                            it.applyScaleX(newScaleX)
                            it.applyScaleY(newScaleY)
                        }
                    }
                }
            }
        }
        return Unit
    }

    /**
     * second supplies the bucket name, and first supplies the holder whose context runs the query.
     * Variant 18 reads images, and any other variant reads videos. The label appears only in the
     * per-row log line.
     */
    fun queryMedia(limit: Int, offset: Int): ArrayList<PagedImage> {
        val bucketName = second as String
        return when (variant) {
            18 -> {
                val repository = first as ImageQueryProjections
                queryMediaStore(
                    repository.context,
                    ImageQueryProjections.projection,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "Image",
                    bucketName,
                    limit,
                    offset
                )
            }

            else -> {
                val repository = first as ImageQueryProjectionsAlt
                queryMediaStore(
                    repository.context,
                    ImageQueryProjectionsAlt.projection,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    "Video",
                    bucketName,
                    limit,
                    offset
                )
            }
        }
    }

    // "-1000L" selects every bucket; an empty name selects media without a bucket.
    private fun queryMediaStore(
        context: Context,
        projection: Array<String>,
        contentUri: Uri,
        mediaLabel: String,
        bucketName: String,
        limit: Int,
        offset: Int
    ): ArrayList<PagedImage> {
        // This loads one page of rows, newest date_added first, and maps each row to a PagedImage.
        // A null cursor yields an empty list.
        val images = ArrayList<PagedImage>()
        val cursor: Cursor?
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29, paging and sorting go through Bundle query arguments: offset, limit,
            // sort on date_added, and sort direction 1, which ContentResolver defines as
            // descending.
            val queryArgs = bundleOf(
                Pair("android:query-arg-offset", offset),
                Pair("android:query-arg-limit", limit),
                Pair("android:query-arg-sort-columns", arrayOf("date_added")),
                Pair("android:query-arg-sort-direction", 1)
            )
            // Every bucket choice on this path excludes the TIFF MIME type that MimeTypeMap
            // reports. A named bucket also binds its name as the first selection argument.
            if (bucketName != "-1000L") {
                if (bucketName.length == 0) {
                    queryArgs.putString(
                        "android:query-arg-sql-selection",
                        "bucket_display_name IS NULL AND mime_type != ?"
                    )
                    queryArgs.putStringArray(
                        "android:query-arg-sql-selection-args",
                        arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: "")
                    )
                } else {
                    queryArgs.putString(
                        "android:query-arg-sql-selection",
                        "bucket_display_name = ? AND mime_type != ?"
                    )
                    queryArgs.putStringArray(
                        "android:query-arg-sql-selection-args",
                        arrayOf(bucketName, MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: "")
                    )
                }
            } else {
                queryArgs.putString("android:query-arg-sql-selection", "mime_type != ?")
                queryArgs.putStringArray(
                    "android:query-arg-sql-selection-args",
                    arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff"))
                )
            }
            // This is the Bundle overload of query, and the trailing null means no
            // CancellationSignal.
            cursor = context.contentResolver.query(contentUri, projection, queryArgs, null)
        } else {
            // Before API 29, the page is appended to the sort order instead. For example, limit 30
            // and offset 60 give "date_added DESC LIMIT 30 OFFSET 60".
            val selection: String?
            val selectionArgs: Array<String>?
            if (bucketName != "-1000L") {
                if (bucketName.length == 0) {
                    selectionArgs = arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: "")
                    selection = "bucket_display_name IS NULL AND mime_type != ?"
                } else {
                    selectionArgs = arrayOf(
                        bucketName,
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: ""
                    )
                    selection = "bucket_display_name = ? AND mime_type != ?"
                }
            } else {
                // Selecting every bucket on this path passes no selection, so no MIME type is
                // excluded here.
                selection = null
                selectionArgs = null
            }
            cursor = context.contentResolver.query(
                contentUri,
                projection,
                selection,
                selectionArgs,
                "date_added DESC LIMIT $limit OFFSET $offset",
                null
            )
        }
        cursor?.use {
            // Columns are found by position in projection, so its first five entries must be id,
            // name, date, bucket and MIME type, in that order. A column missing from the cursor
            // makes getColumnIndexOrThrow throw IllegalArgumentException.
            val idColumn = it.getColumnIndexOrThrow(projection[0])
            val nameColumn = it.getColumnIndexOrThrow(projection[1])
            val dateColumn = it.getColumnIndexOrThrow(projection[2])
            val bucketColumn = it.getColumnIndexOrThrow(projection[3])
            val mimeTypeColumn = it.getColumnIndexOrThrow(projection[4])
            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                // A null date stays null in the PagedImage, while a null name or bucket becomes an
                // empty string.
                val date = if (it.isNull(dateColumn)) null else it.getLong(dateColumn)
                val name = (if (it.isNull(nameColumn)) null else it.getString(nameColumn)) ?: ""
                // The row's URI is the query's contentUri with the id appended as the last path
                // segment.
                val uri = ContentUris.withAppendedId(contentUri, id)
                val bucket = (if (it.isNull(bucketColumn)) null else it.getString(bucketColumn)) ?: ""
                val message = "$mediaLabel $name mime type " +
                    (if (it.isNull(mimeTypeColumn)) null else it.getString(mimeTypeColumn))
                // Each row is logged under the tag LogService, with the label, name and MIME type,
                // before it is added.
                Timber.tag("LogService")
                Timber.d(message)
                images.add(PagedImage(uri, date, name, id, bucket))
            }
        }
        cursor?.close()
        return images
    }

    /**
     * Variant 2 builds a scope from scope and constraints, passes a wrapped layout lambda through
     * x0.b_2 and scope.D, and lets first produce the returned u1.l0. Any other variant builds a
     * d0_2 from first and scope and returns what second gives for it.
     */
    fun measureContent(scope: u1.j1_2, constraints: Long): u1.l0 {
        when (variant) {
            2 -> {
                val boxScope = androidx.compose.foundation.layout.c_2(scope, constraints)
                val layoutLambda = second as Function3<*, *, *, *>
                // composeContent's variant 1 calls layoutLambda(boxScope, composer, 0), and that
                // is how the scope built here reaches the layout lambda.
                val wrapper = DispatchLambda(1, layoutLambda, boxScope)
                val memoizedContent = x0.b_2(-1945019079, wrapper, true)
                val contentList = scope.D(Unit, memoizedContent)
                return (first as u1.k0).d(scope, contentList, constraints)
            }

            else -> {
                val subcomposeScope = androidx.compose.foundation.lazy.layout.d0_2(
                    first as androidx.compose.foundation.lazy.layout.v_2,
                    scope
                )
                val content = second as Function2<Any?, Any?, Any?>
                // The Long is rewrapped in p2.a_2 because second takes it as an object, and the
                // result is cast to u1.l0.
                return content.invoke(subcomposeScope, p2.a_2(constraints)) as u1.l0
            }
        }
    }

    /**
     * Every branch opens with the same early exit: when changedFlags masked with 11 is exactly 2
     * and the composer's B() is true, P() is called and nothing else runs. For example, flags 2
     * and 6 both mask to 2 and can exit, while flags 3 mask to 3 and never do.
     */
    fun composeContent(composer: p0.n_2, changedFlags: Int) {
        when (variant) {
            1 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                (first as Function3<Any?, Any?, Any?, Any?>).invoke(
                    second as androidx.compose.foundation.layout.c_2,
                    composer,
                    0
                )
            }

            3 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                // first provides the item provider, through b, and the a handed to s_2.f. second
                // carries the item key in a and a cached index in c.
                val itemProvider3 = first as androidx.compose.foundation.lazy.layout.v_2
                val itemProvider2 = itemProvider3.b.invoke() as androidx.compose.foundation.lazy.layout.x_2

                val info = second as androidx.compose.foundation.lazy.layout.u_2
                // The cached index is used only while it is in range and the provider still maps
                // it to the same key, and otherwise the key is looked up again. For example, a
                // cached 5 with only 4 items forces b(key). A lookup result of -1 leaves the cache
                // unchanged.
                var itemIndex = info.c
                if (itemIndex >= itemProvider2.a() || itemProvider2.c(itemIndex) != info.a) {
                    itemIndex = itemProvider2.b(info.a)
                    if (itemIndex != -1) {
                        info.c = itemIndex
                    }
                }

                // An index of -1 means s_2.f is skipped and q(marker) runs instead. W before and w
                // after wrap both outcomes alike.
                val isValidItem = itemIndex != -1
                val currentComposer = composer as p0.r_2
                currentComposer.W(isValidItem)

                val emptyContentMarker = currentComposer.h(isValidItem)

                if (isValidItem) {
                    androidx.compose.foundation.lazy.layout.s_2.f(
                        itemProvider2,
                        itemProvider3.a,
                        itemIndex,
                        info.a,
                        currentComposer,
                        0
                    )
                } else {
                    currentComposer.q(emptyContentMarker)
                }

                currentComposer.w()

                // This runs after w for both outcomes, with the key and a q.x_2 built around info.
                p0.t_2.a(info.a, q.x_2(info, 16), currentComposer)
            }

            5 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                val lazyItemScope = first as androidx.compose.foundation.lazy.layout.u0_2
                // The value from I0 is stored into lazyItemScope.b before second runs, so second
                // can read it when it is invoked with flag 8.
                val reference = com.bumptech.glide.e_2.I0(composer)
                lazyItemScope.b.value = reference

                (second as Function3<Any?, Any?, Any?, Any?>).invoke(lazyItemScope, composer, 8)
            }

            6 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                // A null first falls back to f0.e_2.b with second, and otherwise first itself is
                // invoked. The two branches pass different numbers to U, and both end with
                // t(false).
                val header = first as Function2<Any?, Any?, Any?>?
                if (header == null) {
                    val compose = composer as p0.r_2
                    compose.U(1275643845)
                    f0.e_2.b(second as b1.p_2, compose, 0)
                    compose.t(false)
                } else {
                    val compose = composer as p0.r_2
                    compose.U(1275643915)
                    header.invoke(compose, 0)
                    compose.t(false)
                }
            }

            7 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                a2.t_2.w(first)
                throw NullPointerException()
            }

            8 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                val holder = first as u1.y_2
                // holder.f.value decides whether second is invoked. W and h receive the same
                // Boolean, q(marker) runs when it is false, and w follows either outcome.
                val shouldRender = holder.f.value as Boolean
                val content = second as Function2<Any?, Any?, Any?>

                val currentComposer = composer as p0.r_2
                currentComposer.W(shouldRender)
                val emptyGroupMarker = currentComposer.h(shouldRender)

                if (shouldRender) {
                    content.invoke(currentComposer, 0)
                } else {
                    currentComposer.q(emptyGroupMarker)
                }

                currentComposer.w()
            }

            9 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                xl.g0_2.c0(first as String, second as String, composer)
            }

            10 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                i0.m1_2.a(
                    o2.b_2.a, u.s0_2(15, first as p0.f1_2, second as Array<Any?>),
                    null, null, null, null, 0L, 0L, null, composer, 6, 508
                )
            }

            11 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                // first must be an s2.s_2, and its canCalculatePosition becomes 1.0 or 0.0 as the
                // second argument to a_2.a. second is wrapped by s2.c_2 into the content invoked
                // later with flag 6.
                val paramBeyondBoundsModifier = a2.l_2.a(b1.m_2.b, false, s2.b_2.h)
                val stateHolder = first as s2.s_2
                val animatedLoadState = s2.i_2(stateHolder, 1)

                val loadingModifier = androidx.compose.ui.draw.a_2.a(
                    paramBeyondBoundsModifier.k(u1.u0_2(animatedLoadState)),
                    if (stateHolder.canCalculatePosition) 1.0f else 0.0f
                )
                val content = t2.l_2.D(composer, 606497925, s2.c_2(second as p0.m3_2, 2))

                val slotTableComposer = composer as p0.r_2
                slotTableComposer.U(1406149896)

                val contentHeader = s2.e_2.c
                val currentComposer = composer as p0.r_2
                currentComposer.U(-1323940314)

                val compositionLocalMap = currentComposer.P
                val modifierNode = currentComposer.p()
                val nodeConstructor = w1.k_2.b
                val layoutInfo = androidx.compose.ui.layout.a_2.i(loadingModifier)

                // currentComposer.a must be a p0.e_2. Otherwise t2.l_2.a0() runs and the branch
                // ends in an exception before X() is reached.
                if (currentComposer.a !is p0.e_2) {
                    t2.l_2.a0()
                    throw NullPointerException()
                }
                currentComposer.X()
                // O picks between o(nodeConstructor) and j0(). O also forces the p1.a_2.u call
                // below even when K() still equals the saved map.
                if (currentComposer.O) {
                    currentComposer.o(nodeConstructor)
                } else {
                    currentComposer.j0()
                }

                xl.g0_2.v0(currentComposer, contentHeader, w1.k_2.f)
                xl.g0_2.v0(currentComposer, modifierNode, w1.k_2.e)
                val update = w1.k_2.i
                if (currentComposer.O || currentComposer.K() != compositionLocalMap) {
                    p1.a_2.u(compositionLocalMap, currentComposer, compositionLocalMap, update)
                }

                p1.a_2.y(currentComposer, layoutInfo, currentComposer, 0, 2058660585)
                content.invoke(currentComposer, 6)
                currentComposer.t(false)
                currentComposer.t(true)
                currentComposer.t(false)
                currentComposer.t(false)
            }

            12 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                (first as androidx.navigation.compose.l_2).l.invoke(second as k6.p_2, composer, 8)
            }

            13 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                val route = first as k6.p_2
                val currentBackStackEntry = route.b as androidx.navigation.compose.h_2
                val wrapper = second as s.n_2
                currentBackStackEntry.k.d(wrapper, route, composer, 72)
            }

            17 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                val searchQueryValue = first as String
                // An empty query emits nothing, so the icon and its handler are built only while
                // text is present.
                if (searchQueryValue.length > 0) {
                    // The clear icon is built once and cached.
                    val searchIcon = com.facebook.appevents.h_2.a
                        ?: l1.e_2(
                            "Filled.Clear",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                        ).apply {
                            // These are the points of one closed outline inside the 24 by 24 box
                            // declared above, closed by adding l1.j_2.c. The finished icon is kept
                            // in the static field, so later calls skip this block.
                            val pathData = com.facebook.z_2(0)
                            pathData.f(19.0f, 6.41f)
                            pathData.d(17.59f, 5.0f)
                            pathData.d(12.0f, 10.59f)
                            pathData.d(6.41f, 5.0f)
                            pathData.d(5.0f, 6.41f)
                            pathData.d(10.59f, 12.0f)
                            pathData.d(5.0f, 17.59f)
                            pathData.d(6.41f, 19.0f)
                            pathData.d(12.0f, 13.41f)
                            pathData.d(17.59f, 19.0f)
                            pathData.d(19.0f, 17.59f)
                            pathData.d(13.41f, 12.0f)
                            pathData.a.add(l1.j_2.c)
                            l1.e_2.a(this, pathData.a, h1.s0_2(h1.t_2.b))
                        }
                            .b().also { builtIcon ->
                                com.facebook.appevents.h_2.a = builtIcon
                            }

                    val modifier = androidx.compose.foundation.layout.d_2.g(b1.m_2.b, 24)

                    val currentComposer = composer as p0.r_2
                    currentComposer.U(638734981)
                    val handler = second as Function1<*, *>
                    // The handler wrapper is rebuilt and stored with g0 when i(handler) is true or
                    // the cached K() value equals p0.m_2.a. Otherwise the wrapper cached from an
                    // earlier call is reused.
                    val needsRebuild = currentComposer.i(handler)
                    val cachedHandler = currentComposer.K()

                    val resolvedHandler = if (needsRebuild || cachedHandler == p0.m_2.a) {
                        w1.d1_2(2, handler).also { currentComposer.g0(it) }
                    } else {
                        cachedHandler
                    }

                    currentComposer.t(false)
                    n0.u1_2.b(
                        searchIcon,
                        "",
                        androidx.compose.foundation.a_2.i(modifier, resolvedHandler as Function0<*>),
                        h1.t_2.c,
                        currentComposer,
                        3120,
                        0
                    )
                }
            }

            20 -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                // first and second must both be Function0, and they reach the content only through
                // u.l1_2, wrapped by t2.l_2.D.
                t2.l_2.a(
                    androidx.compose.foundation.layout.a_2.q(
                        b1.m_2.b,
                        16
                    )
                        .k(androidx.compose.foundation.layout.d_2.a), null,
                    n0.c2_2.b(h1.t_2.d, composer, 6),
                    null,
                    null,
                    t2.l_2.D(
                        composer,
                        2126596504,
                        u.l1_2(5, first as Function0<*>, second as Function0<*>)
                    ),
                    composer,
                    196614,
                    26
                )
            }

            else -> {
                if ((changedFlags and 11) == 2) {
                    val impl = composer as p0.r_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }

                // Variant 21 and any other composer variant without its own case land here. first
                // must be a b1.p_2, and second, a Function0, reaches the content only through
                // ds.c_2.
                n0.q0_2.a(
                    ss.d_2.d,
                    first as b1.p_2,
                    t2.l_2.D(
                        composer,
                        -1144982841,
                        ds.c_2(4, second as Function0<*>)
                    ),
                    null,
                    null,
                    null,
                    composer,
                    390,
                    120
                )
            }
        }
    }
}
