/*
 * Adapter for Transformations.switchMap that casts the input to TerminalDataSource and returns its
 * totalCounts, unchecked, as O.
 */
package app.operate.factory

import androidx.arch.core.util.Function

class PermissionMapper<I, O> : Function<I, O> {
    @Suppress("unchecked_cast")
    override fun apply(input: I): O {
        return (input as TerminalDataSource).totalCounts as O
    }
}
