/*
 * Shows the launch screen and decides where to go next. onActivityCreated clears the picture cache
 * at most once a week, then after 500 ms either sends users whose stored versionCode is below 21
 * to the user guide, raising it to 21, or starts autoLogin. SplashObserver instances watch
 * loginResult and navigateEvent and route to the main or login screen, calling applyStatusBar just
 * before each navigation. applyStatusBar first tries vendor-specific hidden fields and methods
 * through reflection to get dark status-bar icons, then falls back to platform flags or a tinted
 * view.
 */
package com.hikvision.ralrato.ui

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.common.data.NetworkStatus.FAILED
import app.common.data.NetworkStatus.SUCCESS
import app.common.data.Resource
import app.prefs.AppPreferences
import app.data.picture.MaterialPictureStore
import app.di.ScopeMarker
import app.main.ActivityViewModel
import app.main.LoginViewModel
import app.main.SplashFragmentDirections
import com.hikvision.focsign.mobile.R
import java.lang.reflect.Method
import java.util.regex.Pattern
import javax.inject.Inject
import log.core.LogRegistry
import app.util.StatusBarUtils

/**
 * 启动页
 * 1. 验证是否自动登录验证是否自动登录
 */
class SplashFragment : Fragment(R.layout.fragment_splash), ScopeMarker {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var settingConfig: AppPreferences

