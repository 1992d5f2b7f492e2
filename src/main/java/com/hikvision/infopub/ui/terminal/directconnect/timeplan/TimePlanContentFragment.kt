/*
 * Hosts a time plan editor that shows either a day tab or a weekly tab as child fragments, chosen
 * by the view model's plan type. onCreate installs the child fragment factory and loads the plan
 * from the navigation arguments, so the plan type is known when onActivityCreated picks a tab. The
 * title item opens a picker of the two types, and confirming the follow-up dialog hands the picked
 * type to ChangePlanTypeListener. The tab helpers only stage hide, show and add steps on a
 * transaction that the caller commits.
 */
package com.hikvision.infopub.ui.terminal.directconnect.timeplan

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.di.ScopeMarker
import app.di.factory.ChangePlanTypeListener
import app.di.factory.DayPlanSaveObserver
import app.di.factory.DialogDismissListener
import app.di.factory.DayPlanFragment
import app.di.factory.TimePlanContentFragmentArgs
import app.di.factory.TimePlanContentViewModel
import app.di.factory.TimePlanFragmentFactory
import app.di.factory.WeekPlanSaveObserver
import app.popup.PopupLauncher
import app.popup.SingleCheckedPopup.Item
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import app.ui.binding.TimePlanContentBinding
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.util.AutoClearedValue
import app.util.loadingDialog
import javax.inject.Inject
import widget.dialog.SimpleDialog

class TimePlanContentFragment : Fragment(), ScopeMarker {

    /**
     * Must be injected before viewModel is first read, which happens in onCreate.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding by AutoClearedValue<TimePlanContentBinding>(this)
    /**
     * Created lazily and scoped to this fragment; TimeWeeklyPlanFragment gets the same instance
     * through its parent fragment.
     */
    val viewModel by viewModels<TimePlanContentViewModel> { viewModelFactory }

    private val navArgs by navArgs<TimePlanContentFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = TimePlanContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        childFragmentManager.fragmentFactory = TimePlanFragmentFactory(this)
        val transaction = childFragmentManager.beginTransaction()
        // Identity comparison with DAY: any other plan type, WEEKLY included, shows the weekly
        // tab.
        if (viewModel.planType === TimePlanType.DAY) {
            showDayTab(transaction)
        } else {
            showWeeklyTab(transaction)
        }
        // One commit applies whatever the helper staged.
        transaction.commit()

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.titleItem.setOnClickListener {
            // The third argument marks the type now in use, so the picker opens with it checked.
            val items = listOf(
                Item(TimePlanType.DAY, getString(R.string.kPlayByDay), viewModel.planType === TimePlanType.DAY),
                Item(TimePlanType.WEEKLY, getString(R.string.kPlayByWeek), viewModel.planType === TimePlanType.WEEKLY)
            )

            // The picked type goes to the confirm listener, which hands it to the view model;
            // cancel keeps the type shown.
            PopupLauncher.showPickerDialog(requireContext(), getString(R.string.kConfigMode), items) { type, _ ->
                val content = getString(R.string.kClearTimePlanPoint)
                val negativeText = getString(R.string.kCancel)
                val positiveText = getString(R.string.kConfirm)

                SimpleDialog(requireActivity()).apply dialog@{
                    // The text view becomes the dialog's content
                    TextView(requireActivity()).apply {
                        ViewUtils.styleText(this, R.color.text_color_normal, content, Gravity.CENTER, 16F)
                            .also { ViewUtils.layoutText(this, 24F, it, it, this@dialog, this) }
                    }

                    setLeftText(negativeText)
                    setRightText(positiveText)
                    leftListener = DialogDismissListener()

                    setRightTextColor(R.color.colorPrimary)
                    rightListener = ChangePlanTypeListener(this@TimePlanContentFragment, type)
                }.show()
            }
        }

        // The same loading dialog is passed to both save observers below.
        val popupProgressDialog = loadingDialog()

        viewModel.switchResult.observe(viewLifecycleOwner, DayPlanSaveObserver(this, popupProgressDialog))

        viewModel.volumeResult.observe(viewLifecycleOwner, WeekPlanSaveObserver(this, popupProgressDialog))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which restores saved tab fragments through this factory.
        childFragmentManager.fragmentFactory = TimePlanFragmentFactory(this)
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so planType is set when onActivityCreated picks a tab; both
        // day and week span lists are passed whatever the type.
        viewModel.loadPlan(navArgs.planType, navArgs.timePlanDayList.switchSpanList, navArgs.timePlanWeekList.switchSpanList, navArgs.isVolumePlan)
    }

    /**
     * The weekly fragment, if present, is hidden rather than removed, and the day fragment is
     * shown if found under TAB_DAY or else created through the child factory and added to
     * R.id.fragment. Example: DAY, WEEKLY, then DAY adds each fragment once, and the last call
     * only hides weekly and shows the existing day fragment.
     */
    fun showDayTab(transaction: FragmentTransaction) {
        childFragmentManager.findFragmentByTag(TAB_WEEKLY)?.also {
            transaction.hide(it)
        }
        childFragmentManager.findFragmentByTag(TAB_DAY)?.also {
            transaction.show(it)
        } ?: transaction.add(R.id.fragment, childFragmentManager.fragmentFactory.instantiate(
            ClassLoader.getSystemClassLoader(),
            DayPlanFragment::class.java.name), TAB_DAY)
    }

    /**
     * Mirror of showDayTab; the tags keep each tab to one instance per child fragment manager.
     */
    fun showWeeklyTab(transaction: FragmentTransaction) {
        childFragmentManager.findFragmentByTag(TAB_DAY)?.also {
            transaction.hide(it)
        }
        childFragmentManager.findFragmentByTag(TAB_WEEKLY)?.also {
            transaction.show(it)
        } ?: transaction.add(R.id.fragment, childFragmentManager.fragmentFactory.instantiate(
            ClassLoader.getSystemClassLoader(),
            TimeWeeklyPlanFragment::class.java.name), TAB_WEEKLY)
    }

    /**
     * The helpers look these tags up to choose between show and add.
     */
    companion object {
        private const val TAB_DAY = "TAB_DAY"
        private const val TAB_WEEKLY = "TAB_WEEKLY"
    }

}
