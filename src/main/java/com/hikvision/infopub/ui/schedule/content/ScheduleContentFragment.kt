/*
 * Shows one day's program spans on a draggable timeline and lets the user add, edit, delete or
 * clear them. onCreate copies the day's programs into the view model's originalList and publishes
 * them, and onActivityCreated then observes spans to rebuild the drag layout and count to show or
 * hide the delete button, and wires the scroll, drag, click and dialog handlers. originalList is
 * the shared working copy: results from "ADD_TO_SCHEDUL", clear-all and the edit button all go
 * through it. Each change to it is followed by refreshCount, so the delete button follows the
 * list.
 */
package com.hikvision.infopub.ui.schedule.content

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.setBundleResultListener
import app.extensions.setFragmentResult
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.databinding.ScheduleContentFragmentBinding
import app.di.ScopeMarker
import app.schedule.search.SchedulePlayViewModel
import app.schedule.content.day.DeleteSpanCallback
import app.schedule.content.day.DialogDismissCallback
import app.schedule.content.day.ScheduleContentDirections
import app.schedule.content.day.ScheduleContentFragmentArgs
import app.util.ViewUtils
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.util.AutoClearedValue
import com.hikvision.ralrato.widget.LockableNestedScrollView
import com.hjq.toast.ToastUtils
import javax.inject.Inject
import log.core.LogRegistry
import widget.dialog.SimpleDialog

class ScheduleContentFragment : Fragment(), ScopeMarker {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal var binding: ScheduleContentFragmentBinding by AutoClearedValue<ScheduleContentFragmentBinding>(this)

    val viewModel: SchedulePlayViewModel by viewModels { viewModelFactory }
    private val navArgs: ScheduleContentFragmentArgs by navArgs()
    private var needsInitialScroll = true
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel=viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.spans.observe(viewLifecycleOwner) { playScheduleSpans ->
            binding.dragLayout.setSpans(playScheduleSpans)
            viewModel.refreshCount()
        }
        binding.scrollView.post {
            // Scroll the drag layout only once, after the first layout pass
            if (needsInitialScroll) {
                binding.dragLayout.scrollToHour(binding.scrollView)
                // The flag lives on the fragment rather than the view, so a view rebuilt for the
                // same fragment instance is not scrolled to the hour again.
                needsInitialScroll = false
            }
        }
        binding.scrollView.onScrollListener = object : LockableNestedScrollView.OnScrollListener {
            override fun onScroll(y: Int) {
                val s=y.toString()
                LogRegistry.logger.log("ScheduleContentFragment", s)
                // Every scroll event copies the current offset into the drag layout's
                // dragFrameScrollY and also logs it as text.
                binding.dragLayout.dragFrameScrollY = y
            }
        }
        // True while a drag is under way disables scrolling, and false turns it back on, so the
        // page does not move under the dragged item.
        binding.dragLayout.onDragDropListener = { source ->
            // Lock scrolling while an item is being dragged
            binding.scrollView.scrollingEnabled = !source
        }
        binding.dragLayout.showMessage = {
            ToastUtils.show(R.string.kTimeUsedByOtherProgram)
        }
        // The clicked span is marked isEdit before it is sent on, so when it comes back through
        // "ADD_TO_SCHEDUL" that handler does not add it a second time.
        binding.dragLayout.onItemClickListener = { v ->
            v.isEdit = true
            val programList = viewModel.originalList.toTypedArray()
            val action = ScheduleContentDirections.newAction(
                programList,
                v,
                navArgs.dayScheduleVo.scheduleScreenType
            )
            findNavController().navigate(action)
        }

        // At most eight programs can be added
        binding.addButton.setOnClickListener {
            // Eight entries is the limit, matching the eight program numbers the add screen hands
            // out. Below it a fresh, empty PlayScheduleSpan opens the add screen, and at eight
            // only the error toast shows.
            if (viewModel.originalList.size < 8) {
                val programList = viewModel.originalList.toTypedArray()
                val action = ScheduleContentDirections.newAction(
                    programList,
                    PlayScheduleSpan(),
                    navArgs.dayScheduleVo.scheduleScreenType
                )
                findNavController().navigate(action)
            } else {
                ToastUtils.show(R.string.kMaxProgramAddError)
            }
        }

