/*
 * Shows a fixed set of five guide pages in a ViewPager and keeps a page indicator in step with the
 * selected page. The pages are inflated once and handed to an adapter that adds and removes those
 * same View objects instead of creating new ones.
 */
package com.hikvision.ralrato.ui.sidebarmenu

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.Indicator

class NoviceGuideFragment : Fragment(R.layout.fragment_novice_guide) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)

        // Pages appear in the order view_guide5, 4, 1, 2, 3, and the last page has its startNow
        // view hidden.
        val views = arrayOf(
            layoutInflater.inflate(R.layout.view_guide5, viewPager, false),
            layoutInflater.inflate(R.layout.view_guide4, viewPager, false),
            layoutInflater.inflate(R.layout.view_guide1, viewPager, false),
            layoutInflater.inflate(R.layout.view_guide2, viewPager, false),
            layoutInflater.inflate(R.layout.view_guide3, viewPager, false).apply {
                findViewById<View>(R.id.startNow).visibility = View.GONE
            }
        )

        viewPager.adapter = GuidePagerAdapter(views)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Position runs from 0 to 4 and matches the index into views.
                requireView().findViewById<Indicator>(R.id.indicatorView)
                    .indicatorPosition = position
            }
        })
    }

    internal class GuidePagerAdapter(private val pages: Array<View>) : PagerAdapter() {
        /**
         * The key that instantiateItem returns is the page View itself, so each page matches only
         * its own object.
         */
        override fun isViewFromObject(view: View, obj: Any) = (view == obj)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = pages[position]
            container.addView(view)
            return view
        }

        override fun getCount(): Int = pages.size

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(pages[position])
        }
    }
}
