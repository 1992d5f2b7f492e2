package com.hikvision.infopub

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.main.ActivityViewModel
import com.hikvision.focsign.mobile.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The one activity: hosts the navigation graph, whose screens are fragments. Its view model factory is the
 * default for every ViewModelProvider on this activity, and its [ActivityViewModel] runs the session keep-alive
 * while the activity is started.
 */
class MainActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector() = androidInjector

    override val defaultViewModelProviderFactory get() = viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ViewModelProvider(this).get(ActivityViewModel::class.java).result.observe(this) {}
    }
}
