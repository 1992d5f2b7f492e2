package com.hikvision.infopub.ui.schedule.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.di.ScopeMarker
import app.schedule.content.day.ScheduleDayContentFragment
import app.schedule.content.day.ScheduleWeekContentFragmentArgs
import app.schedule.search.WeekSpanViewModel
import app.ui.binding.ScheduleWeekContentBinding
import app.util.BindingAdapters
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.util.AutoClearedValue
import javax.inject.Inject

/**
 * The week of a weekly schedule: one tab and page (ScheduleDayContentFragment) per day, Monday
 * first. The pages share WeekSpanViewModel; Save hands the seven span lists back to the schedule
 * editor under "SCHEDULE_TO_WEEK_CONTENT".
 */
class ScheduleWeekContentFragment : Fragment(), ScopeMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: ScheduleWeekContentBinding by AutoClearedValue(this)

    private val navArgs by navArgs<ScheduleWeekContentFragmentArgs>()

    /**
     * The fragment tag of each day's page, by day; a page finds its day by its own tag.
     */
    val mTags: MutableList<String> = MutableList(7) { "" }

    private lateinit var viewModel: WeekSpanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The day pages ask this fragment for the view model with the default factory, so it is
        // made the same way here.
        viewModel = ViewModelProvider(this).get(WeekSpanViewModel::class.java)
        if (savedInstanceState == null) {
            val vo = navArgs.weekScheduleVo
            viewModel.setWeekSpans(vo.programs.mapTo(mutableListOf()) { it.toMutableList() })
            viewModel.setScreenType(vo.scheduleScreenType)
            viewModel.refreshSpans()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScheduleWeekContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val titles = listOf(
            R.string.kMondayStr, R.string.kTuesdayStr, R.string.kWednesdayStr,
            R.string.kThursdayStr, R.string.kFridayStr, R.string.kSaturdayStr, R.string.kSundayStr
        ).map { getString(it) }
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount() = titles.size

            override fun getItem(position: Int): Fragment = ScheduleDayContentFragment()

            override fun getPageTitle(position: Int) = titles[position]

            // The tag is known once the page is added, before the page is created.
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                super.instantiateItem(container, position).also {
                    mTags[position] = (it as Fragment).tag.orEmpty()
                }
        }
        binding.viewPager.offscreenPageLimit = 6
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.setSelectedIndex(position)
                viewModel.selectWeek(position)
            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        viewModel.setSelectedIndex(binding.viewPager.currentItem)
        binding.titleText.setOnClickListener {
            val result = ArrayList<List<PlayScheduleSpan>>(viewModel.weekSpans)
            BindingAdapters.setFragmentResult(this, "SCHEDULE_TO_WEEK_CONTENT", result)
        }
    }
}
