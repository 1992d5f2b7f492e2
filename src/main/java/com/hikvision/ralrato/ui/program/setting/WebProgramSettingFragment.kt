/*
 * Edits a web program: onCreate copies the program from the navigation arguments, and every
 * control then reads and writes that copy. Confirm returns it as the "EDIT_TO_WEB" fragment
 * result, the duration field opens a time-range picker that stores play time in seconds, and
 * tapping the image count clears the material. An empty material list puts the screen in an
 * add-material state whose tap opens the material selector, and the selector's reply on
 * "WEB_TO_MATERIAL" replaces the copy outright. When the first material has no name, it is fetched
 * from MaterialRepository by id.
 */
package com.hikvision.ralrato.ui.program.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import app.common.data.NetworkStatus
import app.material.paging.MaterialRepository
import app.di.ScopeMarker
import app.inject.services.WebProgramSettingFragmentArgs
import app.inject.services.WebProgramSettingFragmentDirections
import app.popup.TimeRange2
import app.popup.TimeRangePickerView
import app.util.BindingAdapters
import app.util.setFragmentResultListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.web_program_setting_fragment.*

class WebProgramSettingFragment : Fragment(), ScopeMarker {
    @Inject
    lateinit var materialRepository: MaterialRepository

    private lateinit var webProgramVo: WebProgramVo

    private val args by navArgs<WebProgramSettingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later field writes go to the copy returned by copy(), not to the argument object itself.
        webProgramVo = args.webVo.copy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.web_program_setting_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sends whatever webProgramVo holds at click time, including a replacement received from
        // WEB_TO_MATERIAL.
        confirm.setOnClickListener { BindingAdapters.setFragmentResult(this, "EDIT_TO_WEB", webProgramVo, R.id.programContentFragment) }
        imageCount.setOnClickListener { resetMaterial() }
        // A play time of 30 is shown as "30s".
        duration.setText(StringBuilder().append(webProgramVo.playTime).append('s').toString())
        // Three cases: no material at all, a material whose name is missing, or a named material
        // shown as is.
        if (webProgramVo.materialList.firstOrNull()?.materialName.isNullOrEmpty()) {
            // With no material at all, the screen switches to its add-material state; the setup
            // below still runs, so the material picked there comes back through its listener.
            if (webProgramVo.materialList.isEmpty()) {
                resetMaterial()
            } else {
                // The observer lives only as long as the view; states other than SUCCESS are
                // ignored, and a null result stores an empty name.
                materialRepository.loadMaterial(webProgramVo.materialList.first().materialId).observe(viewLifecycleOwner, Observer {
                    if (it.state == NetworkStatus.SUCCESS) {
                        webProgramVo.materialList.first().materialName = it.data?.materialName ?: ""
                        defaultMaterialName.text = webProgramVo.materialList.first().materialName
                    }
                })
            }
        } else {
            defaultMaterialName.text = webProgramVo.materialList.firstOrNull()?.materialName
        }
        // The whole program object is swapped, so the duration picker and confirm act on the
        // returned one from here on.
        setFragmentResultListener("WEB_TO_MATERIAL") { vo: WebProgramVo ->
            webProgramVo = vo
            duration.setText("${webProgramVo.playTime}s")
            defaultMaterialName.text = webProgramVo.materialList.firstOrNull()?.materialName
            // the add-material state ends once a material is back
            confirm.isEnabled = webProgramVo.materialList.isNotEmpty()
            htmlRoot.forEach { it.visibility = View.VISIBLE }
        }
        duration.setOnClickListener {
            val context = requireContext()
            // The picker opens at the current play time converted from seconds.
            val time = TimeRange2.fromSeconds(webProgramVo.playTime)
            val popupInfo = PopupInfo()
            val picker: BasePopupView = TimeRangePickerView(context, time) { picked ->
                webProgramVo.playTime = picked.toSeconds()
                duration.setText("${webProgramVo.playTime}s")
            }
            picker.popupInfo = popupInfo
            picker.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Clears the material list and disables confirm to match; INVISIBLE hides the children while
    // keeping their layout space.
    private fun resetMaterial() {
        confirm.isEnabled = false
        webProgramVo.materialList = listOf()
        htmlRoot.setBackgroundResource(R.drawable.add_picmeterial)

        htmlRoot.forEach { it.visibility = View.INVISIBLE }
        // The lambda reads webProgramVo when tapped, so the selector gets the program current at
        // that moment.
        htmlRoot.setOnClickListener {
            findNavController().navigate(WebProgramSettingFragmentDirections.actionWebProgramSettingFragmentToSelectMaterialFragment(
                StaticType.Web, null, null, null, null, webProgramVo, false, null))
        }
    }
}
