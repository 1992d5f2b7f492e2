/*
 * Runs paged MediaStore queries for images, videos and other files, and turns each cursor row into
 * a Document. Each public method fixes a collection, a projection and a newest-first sort order.
 * It then hands the caller's selection, limit and offset to the private query, which chooses how
 * to pass paging for the running Android version. Rows with no display name take the file name
 * from their path, and a null cursor gives an empty list.
 */
package app.file.factory

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.hikvision.ralrato.obj.Document
import java.io.File

object LocalMediaQuery {

    private val DIR_DCIM = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DCIM
    ).toString()

    /**
     * True below Android Q. In that case queryVideos skips the DURATION column and stores 0, and
     * the caller fills in the real value.
     */
    val isPreAndroidQ get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    /**
     * Queries one page of limit rows from offset, so the provider pages the rows: offset 40 with
     * limit 20 gives rows 41 to 60. Before Android 11 the limit and offset ride on the sort order;
     * Android 11 and later refuse that, so there they go to the provider as query arguments.
     */
    private fun query(context: Context, collection: Uri, projection: Array<String>, selection: String?, selectionArgs: Array<String>?, sortOrder: String, limit: Int, offset: Int) =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) context.contentResolver.query(collection, projection, selection, selectionArgs, "$sortOrder limit $limit offset $offset")
        else context.contentResolver.query(collection, projection, Bundle().apply {
            // In the Bundle form, the selection, its arguments and the sort order all travel as
            // query arguments, because this overload has no separate parameters for them.
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
            // Limit and offset count rows after sorting, so the pages follow the same newest-first
            // order as the string form.
            putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        }, null)

    /**
     * Range is suppressed because getColumnIndex is declared to return -1 or more. Every column
     * read below is in the projection.
     */
    @SuppressLint("Range")
    fun queryImages(context: Context, offset: Int, limit: Int, selection:String?, selectionArgs:Array<String>?): List<Document> {
        val documents = mutableListOf<Document>()

        // Newest DATE_TAKEN first.
        val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

        // Only images on the external volume are searched.
        val collection =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.WIDTH,
        )
        val begin = System.currentTimeMillis()

        // A null cursor skips the loop and yields an empty list. use closes a non-null cursor even
        // if mapping a row throws.
        query(context, collection, projection, selection, selectionArgs, sortOrder, limit, offset)?.use { cursor ->
            while (cursor.moveToNext()) {
                val data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                var displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                // A missing DISPLAY_NAME falls back to the last segment of DATA, so
                // /storage/emulated/0/DCIM/a.jpg gives a.jpg.
                if (displayName==null) {
                    displayName = File(data).name
                }
                // Height and width are taken as stored in MediaStore, in pixels.
                val height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                val width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
                val document = Document(
                    path = data,
                    name = displayName,
                    height = height,
                    width = width)
                documents.add(document)
            }
        }
        // 仅拼接调试信息，未输出
        StringBuilder("getExternalImages ")
            .append("size:").append(documents.size)
            .append("  cost ").append(System.currentTimeMillis()-begin)
            .toString()
        // Rows are added in cursor order, so the list runs from the newest DATE_TAKEN first.
        return documents
    }

    @SuppressLint("Range")
    fun queryVideos(context: Context, offset: Int, limit: Int, selection:String?, selectionArgs:Array<String>?): List<Document> {
        val documents = mutableListOf<Document>()

        val sortOrder = "${MediaStore.Video.Media.DATE_TAKEN} DESC"

        val collection =
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DURATION,
        )
        val begin = System.currentTimeMillis()

        query(context, collection, projection, selection, selectionArgs, sortOrder, limit, offset)?.use { cursor ->
            while (cursor.moveToNext()) {
                val data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA))
                var displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME))
                if (displayName==null) {
                    displayName = File(data).name
                }
                // DURATION is in milliseconds and becomes whole seconds, so 61500 gives 61. Below
                // Q the column is not read and 0 is stored.
                val duration = if(isPreAndroidQ) 0L else cursor.getLong(cursor.getColumnIndex(
                    MediaStore.Video.VideoColumns.DURATION))/1000
                val document = Document(
                    path = data,
                    name = displayName,
                    duration = duration)
                documents.add(document)
            }
        }
        // 仅拼接调试信息，未输出
        StringBuilder("getExternalImages ")
            .append("size:").append(documents.size)
            .append("  cost ").append(System.currentTimeMillis()-begin)
            .toString()
        return documents
    }


    @SuppressLint("Range")
    fun queryFiles(context: Context, offset: Int, limit: Int, selection:String?, selectionArgs:Array<String>?): List<Document> {
        val documents = mutableListOf<Document>()

        val sortOrder = "${MediaStore.Video.Media.DATE_TAKEN} DESC"

        // The Files collection spans every media type, so only the caller's selection narrows it,
        // here by mime type.
        val collection =
            MediaStore.Files.getContentUri("external")

        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
        )
        val begin = System.currentTimeMillis()

        query(context, collection, projection, selection, selectionArgs, sortOrder, limit, offset)?.use { cursor ->
            while (cursor.moveToNext()) {
                val data = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                var displayName = cursor.getString(cursor.getColumnIndex(
                    MediaStore.Files.FileColumns.DISPLAY_NAME))
                if (displayName==null) {
                    displayName = File(data).name
                }
                // Skips rows whose path is not an existing regular file or whose file has zero
                // length, so the list can be shorter than the number of rows read.
                val file = File(data)
                if (file.exists() && file.isFile) {
                    // Size is the on-disk length in bytes, read from the file at query time rather
                    // than from MediaStore.
                    val size = file.length()
                    if (size!=0L) {
                        val document = Document(
                            path = data,
                            name = displayName,
                            size = size)
                        documents.add(document)
                        // 仅拼接调试信息，未输出
                        "getExternalDocuments bucketName:$displayName  path $data"
                    }
                }
            }
        }
        // 仅拼接调试信息，未输出
        StringBuilder("getExternalDocuments ")
            .append("size:").append(documents.size)
            .append("  cost ").append(System.currentTimeMillis()-begin)
            .toString()
        // Holds only the kept documents, in cursor order.
        return documents
    }

}
