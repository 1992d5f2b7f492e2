/*
 * Shows the day plan's time spans in a drag layout and lets the user add, edit, delete or clear
 * them. It reads and writes a TimePlanContentViewModel taken from the parent fragment's store,
 * renders that view model's daySpans LiveData, and hands click, delete, drag and scroll events to
 * small listener classes. New spans are created on another screen and come back as a fragment
 * result under "ADD_TO_SWITCH_PLAN". The constructor takes a ViewModelProvider.Factory, so the
 * fragment has to be built through TimePlanFragmentFactory.
 */
package app.di.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FragmentTimeDayPlanBinding
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import app.extensions.setBundleResultListener
import widget.dialog.SimpleDialog

class DayPlanFragment(
        private val viewModelFactory: ViewModelProvider.Factory
) : Fragment() {

    var binding by AutoClearedValue<FragmentTimeDayPlanBinding>(this)
    var enabled = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to requireParentFragment() gives the same view model instance as any other
        // caller that uses the parent as owner, so span lists and plan type are shared with it.
        val viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
                .get(TimePlanContentViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Weekly item pages observe the same daySpans LiveData, so the plan type check keeps this
        // layout from redrawing while the weekly plan is active.
        viewModel.daySpans.observe(viewLifecycleOwner, Observer {
            if (viewModel.planType == TimePlanType.DAY)
                binding.dragLayout.setSpans(it)
        })
        // post defers the runnable until after the scroll view's current layout pass.
        binding.scrollView.post(ScrollSyncRunnable(this))
        binding.scrollView.onScrollListener = ScrollYListener(this)
        binding.dragLayout.onDragDropListener = PageScrollToggle(this)
        binding.dragLayout.showMessage = ShowTimeUsedToastForPage(this)

        binding.dragLayout.onItemClickListener = NavigateToSpanEditor(this, viewModel)

        binding.dragLayout.onItemDeleteListener = ClearSectionAction(this, viewModel)

        binding.fabPrimary.setOnClickListener {
            // 最多只能添加8个时间段，再次新增时提示【最多添加8个时间段】
            if (viewModel.daySpanList.size < 8) {
                // Passes the current spans as an array, a blank PlayScheduleSpan to fill in and
                // the volume-plan flag. The finished span returns through the ADD_TO_SWITCH_PLAN
                // listener below.
                val args = TimePlanContentFragmentDirections.actionTimePlanContentFragmentToAddSwitchTimeFragment(viewModel.daySpanList.toTypedArray(), PlayScheduleSpan(), viewModel.isVolumePlan)
                NavHostFragment.findNavController(this).navigate(args)
            } else {
                ToastUtils.show(R.string.kMaxTimePlanAddError)
            }
        }
        binding.fabSecondary.setOnClickListener {
            val message = getString(R.string.kClearTimePlanTimeSection)
            val black = getString(R.string.kCancel)
            val red = getString(R.string.kConfirm)
            val dialog = SimpleDialog(requireActivity())
            val customView = TextView(requireActivity())
            val text = ViewUtils.styleText(
                    customView,
                    R.color.text_color_normal,
                    message,
                    17,
                    16.0f
            )
            ViewUtils.layoutText(customView, 24.0f, text, text, dialog, customView)
            dialog.setLeftText(black)
            dialog.setRightText(red)
            dialog.leftListener = ClearDialogDismissListener()
            dialog.rightTextColor = R.color.colorPrimary
            // Confirm empties both the drawn spans and the view model list before refreshState. It
            // then closes the dialog by starting its exit animations directly instead of calling
            // dismissWithAnimation.
            dialog.rightListener = SimpleDialog.OnButtonClickListener {
                binding.dragLayout.clearSpans()
                viewModel.daySpanList.clear()
                viewModel.refreshState()
                it.cancelRequested = false
                it.leftButton.startAnimation(it.alphaAnimation)
                it.contentView.startAnimation(it.outAnimation)
            }
            dialog.show()
        }
        setBundleResultListener("ADD_TO_SWITCH_PLAN") {
            // Only new spans are appended, and only while the day plan is active; a result with
            // isEdit true is ignored here. A bundle without key_plan throws at the !! before
            // anything changes.
            if (viewModel.planType == TimePlanType.DAY &&
                    it.getParcelable<PlayScheduleSpan>("key_plan")!!.let {
                        !it.isEdit
                    }) {
                viewModel.daySpanList.add(it.getParcelable("key_plan")!!)
                binding.dragLayout.addSpanView(it.getParcelable("key_plan")!!)
                viewModel.refreshState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentTimeDayPlanBinding.inflate(inflater, container, false)
        // onCreateView runs before onActivityCreated, so the binding is set by the time the
        // listeners above use it.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
