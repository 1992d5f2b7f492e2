package app.release.data

import androidx.arch.core.util.Function
import app.search.paging.SearchDataSource

/**
 * Exposes pageRange of any search source; the result is typed Any.
 */
class ResultMapper:Function<SearchDataSource<*,*>,Any> {
    override fun apply(input:SearchDataSource<*,*>):Any {
        return input.pageRange
    }

}
