package app.mobile.core.ui

import app.main.BaseFragment

/**
 * The main screen's tab pages: the same class as [BaseFragment], which the tab fragments extend.
 */
typealias PageFragment = BaseFragment
