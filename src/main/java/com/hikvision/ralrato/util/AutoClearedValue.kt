/*
 * Backs a fragment property with a nullable field that a lifecycle observer resets to null on
 * ON_DESTROY; the observer is registered once, when the delegate is constructed.
 */
package com.hikvision.ralrato.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The value lives until the fragment's lifecycle reaches ON_DESTROY; after that, reads throw
 * until it is set again.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : LifecycleObserver {
            @Suppress("UNUSED_PARAMETER", "UNUSED")
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                _value = null
            }
        })
    }

    /**
     * A null field, whether never set or already cleared, makes the read throw
     * IllegalStateException naming the property instead of returning null.
     */
    override fun getValue(fragment: Fragment, property: KProperty<*>): T = _value ?: throw IllegalStateException("${property.name} read while cleared")

    override fun setValue(fragment: Fragment, property: KProperty<*>, any: T) {
        _value = any
    }
}
