package com.hikvision.infopub.util

import android.app.Dialog
import androidx.fragment.app.Fragment
import app.main.SearchViewModel
import app.util.obtainSearchViewModel
import app.util.loadingDialog as progressDialog

/** The progress dialog of a screen. */
fun Fragment.loadingDialog(): Dialog = progressDialog()

/** The search view model the screens of the activity share (it holds the connected terminal). */
fun Fragment.sharedSearchViewModel(): SearchViewModel = obtainSearchViewModel(this)
