package com.hikvision.ralrato.ui.plan

import app.ui.binding.SegmentedListBinding

/*
 * The plan detail screen calls the views of its binding by other names; each name here stands for
 * the view the binding has.
 */

val SegmentedListBinding.btnClose get() = iconView

val SegmentedListBinding.rvTrinalStatusList get() = listView

val SegmentedListBinding.segmentTab get() = segmentControl

/** Asks the plan list to load again after the plan was cancelled or removed. */
fun app.main.SearchViewModel.requestRefresh(refresh: Boolean, plans: Boolean) = postFlag(refresh && plans)
