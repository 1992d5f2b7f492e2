/*
 * Selects a search data source's page range stream, for use as a switchMap function.
 */
package app.release.data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.search.paging.SearchDataSource

class ResultMapper:Function<SearchDataSource,LiveData<Pair<Int,Int>>> {
    override fun apply(input:SearchDataSource):LiveData<Pair<Int,Int>> {
        return input.pageRange
    }

}
