/*
 * Shows the weekly plan as seven pages, Monday to Sunday, in a ViewPager with matching tabs. It
 * works on the parent's TimePlanContentViewModel, writing the selected page to selectedIndex and
 * calling selectWeekSpans whenever the page changes. After each saveResultEvent the pager returns
 * to selectedIndex so the shown day and the view model agree.
 */
package com.hikvision.infopub.ui.terminal.directconnect.timeplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.di.factory.TimePlanContentViewModel
import app.di.factory.WeeklyPlanItemFragment
import com.hikvision.focsign.mobile.R
import kotlinx.android.synthetic.main.fragment_time_weekly_plan.*

@Keep
class TimeWeeklyPlanFragment : Fragment {

    // Set only by the one-argument constructor; onActivityCreated uses it to build the view model
    // provider.
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TimePlanContentViewModel

    // Tags of the page fragments instantiated by the pager adapter
    val mTags = ArrayList<String>()

    constructor() : super()

    constructor(viewModelFactory: ViewModelProvider.Factory) : super() {
        this.viewModelFactory = viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_time_weekly_plan, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shares the view model of the parent content fragment
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(TimePlanContentViewModel::class.java)
        // Applies the remembered day before the pager is attached, so the view starts on that
        // day's spans.
        viewModel.selectWeekSpans(viewModel.selectedIndex)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position 0 is Monday and 6 is Sunday, matching dayTitles.
            override fun onPageSelected(position: Int) {
                viewModel.selectedIndex = position
                viewModel.selectWeekSpans(position)
            }
        })
        viewPager.adapter = WeekPagerAdapter(childFragmentManager)
        // With seven pages at most six sit off screen, so a limit of 7 keeps every day's page
        // alive.
        viewPager.offscreenPageLimit = 7

        // Tab labels come from getPageTitle.
        tabs.setupWithViewPager(viewPager)

        viewModel.saveResultEvent.observe(viewLifecycleOwner, Observer<Boolean> {
            // Setting currentItem to the page already shown fires no onPageSelected, so the next
            // line refreshes the spans directly.
            viewPager.currentItem = viewModel.selectedIndex
            viewModel.selectWeekSpans(viewModel.selectedIndex)
        })
    }

    // All seven page fragments share the parent's view model and differ only by position.
    inner class WeekPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val dayTitles = listOf(getString(R.string.kMonday), getString(R.string.kTuesday),
            getString(R.string.kWednesday), getString(R.string.kThursday), getString(R.string.kFriday),
            getString(R.string.kSaturday), getString(R.string.kSunday))

        private val dayFragments = listOf(
            WeeklyPlanItemFragment(viewModel), WeeklyPlanItemFragment(viewModel),
            WeeklyPlanItemFragment(viewModel), WeeklyPlanItemFragment(viewModel),
            WeeklyPlanItemFragment(viewModel), WeeklyPlanItemFragment(viewModel),
            WeeklyPlanItemFragment(viewModel))

        override fun getCount(): Int {
            return dayFragments.size
        }

        /**
         * Called only when the manager holds no fragment under the pager's tag for this position;
         * otherwise that fragment is reused.
         */
        override fun getItem(position: Int): Fragment {
            return dayFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return dayTitles[position]
        }

        /**
         * Records each page fragment's tag once, skipping null tags and repeats from later
         * instantiations.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            val tag = fragment.tag
            if (tag != null && !mTags.contains(tag)) {
                mTags.add(tag)
            }
            return fragment
        }

    }

}
