/*
 * Holds the selected programs in a ViewModel so they outlive configuration changes; reading
 * programs before it is assigned throws UninitializedPropertyAccessException.
 */
package app.injection.singleton

import androidx.lifecycle.ViewModel
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo

class ProgramListViewModel : ViewModel(){
    lateinit var programs: List<SelectedProgramVo>
}
