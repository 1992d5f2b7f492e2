/*
 * Adapter for Transformations.switchMap that casts the input to SearchDataSource and returns its
 * pageRange, unchecked, as O.
 */
package app.operate.factory

import androidx.arch.core.util.Function
import app.search.paging.SearchDataSource

class ReviewMapper<I, O> : Function<I, O> {
    @Suppress("unchecked_cast")
    override fun apply(input: I): O {
        return (input as SearchDataSource).pageRange as O
    }
}
