/*
 * Shared state for the PDF setting screen: the program and the durations the pickers edit.
 */
package app.inject.services

import app.base.ObservableViewModel
import app.material.paging.MaterialRepository
import app.popup.TimeRange2
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo

class PdfProgramSettingViewModel(val repository: MaterialRepository) : ObservableViewModel() {
    /**
     * A non-null program overwrites both durations from its page and play times; null keeps the
     * current durations.
     */
    var program: PDFProgramVo? = null
        set(value) {
            field = value
            field?.let {
                this.pageDuration = it.pageTime
                this.duration = TimeRange2.fromSeconds(it.playTime)
            }
        }

    var pageDuration = 10

    var duration = TimeRange2.fromSeconds(60)
}