        // Deleting one span asks first. The left button shows the kCancel text and only dismisses,
        // while the right button, showing kConfirm, hands the view and span to DeleteSpanCallback.
        binding.dragLayout.onItemDeleteListener = { selectedView, selectedSpan ->
            val title = getString(R.string.kClearAllTimeFrameProgram)
            val deleteText = getString(R.string.kCancel)
            val cancelText = getString(R.string.kConfirm)
            val dialog = SimpleDialog(requireActivity())
            val text = TextView(requireActivity())
            val spacing = ViewUtils.styleText(text, R.color.text_color_normal, title, Gravity.CENTER, 16f)
            ViewUtils.layoutText(text, 24f, spacing, spacing, dialog, text)
            dialog.setLeftText(deleteText)
            dialog.setRightText(cancelText)
            dialog.leftListener = DialogDismissCallback()
            dialog.setRightTextColor(R.color.colorPrimary)
            dialog.rightListener = DeleteSpanCallback(
                this@ScheduleContentFragment,
                selectedView,
                selectedSpan
            )
            dialog.show()
        }
        binding.deleteButton.setOnClickListener {
            val title = getString(R.string.kClearProgramTimeSection)
            val deleteText = getString(R.string.kCancel)
            val cancelText = getString(R.string.kConfirm)
            val dialog = SimpleDialog(requireActivity())
            val text = TextView(requireActivity())
            val spacing = ViewUtils.styleText(text, R.color.text_color_normal, title, Gravity.CENTER, 16f)
            ViewUtils.layoutText(text, 24f, spacing, spacing, dialog, text)
            dialog.setLeftText(deleteText)
            dialog.setRightText(cancelText)
            dialog.leftListener = SimpleDialog.OnButtonClickListener { obj -> obj.dismissWithAnimation(false) }
            dialog.setRightTextColor(R.color.colorPrimary)
            // On confirm, the layout and originalList are both cleared before refreshCount, so
            // count becomes 0 and the delete button hides. The dialog is then closed by clearing
            // cancelRequested and running its fade and out animations directly.
            dialog.rightListener = SimpleDialog.OnButtonClickListener { simpleDialog ->
                binding.dragLayout.clearSpans()
                viewModel.originalList.clear()
                viewModel.refreshCount()
                simpleDialog.cancelRequested = false
                val leftButton = simpleDialog.leftButton
                leftButton.startAnimation(simpleDialog.alphaAnimation)
                val contentView = simpleDialog.contentView
                contentView.startAnimation(simpleDialog.outAnimation)
            }
            dialog.show()
        }
        binding.editButton.setOnClickListener {
            // Sends the whole working list, including spans added or removed on this screen, as
            // the "SCHEDULE_TO_CONTENT" result.
            setFragmentResult("SCHEDULE_TO_CONTENT", viewModel.originalList)
        }

        setBundleResultListener("ADD_TO_SCHEDUL") { bundle ->
            val ss: PlayScheduleSpan? = bundle.getParcelable("playScheduleSpan")
            // A bundle without a "playScheduleSpan" parcelable throws here.
            val s = ss!!
            // Only new spans are appended to the list and drawn; a returning edited span already
            // sits in originalList and the layout, so it is skipped.
            if (!s.isEdit) {
                viewModel.originalList.add(s)
                binding.dragLayout.addSpanView(s)
                viewModel.refreshCount()
            }
        }
        viewModel.count.observe(viewLifecycleOwner) { count ->
            binding.deleteButton.visibility =
                if (count==0) View.GONE else View.VISIBLE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dayScheduleVo = navArgs.dayScheduleVo
        // The working list holds copies made by copy(), not the argument's own objects. onCreate
        // runs before onActivityCreated, so the list exists before any observer or handler uses
        // it.
        viewModel.originalList = dayScheduleVo.programs.map { it.copy() }.toMutableList()
        viewModel.publishSpans()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ScheduleContentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
