package app.file.factory

import android.content.Context
import com.hikvision.ralrato.obj.Document
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

/**
 * Each call to create() builds a new source for type and passes it to sourceLiveData, so
 * InvalidateAction reaches the newest one.
 */
internal class LocalFileDataSourceFactory(
    val context: Context,
    val type: MediaType)
    : DataSource.Factory<Int, Document>() {

    /**
     * 缓存当前创建的DataSource
     */
    val sourceLiveData = MutableLiveData<LocalFilePageKeyedDataSource>()

    override fun create(): DataSource<Int, Document> {
        val source = LocalFilePageKeyedDataSource(context, type)
        sourceLiveData.postValue(source)
        return source
    }
}
