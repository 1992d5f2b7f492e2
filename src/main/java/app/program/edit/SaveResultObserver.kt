/*
 * Handles the result of saving a program. A success always shows the success dialog, clears the
 * view model caches and sets search loading. When saveMode equals 2 it returns to the main screen
 * after the dialog's duration; otherwise it navigates straight to the release screen with the new
 * program id. An error result is passed to ErrorMapper.
 */
package app.program.edit

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.data.Result
import app.error.ActionRunnable
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment
import app.util.createInfoDialog
import app.util.obtainSearchViewModel

class SaveResultObserver<T>(val fragment: EditProgramFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // This is an unchecked cast: the value must be a Result whose success value is the saved
        // program id.
        val result = t as Result<Int>
        if (result is Result.Success) {
            if (EditProgramFragment.getViewModelOf(fragment).saveMode == 2) {
                val successDialog = createInfoDialog(
                    fragment, R.drawable.success, R.string.kProgramSaveSuccessInfo
                )
                successDialog.show()
                fragment.viewModel.clearCaches()
                obtainSearchViewModel(fragment).setLoading(true, true)
                val duration = fragment.resources.getInteger(R.integer.info_dialog_duration).toLong()
                // After the dialog's duration the dialog closes. The isAdded check stops
                // navigation once the fragment is detached, and popBackStack with false keeps
                // mainFragment itself on the stack.
                fragment.view?.postDelayed(ActionRunnable {
                    successDialog.dismiss()
                    /**
                     * 返回主页面
                     */
                    if (fragment.isAdded) NavHostFragment.findNavController(fragment).popBackStack(
                        R.id.mainFragment, false
                    )
                }, duration)
            } else {
                obtainSearchViewModel(fragment).setLoading(true, true)
                /**
                 * 保存成功后，跳转至发布界面
                 */
                val curFragment = fragment
                // The release screen receives the program id, the name as stored in the view
                // model, and the release type NORMAL_RELEASE.
                val newFragment = EditFragmentDirections.actionToRelease(
                    (result.value).toInt(),
                    curFragment.viewModel.programName,
                    "NORMAL_RELEASE"
                )
                fragment.viewModel.clearCaches()
                NavHostFragment.findNavController(fragment).navigate(newFragment)

                /**
                 * 保存成功提示
                 */
                val successDialog = createInfoDialog(
                    fragment, R.drawable.success, R.string.kProgramSaveSuccessInfo
                )
                successDialog.show()
                /**
                 * 展示成功几秒后关闭提示
                 */
                val duration = fragment.resources.getInteger(R.integer.info_dialog_duration).toLong()
                // Unlike the saveMode 2 branch, this delay only dismisses the dialog.
                fragment.view?.postDelayed(ActionRunnable {
                    successDialog.dismiss()
                }, duration)
            }
        } else if (result is Result.Error) {
            /**
             * 未保存时，弹窗错误信息
             */
            ErrorMapper.showError(fragment, result)
        }
    }
}
