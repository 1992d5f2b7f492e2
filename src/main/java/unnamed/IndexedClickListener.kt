/*
 * Handles the two buttons of an AddProgramTimeFragment, reading and writing all state through that
 * fragment. Kind 0 checks the chosen start and end against the day's other spans, fills in the
 * span and returns it as a fragment result. Kind 1 opens the program picker.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.schedule.content.day.AddProgramTimeFragmentDirections
import app.util.BindingAdapters
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.schedule.content.AddProgramTimeFragment
import com.hjq.toast.ToastUtils

/**
 * The two buttons of the add-program-time screen: 0 confirms the time span, 1 opens the program
 * picker for one program.
 */
class IndexedClickListener(
    private val kind: Int,
    private val fragment: AddProgramTimeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val span = fragment.playScheduleSpan
                val start = fragment.formatTime(fragment.startTime)
                val end = fragment.formatTime(fragment.endTime)
                // An edited span is taken out of the list first, so its own old range does not
                // count as taken when the range is checked.
                if (span.isEdit) fragment.playScheduleSpanList.remove(span)
                val dragFrameLayout = fragment.dragFrameLayout!!
                // Clearing first means the layout's spans are rebuilt from the list alone, with no
                // earlier spans left over.
                dragFrameLayout.originalList.clear()
                dragFrameLayout.addSpans(fragment.playScheduleSpanList)
                // On a clash only a toast shows, and no result is sent.
                if (!dragFrameLayout.isRangeAvailable(start, end)) {
                    ToastUtils.show(R.string.kTimeUsedByOtherProgram)
                    return
                }
                // A new span takes the first program number the day has not used yet.
                if (!span.isEdit) span.id = fragment.availableProgramNos.first()
                // Only the first selected program is used, so selectedPrograms must not be empty
                // here or this throws.
                val program = fragment.selectedPrograms[0]
                span.name = program.name
                span.programNo = program.id
                span.start = start
                span.end = end
                val result = Bundle()
                result.putParcelable("playScheduleSpan", span)
                // The receiver must use this request key and the "playScheduleSpan" bundle key.
                BindingAdapters.setFragmentResult(fragment, "ADD_TO_SCHEDUL", result)
            }
            // The current selection is passed along, so the picker opens with those programs.
            1 -> NavHostFragment.findNavController(fragment).navigate(
                AddProgramTimeFragmentDirections.actionToSelectProgramFragment(
                    fragment.navArgs.screenType, fragment.selectedPrograms.toTypedArray(), 1
                )
            )
        }
    }
}
