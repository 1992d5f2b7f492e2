/*
 * Loads a PDF asset, whose name comes from a string resource, into the layout's pdfView once the
 * view exists, with annotation rendering turned on.
 */
package com.hikvision.infopub.ui.sidebarmenu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R
import kotlinx.android.synthetic.main.fragment_service_item.pdfView

class ServiceItemFragment : Fragment(R.layout.fragment_service_item) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pdfView
            .fromAsset(getString(R.string.service_url))
            .apply {
                enableAnnotationRendering(true)
            }.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
