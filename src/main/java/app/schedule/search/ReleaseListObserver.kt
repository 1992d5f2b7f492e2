/*
 * Drives a progress dialog from a one-shot list resource and, on success, passes the list of
 * MaterialVo, Material and optional File triples to uploadMaterials. When the dialog is null, the
 * show and dismiss calls are skipped.
 */
package app.schedule.search

import android.app.Dialog
import androidx.lifecycle.Observer
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment
import log.once.OneShot
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import java.io.File

internal class ReleaseListObserver<T>(
    private val fragment: ReleaseScheduleFragment,
    private val dialog: Dialog?,
    private val listHandler: ReleaseScheduleViewModel
) : Observer<T> {

    override fun onChanged(t: T) {
        // At runtime the cast checks only that the value is a OneShot. A null from take() ends
        // handling with no change to the UI.
        val data = (t as OneShot<Resource<List<Triple<MaterialVo, Material, File?>>>>).take() ?: return
        when (data.state) {
            NetworkStatus.LOADING -> dialog?.show()
            NetworkStatus.FAILED -> {
                dialog?.dismiss()
                ErrorMapper.showError(fragment, data.error!!)
            }
            NetworkStatus.SUCCESS -> {
                dialog?.dismiss()
                listHandler.uploadMaterials(data.data!!)
            }
            else -> {
                // Ignored
            }
        }
    }

}
