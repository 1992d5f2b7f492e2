/*
 * Adapts a Kotlin lambda to the androidx Function interface by invoking it in apply.
 */
package app.common.data

import androidx.arch.core.util.Function

class FunctionWrapper<I, O>(private val l: (I) -> O) : Function<I, O> {
  override fun apply(input: I): O {
    return l.invoke(input)
  }
}
