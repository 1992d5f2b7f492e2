package app.file.factory

import android.content.Context
import com.hikvision.ralrato.obj.Document
import app.lifecycle.e0
import j1.s.f

/**
 * Each call to a() builds a new source for type and passes it to sourceLiveData, so
 * InvalidateAction reaches the newest one.
 */
internal class LocalFileDataSourceFactory(
    val context: Context,
    val type: MediaType)
    : f.a<Int, Document>() {

    /**
     * 缓存当前创建的DataSource
     */
    val sourceLiveData = e0<LocalFilePageKeyedDataSource>()

    override fun a(): f<Int, Document> {
        val source = LocalFilePageKeyedDataSource(context, type)
        sourceLiveData.a(source)
        return source
    }
}
