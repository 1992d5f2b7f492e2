/*
 * Edits the ordered list of programs for a loop-play schedule. The list arrives in the navigation
 * argument, is copied into a fragment-scoped ProgramListViewModel, and is shown in a RecyclerView
 * through LoopSelectedProgramAdapter, with an ItemTouchHelper attached. Adding opens the program
 * picker, and the picker's "LOOP_PLAY_TO_PROGRAM" result replaces the adapter's selection;
 * clearing goes through a confirm dialog. Every path that changes the selection hides clear-all
 * and disables confirm when nothing is selected, and confirm returns the loop parameter carrying
 * the adapter's current selection.
 */
package com.hikvision.ralrato.ui.schedule.edit.loop

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R as RalratoR
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo as Program

import javax.inject.Inject

import widget.dialog.SimpleDialog
import app.data.picture.ProgramPictureStore
import signage.app.core.di.Injectable
import app.inject.services.playback.DragCallback
import app.schedule.loop.selection.LoopSelectedProgramAdapter
import app.injection.singleton.LoopPlayScheduleSettingFragmentArgs
import app.injection.singleton.LoopPlayScheduleSettingFragmentDirections
import androidx.navigation.fragment.NavHostFragment
import app.injection.singleton.ProgramListViewModel
import signage.app.core.util.dpToPx
import signage.app.core.util.observeResultFromDestination
import signage.app.core.util.screenWidth
import signage.app.core.util.setResultToPreviousDestination

class LoopPlayScheduleSettingFragment: Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var pictureStore: ProgramPictureStore

    // 这里它和页面的生命周期一致
    private val viewModel: ProgramListViewModel by viewModels(
        { this }, factoryProducer = { viewModelFactory })

    /**
     * loopParam supplies the starting programs, the screen type passed to the picker, and the base
     * object copied on confirm.
     */
    private val navArgs by navArgs<LoopPlayScheduleSettingFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.loop_play_schedule_setting_fragment, container,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new mutable list is built from the argument each time onCreate runs; the clear action
        // later replaces it with an empty list.
        viewModel.programs = navArgs.loopParam.programs.toMutableList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Width of one cell is the screen width less a 22 dp margin, split three ways; e.g. a
        // width of 1080 with the margin worth 66 gives (1080 - 66) / 3 = 338.
        val itemSize = (screenWidth(requireContext()) - dpToPx(requireActivity(), 22f)) / 3
        // The same 8 is passed to the picker in onAdd below.
        val adapter = LoopSelectedProgramAdapter(8, this, pictureStore, itemSize)

        val callback = DragCallback(0, adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(requireView().findViewById(RalratoR.id.list))

        // The programs are loaded before the list receives the adapter, so the first layout
        // already shows them.
        adapter.setPrograms(viewModel.programs)
        requireView().findViewById<RecyclerView>(RalratoR.id.list).apply {
            this.adapter = adapter
        }

        adapter.selectionCallback = object : LoopSelectedProgramAdapter.SelectionCallback {
            // The add cell opens the program picker with the current selection, up to 8.
            override fun onAdd() {
                NavHostFragment.findNavController(this@LoopPlayScheduleSettingFragment).navigate(
                    LoopPlayScheduleSettingFragmentDirections.actionToSelectProgramFragment(
                        navArgs.loopParam.scheduleScreenType,
                        adapter.selectedPrograms.toTypedArray(),
                        8
                    )
                )
            }

            // A removed program can leave the selection empty.
            override fun onRemove(programVo: Program) {
                // This is the same empty-selection rule used for the initial state and for picker
                // results.
                requireView().findViewById<TextView>(RalratoR.id.clearAll).visibility =
                    if (adapter.selectedPrograms.isEmpty()) View.GONE else View.VISIBLE
                requireView().findViewById<Button>(RalratoR.id.confirm).isEnabled = adapter.selectedPrograms.isNotEmpty()
            }
        }

        // The initial state is read from the adapter after setPrograms; e.g. an argument with no
        // programs starts with clear-all gone and confirm disabled.
        requireView().findViewById<TextView>(RalratoR.id.clearAll).visibility =
            if (adapter.selectedPrograms.isEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<Button>(RalratoR.id.confirm).isEnabled = adapter.selectedPrograms.isNotEmpty()


        // The picker's list replaces the selection in place by clearing and refilling the
        // adapter's own list, and the whole list is redrawn; an empty result leaves clear-all
        // hidden and confirm disabled.
        observeResultFromDestination<List<Program>>("LOOP_PLAY_TO_PROGRAM") { list ->
            adapter.selectedPrograms.clear()
            adapter.selectedPrograms.addAll(list)
            adapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(RalratoR.id.clearAll).visibility =
                if (adapter.selectedPrograms.isEmpty()) View.GONE else View.VISIBLE
            requireView().findViewById<Button>(RalratoR.id.confirm).isEnabled = adapter.selectedPrograms.isNotEmpty()
        }

        requireView().findViewById<Button>(RalratoR.id.confirm).setOnClickListener {
            // Only programs is replaced in the copy, so the screen type and other fields carry
            // over from the argument; the result goes to the previous screen under
            // "SCHEDULE_TO_LOOP_PLAY".
            setResultToPreviousDestination("SCHEDULE_TO_LOOP_PLAY",
                navArgs.loopParam.copy(programs = adapter.selectedPrograms))
        }
        requireView().findViewById<TextView>(RalratoR.id.clearAll).setOnClickListener(
            object : View.OnClickListener {
                // Kept in the listener object so it lasts across clicks; starting at 0 lets the
                // first click through.
                var lastClickTime = 0L

                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // ignore clicks that follow the last handled one within 200 ms
                    if (currentTimeMillis - lastClickTime > 200) {
                        val message = getString(R.string.kConfirmClearSelectedProgram)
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
                        dialog.setContentView(content)
                        dialog.setLeftText(cancelText)
                        dialog.setRightText(confirmText)
                        // Cancel only dismisses, leaving the selection as it was.
                        dialog.leftListener = SimpleDialog.OnButtonClickListener { sd -> sd.dismissWithAnimation(false) }
                        dialog.setRightTextColor(R.color.colorPrimary)
                        // Confirm empties the adapter and gives the view model a fresh empty list,
                        // then sets the empty-selection state directly instead of re-reading the
                        // adapter.
                        dialog.rightListener = SimpleDialog.OnButtonClickListener { sd ->
                            adapter.setPrograms(emptyList())
                            viewModel.programs = mutableListOf()
                            requireView().findViewById<TextView>(RalratoR.id.clearAll).visibility = View.GONE
                            requireView().findViewById<Button>(RalratoR.id.confirm).isEnabled = false
                            sd.dismissWithAnimation(false)
                        }
                        dialog.show()
                        // Only handled clicks move this value; e.g. after a click at 1000, a click
                        // at 1150 is dropped (150 is not above 200), and one at 1250 opens the
                        // dialog.
                        lastClickTime = currentTimeMillis
                    }
                }
            }
        )
    }
}
