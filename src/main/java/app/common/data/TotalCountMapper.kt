/*
 * Maps a paging data source to its total count live data by casting the input.
 */
package app.common.data

import androidx.arch.core.util.Function

class TotalCountMapper<I, O> : Function<I, O> {
  override fun apply(input: I): O {
    return (input as SearchPositionalDataSource<*>).totalCount as O
  }
}
