/*
 * Hosts the main screen: a drawer with settings entries and a container whose four child pages are
 * switched by showing one page and hiding the previous, instead of replacing it. onViewCreated
 * builds the page list, picks the terminal page by the session's server type and attaches the page
 * at currentIndex. onPageSelected moves between pages, and onSaveInstanceState stores the index so
 * a recreated fragment restores it. onActivityCreated routes results from
 * getLocalPreferenceLockTime2 back to login, loads the user name and links the drawer to the
 * back-press dispatcher.
 */
package com.hikvision.ralrato.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.data.NetworkStatus.FAILED
import app.common.data.NetworkStatus.LOADING
import app.common.data.NetworkStatus.SUCCESS
import app.ralrato.api.ServerRouter.ServerType.DirectConnect
import app.dispatch.UserRepository
import app.di.ScopeMarker
import app.main.ActivityViewModel
import app.main.BackgroundGuardClickListener
import app.main.DrawerBackCallback
import app.main.DrawerListener
import app.main.LogoutClickListener
import app.main.MainFragmentDirections
import app.main.MainViewModel
import app.main.PageCallback
import app.mobile.core.ui.PageFragment
import app.plan.release.PlanListFragment
import app.program.release.ProgramListFragment
import app.schedule.search.ScheduleListFragment
import app.terminal.ui.TerminalListFragment
import app.terminal.directconnect.DirectConnectTerminalFragment
import com.hikvision.focsign.mobile.R
import app.util.loadingDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_main.*
import kotlinx.coroutines.launch
import unnamed.NavClickListener

class MainFragment : Fragment(R.layout.fragment_main), ScopeMarker, PageCallback {

    /**
     * Holds exactly four pages after onViewCreated; it is cleared and refilled each time, so
     * indexes keep referring to the same entries.
     */
    internal val fragments = mutableListOf<PageFragment>()
    /**
     * Index into fragments of the visible page; onViewCreated and onPageSelected index the list
     * directly, so it must stay within 0..3.
     */
    internal var currentIndex = 0

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var programListFragment: ProgramListFragment

    @Inject
    internal lateinit var scheduleListFragment: ScheduleListFragment

    @Inject
    internal lateinit var terminalListFragment: TerminalListFragment

    @Inject
    internal lateinit var directConnectTerminalFragment: DirectConnectTerminalFragment

    @Inject
    internal lateinit var planListFragment: PlanListFragment

    @Inject
    internal lateinit var userRepository: UserRepository

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel: MainViewModel =
            ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        // May be null, so every use below goes through a safe call.
        val dialog: Dialog? = loadingDialog(R.string.kRequesting)
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        // LOADING shows the dialog, while SUCCESS and FAILED both dismiss it, stop keep-alive and
        // navigate with loginAction, so either result leaves this screen for login.
        viewModel.getLocalPreferenceLockTime2().observe(viewLifecycleOwner) { resource ->
            when (resource.state) {
                LOADING -> {
                    dialog?.show()
                }
                SUCCESS -> {
                    dialog?.dismiss()
                    val data = resource.data!!
                    // Obtained with the activity as owner, so this is the ActivityViewModel
                    // instance shared by that activity rather than one owned by this fragment.
                    val viewModel2 = ViewModelProvider(requireActivity()).get(
                        ActivityViewModel::class.java
                    )
                    viewModel2.stopKeepLive()
                    findNavController().navigate(MainFragmentDirections.loginAction())
                }
                FAILED -> {
                    dialog?.dismiss()
                    val error = resource.error!!
                    val viewModel2 = ViewModelProvider(requireActivity()).get(
                        ActivityViewModel::class.java
                    )
                    viewModel2.stopKeepLive()
                    findNavController().navigate(MainFragmentDirections.loginAction())
                }
            }
        }
        // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            userName.text = viewModel.loadUser().name
        }
        // The callback starts enabled only if the drawer is already open now; the same instance
        // goes to DrawerListener below, so drawer events can reach it.
        val drawerBackCallback = DrawerBackCallback(
            this,
            drawerLayout.isDrawerOpen(GravityCompat.START)
        )
        // Registered with the view lifecycle owner, so the dispatcher drops the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            drawerBackCallback
        )
        drawerLayout.addDrawerListener(DrawerListener(this, drawerBackCallback))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the index written by onSaveInstanceState; on first creation it stays 0.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("ralrato:index")
        }
        fragments.clear()
        // Only the third page differs: DirectConnect sessions get directConnectTerminalFragment,
        // all others get terminalListFragment.
        if (userRepository.session.serverType == DirectConnect) {
            fragments.addAll(
                listOf(
                    programListFragment,
                    scheduleListFragment,
                    directConnectTerminalFragment,
                    planListFragment
                )
            )
        } else {
            fragments.addAll(
                listOf(
                    programListFragment,
                    scheduleListFragment,
                    terminalListFragment,
                    planListFragment
                )
            )
        }
        childFragmentManager.beginTransaction().apply {
            val currentFragment = fragments[currentIndex]
            // After recreation the child fragment manager may already hold the page, and adding an
            // added fragment throws, so it is shown instead.
            if (currentFragment.isAdded) {
                show(currentFragment)
            } else {
                add(R.id.fragmentContainer, currentFragment)
            }
        }.commit()
        val viewModel: MainViewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
        // The index selects which action the shared listener performs
        helpDocument.setOnClickListener(NavClickListener(0, this))
        // The switch starts from the stored auto-login flag before its listener is attached.
        backgroundGuard.isChecked = viewModel.isAutoLogin()
        backgroundGuard.setOnClickListener(BackgroundGuardClickListener(this, viewModel))
        userGuide.setOnClickListener(NavClickListener(1, this))
        cache.setOnClickListener(NavClickListener(2, this))
        about.setOnClickListener(NavClickListener(3, this))
        exit.setOnClickListener(LogoutClickListener(this, viewModel))
    }

    /**
     * Example: with currentIndex 0, selecting 2 adds or shows page 2 and hides page 0 in one
     * transaction; selecting the current index only shows it again and hides nothing.
     */
    override fun onPageSelected(index: Int) {
        val fragment = fragments[index]
        childFragmentManager.beginTransaction().apply {
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(R.id.fragmentContainer, fragment)
            }
            if (index != currentIndex) hide(fragments[currentIndex])
        }.commit()
        // Updated after commit so the next selection hides this page.
        currentIndex = index
    }

    override fun onRefresh() {
        // Skips opening when the drawer is already open on the start side.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) return
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewCreated.
        outState.putInt("ralrato:index", currentIndex)
    }
}
