/*
 * Shows the about screen. onViewCreated fills in the contact texts and wires the three link rows
 * to AboutClickListener, which uses this fragment to start activities and navigate.
 * onActivityCreated then checks for a newer app version through the activity-scoped
 * AboutViewModel. When one is found, the upgrade button appears and opens a confirm dialog whose
 * confirm button passes the update URL to openUrl.
 */
package com.hikvision.ralrato.ui.sidebarmenu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R as RalratoR

import javax.inject.Inject

import kotlinx.coroutines.launch

import log.core.Logger
import widget.dialog.SimpleDialog
import signage.app.core.di.Injectable
import app.injection.common.AboutViewModel
import signage.app.core.util.dpToPx

class AboutFragment: Fragment(R.layout.fragment_about), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so it and any update info it holds outlive
        // this fragment; a held updateInfo is reused, and requestUpdateAsync is called only when
        // there is none.
        val vm = ViewModelProvider(this.requireActivity(), viewModelFactory).get(AboutViewModel::class.java)
        // build region
        when("domestic"){
            "domestic" -> {
                // This is launched in the view's lifecycleScope, so the check is cancelled when the
                // fragment's view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    val info = vm.updateInfo ?: vm.requestUpdateAsync()
                    // The button appears only when there is a result and its version code is above
                    // 21; e.g. a result with version code 21 only logs.
                    if (null != info && info.versionCode > 21) {
                        requireView().findViewById<Button>(RalratoR.id.upgrade).apply {
                            visibility = View.VISIBLE
                            // The dialog is built fresh on every tap, and info is captured from
                            // the check above, so every tap uses the same update URL.
                            setOnClickListener {
                                // 询问是否更新
                                val message = getString(R.string.kNewVersionFoundPleaseDownload)
                                val cancelText = getString(R.string.kCancel)
                                val confirmText = getString(R.string.kConfirm)
                                val dialog = SimpleDialog(requireActivity())
                                val content = TextView(requireActivity())
                                content.setTextColor(ContextCompat.getColor(requireActivity(), R.color.text_color_normal))
                                content.text = message
                                content.gravity = Gravity.CENTER
                                content.textSize = 16f
                                val padding = dpToPx(requireActivity(), 24f)
                                content.setPadding(padding, 0, padding, 0)
                                dialog.setCustomView(content)
                                dialog.setLeftText(cancelText)
                                dialog.setRightText(confirmText)
                                dialog.leftListener = SimpleDialog.OnButtonClickListener { sd -> sd.dismissWithAnimation(false) }
                                dialog.setRightTextColor(R.color.colorPrimary)
                                dialog.rightListener = SimpleDialog.OnButtonClickListener { sd ->
                                    openUrl(info.updateUrl)
                                    sd.dismissWithAnimation(false)
                                }
                                dialog.show()
                            }
                        }
                    } else {
                        Logger.d("AboutFragment", "No new version found")
                    }
                }
            }

            "google" -> {
                requireView().findViewById<Button>(RalratoR.id.upgrade).apply {
                    visibility = View.VISIBLE
                    setOnClickListener { openAppStore() }
                }
            }
        }
    }

    /**
     * onViewCreated runs before onActivityCreated, so the views and row listeners exist before the
     * update check looks up the upgrade button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each contact text comes from a format string, with the value inserted as its argument.
        view.findViewById<TextView>(RalratoR.id.phone).setText(
            getString(R.string.kPhoneHikvision,
            "400-000-0000")
        )
        view.findViewById<TextView>(RalratoR.id.email).setText(
            getString(R.string.kMaleHikvision,
            "support@vendor.example")
        )
        view.findViewById<TextView>(RalratoR.id.homePage).setText(
            getString(R.string.kHomePage, "www.vendor.example"))

        // AboutClickListener maps index 0 to the browser and indices 1 and 2 to navigation
        // actions, so these indices must stay paired with these rows.
        view.findViewById<TextView>(RalratoR.id.privacy).setOnClickListener(AboutClickListener(0, this))
        view.findViewById<TextView>(RalratoR.id.userPermission).setOnClickListener(AboutClickListener(1, this))
        view.findViewById<TextView>(RalratoR.id.openSource).setOnClickListener(AboutClickListener(2, this))
    }

    /**
     * Tries the market URI first; if no activity handles it, the same intent is retried with the
     * Play Store web address. If neither resolves, the tap does nothing.
     */
    private fun openAppStore() {
        val openAppStore = Intent("android.intent.action.VIEW").apply { data = Uri.parse("market://details?id=com.hikvision.focsign.mobile") }
        if (openAppStore.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(openAppStore)
        } else {
            // try web page fallback
            openAppStore.data = Uri.parse("https://play.google.com/store/apps/details?id=com.hikvision.focsign.mobile")
            if (openAppStore.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(openAppStore)
            }
        }
    }

    /**
     * Wraps the VIEW intent in a chooser with no title so the user picks the app. When nothing can
     * handle the URL, nothing is started, and the dialog still closes because it dismisses after
     * this call.
     */
    private fun openUrl(url: String?) {
        val browser = Intent("android.intent.action.VIEW").apply { data = Uri.parse(url) }
        if (browser.resolveActivity(requireActivity().packageManager) != null) {
            val chooser = Intent.createChooser(browser, null)
            startActivity(chooser)
        }
    }
}
