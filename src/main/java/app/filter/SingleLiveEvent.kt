package app.filter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 单次触发的 LiveData — 每次值变更只被一个 Observer 消费。
 *
 * 基于 [AtomicBoolean] compareAndSet() 实现原子去重。
 *
 * 原理：
 * 1. [pending] 初始为 false
 * 2. 每次 [setValue] 设置 pending = true
 * 3. 每次 Observer 收到通知时，compareAndSet(true, false)
 *    - 成功 → 说明是未消费的变更，交给 Observer
 *    - 失败 → 说明已被消费，忽略
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    /**
     * 注册 Observer，仅在值未被消费时回调。
     *
     * compareAndSet(true, false):
     * - 第一次调用：pending 原来是 true，设为 false，返回 true → 通知 Observer
     * - 第二次调用（另一个 Observer）：pending 已经是 false，返回 false → 跳过
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()

        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    /**
     * 设置值 — 标记为待消费状态（pending=true）。
     */
    override fun setValue(value: T?) {
        // The flag is set before super.setValue, which dispatches synchronously. Set afterwards,
        // the observer would still find it false. Posted values also end here, since LiveData
        // applies them through setValue.
        pending.set(true)
        super.setValue(value)
    }
}
