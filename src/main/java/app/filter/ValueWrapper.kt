package app.filter

import androidx.arch.core.util.Function

/**
 * 转换函数：把输入值（包括 null）包装为 [l1.a.a.a.c.b.a] 实例。
 */
class ValueWrapper<I, O> : Function<I, O> {

    /**
     * Unchecked cast: a wrong O surfaces as ClassCastException at the caller, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: I): O {
        return l1.a.a.a.c.b.a(value) as O
    }
}
