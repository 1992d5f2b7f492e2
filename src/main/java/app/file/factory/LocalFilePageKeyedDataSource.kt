/*
 * Serves MediaStore rows of one MediaType to the Paging library one page at a time, and queries
 * synchronously inside the load callbacks. loadInitial starts at offset 0 and loadAfter continues
 * from loadedCount, so paging only moves forward. The key passed to the callbacks only signals
 * whether another page exists. queryPage picks the mime types for the type, asks LocalMediaQuery
 * for one page, drops unusable entries and reports how many rows the query returned.
 */
package app.file.factory

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import app.common.data.PageNetworkState
import com.hikvision.ralrato.obj.Document
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import log.core.LogRegistry

/**
 * 按页查询本地媒体文件
 */
internal class LocalFilePageKeyedDataSource(
    private val context: Context,
    val type: MediaType)
    : PageKeyedDataSource<Int, Document>() {

    /**
     * Count of rows taken from the provider so far, including rows that the filters in queryPage
     * dropped. It is the offset of the next page, and only a new instance starts it again at 0.
     */
    private var loadedCount = 0

    /**
     * Goes to loading and then to idle around every load, initial or later.
     */
    val loadState = MutableLiveData<PageNetworkState>()
    /**
     * Changes only during loadInitial; loadAfter leaves it untouched.
     */
    val networkState = MutableLiveData<PageNetworkState>()

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, Document>
    ) {
        loadState.postValue(PageNetworkState.loading())
        networkState.postValue(PageNetworkState.loading())
        val (documents, size) = queryPage(0, params.requestedLoadSize)
        loadedCount = size
        // A short first page means the provider has no more rows, so the next key is null and
        // paging stops. For example, if 30 rows are asked for and 12 come back, the key is null;
        // if 30 come back, the key is 30 and loadAfter follows.
        callback.onResult(documents, null,
            if (loadedCount < params.requestedLoadSize) null
            else params.requestedLoadSize)
        loadState.postValue(PageNetworkState.idle())
        networkState.postValue(PageNetworkState.idle())
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, Document>
    ) {
        // 更新状态，正在加载更多
        loadState.postValue(PageNetworkState.loading())
        // params.key is not read, and the offset comes from loadedCount: after an initial 30 rows,
        // the next page starts at row 30.
        val (result, size) = queryPage(loadedCount, params.requestedLoadSize)
        // Adds the raw row count rather than result.size, so filtered rows still advance the
        // offset. For example, 20 image rows with 3 .raw files give 17 documents but move the
        // offset by 20.
        loadedCount += size
        callback.onResult(result, if (size < params.requestedLoadSize) null
            else params.requestedLoadSize)
        loadState.postValue(PageNetworkState.idle())
    }


    /**
     * There is no earlier page because loadInitial passes null as the previous key, so this stays
     * empty.
     */
    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, Document>
    ) { }

    /**
     *
     *  @param pageSize: Int Maximum number of documents to query per page.
     */
    private fun queryPage(
        offset: Int,
        pageSize: Int) : Pair<List<Document>, Int> {

        // Returns the kept documents together with a row count, which the callers use for the
        // offset and for end detection.
        return when (type) {
            MediaType.Image -> {
                val extensions = arrayOf("bmp", "jpg", "png", "gif")
                // all mimeType
                val mimeTypes = mutableListOf<String>()
                // 添加允许的文件mimeType
                for (extension in extensions) {
                    // Extensions with no known mime type are left out instead of being passed as
                    // null arguments.
                    val mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                    if (mimeType != null) {
                        mimeTypes.add(mimeType)
                    }
                }
                // 只查询外部存储媒体文件
                val selection = MediaStore.Images.Media.MIME_TYPE + " in " +
                        "(?,?,?,?)"
                val imageDocuments = LocalMediaQuery.queryImages(context, offset,
                    pageSize, selection, mimeTypes.toTypedArray())
                // Drops entries whose path ends in .raw; a null path is treated as empty and the
                // entry is kept.
                val validDocuments = imageDocuments.filter {
                    !it.path.orEmpty().endsWith(".raw") }
                validDocuments to imageDocuments.size
            }
            MediaType.Video -> {
                val extensions = arrayOf("asf","avi","mpg",
                    "3gp", "mov", "mkv","wmv", "flv","mp4")
                // all mimeType
                val mimeTypes = mutableListOf<String>()
                // 添加允许的文件mimeType
                for (extension in extensions) {
                    val mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                    if (mimeType != null) {
                        mimeTypes.add(mimeType)
                    }
                }

                // 只查询外部存储媒体文件
                val selection = MediaStore.Video.Media.MIME_TYPE +" in " +
                        "(?,?,?,?,?,?,?,?,?)"
                val videoDocuments = LocalMediaQuery.queryVideos(context, offset,
                    pageSize, selection, mimeTypes.toTypedArray())

                // Below Android Q, queryVideos leaves every duration at 0, so the duration is read
                // here from each file instead.
                if (videoDocuments.isNotEmpty()
                    &&Build.VERSION.SDK_INT<Build.VERSION_CODES.Q) {
                    videoDocuments.forEach {
                        var duration = 0L
                        // Milliseconds become whole seconds, so "95300" gives 95. Any failure,
                        // including a missing value, leaves 0 and passes the stack trace to
                        // LogRegistry.d.
                        try {
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(it.path)
                            val durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            retriever.release()
                            duration = durationString!!.toLong()/1000
                        } catch (e: Exception) {
                            LogRegistry.d("LocalFilePageKeyedDataSource",
                                "getVideoDuration: \n${Log.getStackTraceString(e)}")
                        }
                        it.duration = duration
                    }
                }

                // Drops videos whose duration is 0. This includes clips under one second, since
                // 999 ms divides to 0, and files whose length could not be read.
                val validDocuments = videoDocuments.filterNot {
                    it.duration==0L }

                validDocuments to videoDocuments.size
            }
            MediaType.Txt -> {
                val extension = "txt"
                // all mimeType
                // 添加允许的文件mimeType
                val mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                // Txt and PDF each match one exact mime type. queryFiles itself keeps only
                // existing non-empty files, so the count returned for these types is the number of
                // kept documents.
                val selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                val documents = LocalMediaQuery.queryFiles(context, offset,
                    pageSize, selection, arrayOf(mimeType!!))
                // only need existed file
                documents to documents.size
            }
            MediaType.PDF -> {
                val extension = "pdf"
                // add  mimeType
                val mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(extension)
                // only load pdf file
                val selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                val pdfFiles = LocalMediaQuery.queryFiles(context, offset,
                    pageSize, selection, arrayOf(mimeType!!))
                pdfFiles to pdfFiles.size
            }
        }
    }
}
