/*
 * Wraps each input, null included, in a new OneShot, cast unchecked to O.
 */
package app.filter

import androidx.arch.core.util.Function

/**
 * 转换函数：把输入值（包括 null）包装为 [log.once.OneShot] 实例。
 */
class ValueWrapper<I, O> : Function<I, O> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: I): O {
        return log.once.OneShot(value) as O
    }
}
