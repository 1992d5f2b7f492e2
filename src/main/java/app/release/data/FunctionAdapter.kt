/*
 * Lets a Kotlin lambda be used where an androidx Function is required.
 */
package app.release.data

import androidx.arch.core.util.Function

class FunctionAdapter<I, O>(val function:(I)->O) : Function<I,O> {
    override fun apply(input: I): O {
        return function(input)
    }
}
