/*
 * Runs a five-page onboarding pager whose views are all inflated up front and handed to an adapter
 * that only attaches and detaches those fixed views. Two exits lead to the same login destination:
 * the skip button, shown on every page but the last, and the start button inside the last page. A
 * page-change listener keeps the skip button and the page indicator in step with the selected
 * position.
 */
package com.hikvision.ralrato.ui.userguide

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.navigation.guide.UserGuideDirections
import com.hikvision.focsign.mobile.R
import kotlinx.android.synthetic.main.fragment_user_guide.*

class UserGuideFragment : Fragment(R.layout.fragment_user_guide) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        jump.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(UserGuideDirections.toLogin())
        }

        // Pages are inflated with attachToRoot false so they take the pager's layout parameters
        // without being added yet; the adapter adds them when shown. The array order, not the
        // layout names, sets the page order.
        val guides = arrayOf(
            layoutInflater.inflate(R.layout.view_guide5, viewPager, false),
            layoutInflater.inflate(R.layout.view_guide4, viewPager, false),
            layoutInflater.inflate(R.layout.view_guide1, viewPager, false),
            layoutInflater.inflate(R.layout.view_guide2, viewPager, false),
            layoutInflater.inflate(R.layout.view_guide3, viewPager, false).apply {
                findViewById<View>(R.id.startNow).setOnClickListener {
                    NavHostFragment.findNavController(this@UserGuideFragment)
                        .navigate(UserGuideDirections.toLogin())
                }
            }
        )
        viewPager.adapter = GuidePagerAdapter(guides)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The skip button and the indicator are hidden on the last page
                jump.visibility = if (position != 4) View.VISIBLE else View.GONE
                indicatorView.visibility = if (position != 4) View.VISIBLE else View.GONE
                // Position 4 is the last index of the five-entry array, so adding or removing
                // pages means changing both visibility checks above.
                indicatorView.indicatorPosition = position
            }
        })
    }

    class GuidePagerAdapter(private val views: Array<View>) : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            container.addView(view)
            return view
        }

        override fun getCount() = views.size

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(views[position])
        }
    }
}