    @Inject
    internal lateinit var pictureStore: MaterialPictureStore

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        // The kind number tells SplashObserver which overload handles the value: 0 for the login
        // Resource, 1 for the navigation flag.
        viewModel.loginResult.observe(viewLifecycleOwner, SplashObserver(0, this))
        viewModel.navigateEvent.observe(viewLifecycleOwner, SplashObserver(1, this))
        val current = System.currentTimeMillis()
        // Example: a last refresh 8 days ago gives about 691,200,000 ms, above 604,800,000, so the
        // cache is cleared and the timestamp reset to now.
        if (current - settingConfig.autoRefreshTime > ONE_WEEK_MILLI_SECS) {//超过一周
            pictureStore.clearCache()
            settingConfig.autoRefreshTime = System.currentTimeMillis()
        }
        // Handler() binds to the calling thread's looper, here the main thread, so the block runs
        // on the UI thread after 500 ms.
        Handler().postDelayed({
            // The fragment may be detached or have lost its view during the delay, and
            // findNavController needs it attached, so the block returns early.
            if (!isAdded || view == null) return@postDelayed
            // Example: a stored 20 shows the guide once and writes 21, so the next launch goes to
            // autoLogin instead.
            if (settingConfig.versionCode < 21) {
                //新版本
                findNavController().navigate(SplashFragmentDirections.toUserGuideFragment())
                settingConfig.versionCode = 21
            } else {
                viewModel.autoLogin()
            }
        }, 500)
    }

    private class SplashObserver<T : Any?>(
        private val kind: Int,
        private val fragment: SplashFragment
    ) : Observer<T> {

        /**
         * The casts choose the overload at compile time; the value itself is not checked before it
         * is cast.
         */
        override fun onChanged(value: T) {
            when (kind) {
                0 -> onChanged(value as Resource<*>)
                1 -> onChanged(value as Boolean?)
                else -> throw NullPointerException()
            }
        }

        /**
         * Only SUCCESS and FAILED act; any other state is ignored. On success keep-alive is
         * started on the activity-scoped ActivityViewModel before moving to the main screen.
         */
        fun onChanged(resource: Resource<*>) {
            LogRegistry.d("SplashFragment", "login: ${resource.state} error = ${resource.error}")
            when (resource.state) {
                SUCCESS -> {
                    applyStatusBar(fragment)
                    val viewModel2 =
                        ViewModelProvider(fragment.requireActivity()).get(ActivityViewModel::class.java)
                    viewModel2.startKeepLive()
                    fragment.findNavController().navigate(SplashFragmentDirections.toMainFragment())
                }
                FAILED -> {
                    applyStatusBar(fragment)
                    fragment.findNavController().navigate(SplashFragmentDirections.toLoginFragment())
                }
                else -> {}
            }
        }

        /**
         * A true value sends the user to login; false returns without navigating.
         */
        fun onChanged(hasDestination: Boolean?) {
            val node = hasDestination as Boolean
            if (!node) return
            applyStatusBar(fragment)
            fragment.findNavController().navigate(SplashFragmentDirections.toLoginFragment())
        }
    }

    companion object {

        /**
         * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the 1000L factor makes the result a Long for
         * comparison with the stored timestamp.
         */
        private const val ONE_WEEK_MILLI_SECS = 7 * 24 * 60 * 60 * 1000L

        fun applyStatusBar(fragment: SplashFragment) {
            // Returns quietly when the fragment is detached, since there is no window to style.
            val activity = fragment.activity ?: return
            val window = activity.window
            // Matches a version 4 build by fingerprint or incremental string, or a 4 or 5 in the
            // display string, case-insensitively.
            if (Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4") || Pattern.compile(
                    "Flyme OS [4|5]",
                    Pattern.CASE_INSENSITIVE
                ).matcher(Build.DISPLAY).find()
            ) {
                //设置状态栏黑色字体
                if (window != null) {
                    // Sets a hidden flag bit on the window attributes through reflection; any
                    // missing field or access error is swallowed, leaving the icons unchanged, and
                    // the color below is still applied.
                    try {
                        val params = window.attributes
                        val darkFlag =
                            WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                        val meizuFlags =
                            WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                        darkFlag.isAccessible = true
                        meizuFlags.isAccessible = true
                        // The flag field is static, so it is read with a null receiver; ORing
                        // keeps the other bits already in the attributes.
                        val bit = darkFlag.getInt(null)
                        var value = meizuFlags.getInt(params)
                        value = value or bit
                        meizuFlags.setInt(params, value)
                        window.attributes = params
                    } catch (e: Exception) {
                    }
                }
                StatusBarUtils.setColor(window, Color.BLACK, 0.2f)
            } else {
                // Reads a system property through the hidden SystemProperties.get; a name like V12
                // becomes 12 after stripping v or V, which passes the 6 threshold. Any failure,
                // such as a non-numeric name, counts as not matched.
                val isMIUI = try {
                    val clz = Class.forName("android.os.SystemProperties")
                    val method: Method = clz.getMethod("get", String::class.java)
                    val versionName = method.invoke(null, "ro.miui.ui.version.name") as String
                    val ver = versionName.replace("[vV]".toRegex(), "").toInt()
                    ver >= 6
                } catch (e: Exception) {
                    false
                }
                if (isMIUI) {
                    //设置状态栏黑色字体
                    val clazz: Class<*> = window.javaClass
                    try {
                        val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                        val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                        // getInt on a static field ignores its object argument.
                        val darkModeFlag = field.getInt(layoutParams)
                        // Passing the flag as both value and mask sets only that bit and leaves
                        // the other extra flags alone.
                        val extraFlagField =
                            clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
                        //只需要状态栏黑色字体
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    StatusBarUtils.setColor(window, Color.BLACK, 0.2f)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val current = window.decorView.systemUiVisibility
                    val newUi = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.decorView.systemUiVisibility = current or newUi
                    StatusBarUtils.setColor(window, Color.BLACK, 0.2f)
                } else {
                    // Below API 23 the status bar is made translucent and a view colored with
                    // blendAlpha(Color.BLACK, 0.2f) is placed at the top of the decor view.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    val decorViewGroup = window.decorView as ViewGroup
                    val color = StatusBarUtils.blendAlpha(Color.BLACK, 0.2f)
                    // The view carries android.R.id.custom so later calls find and recolor it
                    // instead of adding another.
                    var statusBarView = decorViewGroup.findViewById<View>(android.R.id.custom)
                    if (statusBarView == null) {
                        if (color != Color.TRANSPARENT) {
                            statusBarView = View(decorViewGroup.context)
                            statusBarView.id = android.R.id.custom
                            val context = decorViewGroup.context
                            val identifier =
                                context.resources.getIdentifier("status_bar_height", "dimen", "android")
                            // Uses the platform status_bar_height dimension; if it is not found,
                            // falls back to 24 dp converted with system display metrics, e.g. 72
                            // px at density 3.
                            val statusBarHeight = if (identifier > 0) {
                                context.resources.getDimensionPixelSize(identifier)
                            } else {
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    24f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            }
                            val layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight
                            )
                            decorViewGroup.addView(statusBarView, layoutParams)
                        }
                    }
                    statusBarView?.setBackgroundColor(color)
                }
            }
        }
    }
}
