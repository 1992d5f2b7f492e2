/*
 * Title bar inflated from a layout with a centre title and a back button. The title comes from
 * styleable entry 0 and can be changed through the title property, which writes straight to the
 * centre TextView. Tapping back hides the hosting Activity's keyboard and navigates up with the
 * Navigation component. Child views are looked up through findCachedView, which keeps findViewById
 * results by id.
 */
package com.hikvision.ralrato.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R as RalraToR
import androidx.navigation.Navigation
import app.util.hideKeyboard

class SimpleTitleBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var title: String? = null
        get
        set(value) {
            field = value
            // Requires the inflated layout to hold a TextView with id centerTitle; otherwise the
            // !! throws.
            findCachedView<TextView>(RalraToR.id.centerTitle)!!.text = value
        }

    private var viewCache: SparseArray<View>? = null

    init {
        inflate(context, R.layout.view_simple_title_bar, this)
        val typedArray = context.obtainStyledAttributes(
                attrs,
                RalraToR.styleable.SimpleTitleBar,
                0,
                0
        )
        this.title = typedArray.getString(0)
        typedArray.recycle()
        findCachedView<TextView>(RalraToR.id.centerTitle)!!.text = title

        findCachedView<ImageView>(RalraToR.id.backButton)!!.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val view: View? = this@SimpleTitleBar
                if (view == null) {
                    throw RuntimeException("View cannot be null!")
                }
                // 找到所在的Activity，收起键盘后返回上一页
                var context = view.context
                // The context may be wrapped several times, so baseContext is unwrapped until an
                // Activity appears; reaching a non-wrapper context first ends in
                // IllegalStateException.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        context.hideKeyboard()
                        // findNavController searches this view and its parents, so the bar must
                        // sit inside a navigation host.
                        Navigation.findNavController(this@SimpleTitleBar).navigateUp()
                        return
                    }
                    context = context.baseContext
                }
                throw IllegalStateException("View $view is not attached to an Activity")
            }
        })
    }

    /**
     * The cache is created on first use, and the cast to T is unchecked, so a wrong T fails at the
     * caller.
     */
    fun <T : View> findCachedView(@IdRes viewId: Int): T? {
        if (viewCache == null) {
            viewCache = SparseArray()
        }
        var view = viewCache!!.get(viewId)
        // A missing id is stored as null, so lookups for it repeat findViewById every time.
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!!.put(viewId, view)
        }
        return view as T?
    }

}
