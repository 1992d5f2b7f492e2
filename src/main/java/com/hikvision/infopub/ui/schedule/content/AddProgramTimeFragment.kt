/*
 * Lets the user choose a start time, an end time and a program for one play schedule span passed
 * in through navigation arguments. onCreate copies the span list from the arguments, strikes each
 * span's id out of the candidate numbers 1 to 8, and seeds selectedPrograms and the two times from
 * the span being edited. onViewCreated then shows those values and hands clicks and the
 * "LOOP_PLAY_TO_PROGRAM" fragment result to listener objects built with this fragment, so they
 * work on its internal fields. onCreate must run before onViewCreated, because the view code reads
 * the lateinit fields it sets.
 */
package com.hikvision.infopub.ui.schedule.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.extensions.setFragmentResultListener
import app.ui.binding.AddProgramTimeFragmentBinding
import app.schedule.content.day.AddProgramTimeFragmentArgs
import app.schedule.content.day.EndTimeClickListener
import app.schedule.content.day.ProgramSelectionCallback
import app.schedule.content.day.StartTimeClickListener
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import app.popup.TimeContentRange
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.DragFrameLayout
import java.text.DecimalFormat
import unnamed.IndexedClickListener

class AddProgramTimeFragment : Fragment() {
    internal var binding: AddProgramTimeFragmentBinding by AutoClearedValue<AddProgramTimeFragmentBinding>(this)
    internal var dragFrameLayout: DragFrameLayout? = null
    internal lateinit var startTime: TimeContentRange
    internal lateinit var endTime: TimeContentRange
    internal lateinit var playScheduleSpan: PlayScheduleSpan
    internal val selectedPrograms = ArrayList<SelectedProgramVo>()
    internal val navArgs: AddProgramTimeFragmentArgs by navArgs()
    // Program numbers not yet taken by the existing spans
    internal val availableProgramNos = mutableListOf(1, 2, 3, 4, 5, 6, 7, 8)
    /**
     * Pads each part to two digits, so hour 9 and minute 5 format as "09:05".
     */
    private val timeFormat: DecimalFormat = DecimalFormat("00")
    internal fun formatTime(time: TimeContentRange): String {
        return timeFormat.format(time.hour) + ":" + timeFormat.format(time.minute)
    }
    internal lateinit var playScheduleSpanList: MutableList<PlayScheduleSpan>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playScheduleSpanList = navArgs.playScheduleSpanList.toMutableList()
        // Removing by value drops only ids that are present, so spans with ids 2 and 5 leave [1,
        // 3, 4, 6, 7, 8], and an id outside 1 to 8 changes nothing.
        for (list in playScheduleSpanList) {
            availableProgramNos.remove(list.id)
        }
        playScheduleSpan = navArgs.playScheduleSpan
        // A non-empty name means the span already has a program, so it becomes the current
        // selection, with programNo passed in both number slots.
        if (playScheduleSpan.name.isNotEmpty()) {
            selectedPrograms.add(SelectedProgramVo(playScheduleSpan.programNo, playScheduleSpan.name, "doubleSide", playScheduleSpan.programNo))
        }
        // The span stores its start and end as "HH:mm".
        startTime = TimeContentRange.parse(playScheduleSpan.start)
        endTime = TimeContentRange.parse(playScheduleSpan.end)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = AddProgramTimeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dragFrameLayout = DragFrameLayout(requireContext())
        // A span with no program name starts with confirm disabled and the program field left at
        // its layout text.
        if (playScheduleSpan.name.isEmpty()) {
            binding.confirmButton.isEnabled = false
        } else {
            binding.confirmButton.isEnabled = true
            binding.selectProgramView.text = playScheduleSpan.name
        }
        binding.startTimeView.text = formatTime(startTime)
        binding.endTimeView.text = formatTime(endTime)
        binding.startTimeView.setOnClickListener(StartTimeClickListener(this))
        binding.endTimeView.setOnClickListener(EndTimeClickListener(this))
        // Index 0 marks the confirm button and index 1 the program field, so one listener class
        // can tell the two clicks apart.
        binding.confirmButton.setOnClickListener(IndexedClickListener(0, this))
        binding.selectProgramView.setOnClickListener(IndexedClickListener(1, this))
        setFragmentResultListener("LOOP_PLAY_TO_PROGRAM", ProgramSelectionCallback(this))
    }
}
