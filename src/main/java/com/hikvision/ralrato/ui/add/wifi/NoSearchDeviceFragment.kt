/*
 * Inflates the no-device layout and, once the activity exists, makes the goConnect button open the
 * system Wi-Fi settings screen.
 */
package com.hikvision.ralrato.ui.add.wifi

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di.ScopeMarker
import com.hikvision.focsign.mobile.R
import kotlinx.android.synthetic.main.fragment_no_search_device.*

class NoSearchDeviceFragment : Fragment(), ScopeMarker {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_no_search_device, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Wired here rather than in onCreateView because the synthetic lookup of goConnect needs
        // the view that onCreateView returned.
        goConnect.setOnClickListener {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
