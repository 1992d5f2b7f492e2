/*
 * Injection is wired in a fixed order: the new graph injects the application first, so
 * androidInjector is set before activities need it. Each created activity is then injected and
 * gets recursive fragment callbacks, which inject marked fragments from that activity's injector.
 */
package com.hikvision.infopub

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di.DaggerAppComponent
import app.di.ScopeMarker
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The application: builds the object graph, injects each activity as it is created and, before they attach,
 * the fragments that carry [ScopeMarker].
 */
class App : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector() = androidInjector

    override fun onCreate() {
        super.onCreate()
        // Runs before the callbacks are registered, so the injectors exist before any activity or
        // fragment is injected.
        DaggerAppComponent.builder().application(this).build().inject(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities that are not HasAndroidInjector skip injection but still get the
                // fragment callbacks.
                if (activity is HasAndroidInjector) AndroidInjection.inject(activity)
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        // The true flag makes these callbacks reach fragments nested in child
                        // fragment managers too.
                        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                            // A ScopeMarker fragment needs an activity that is a
                            // HasAndroidInjector, or this cast throws ClassCastException.
                            if (f is ScopeMarker) (activity as HasAndroidInjector).androidInjector().inject(f)
                        }
                    }, true
                )
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
