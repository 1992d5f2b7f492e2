package app.main

/**
 * [BaseFragment.onAttach] detects if the parent is [PageCallback].
 */
interface PageCallback {

    fun onPageSelected(position: Int)

    fun onRefresh()

}
