/*
 * Fills in a document row's name once loading succeeds. The name is stored on the material, with a
 * null result becoming an empty string, and is shown in the row's title. Other states are ignored.
 */
package app.inject.services.playback

import androidx.lifecycle.Observer
import app.common.data.NetworkStatus
import app.common.data.Resource
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.vo.program.MaterialVo

class MaterialNameObserver(
        val holder: MaterialListAdapter.DocumentViewHolder,
        val material: MaterialVo
) : Observer<Resource<Material>> {
    override fun onChanged(t: Resource<Material>) {
        if (t.state == NetworkStatus.SUCCESS) {
            material.materialName = t.data?.materialName ?: ""
            holder.binding.mTitle.text = material.materialName
        }
    }
}
