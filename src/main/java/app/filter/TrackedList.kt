/*
 * A LinkedList that calls notifyChange on the given ObservableViewModel after every add, addAll,
 * remove(element) and clear, even when the call changed nothing.
 */
package app.filter

import app.base.ObservableViewModel
import java.util.LinkedList

/**
 * 带变更回调的 LinkedList（removeAt 不触发回调）。
 */
class TrackedList<T>(private val callback: ObservableViewModel) : LinkedList<T>() {

    override fun add(element: T): Boolean {
        val added = super.add(element)
        callback.notifyChange()
        return added
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val added = super.addAll(elements)
        callback.notifyChange()
        return added
    }

    override fun clear() {
        super.clear()
        callback.notifyChange()
    }

    override fun remove(element: T): Boolean {
        val removed = super.remove(element)
        callback.notifyChange()
        return removed
    }

    /**
     * Removing by index calls no notifyChange, so a caller using removeAt has to notify observers
     * itself.
     */
    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
