package app.plan.release

/*
 * The plan list screen and its helpers call several classes of this package (and one observer of
 * package unnamed) by other names; each name here stands for the class that exists.
 */

typealias PlanPageViewModel = ReleasePlanListViewModel

typealias MultiScheduleViewModel = ReleasePlanListViewModel

typealias ScheduleSearchFragment = PlanListFragment

typealias PlanBackCallback = FilterBackPressedCallback

typealias FilterBehaviorCallback = TopSheetCallback

typealias ReleaseListObserver<T> = CancelPlanObserver<T>

typealias PlanListResultObserver<T> = DeleteReleaseObserver<T>

typealias ReleasePlanItemsOf = ReloadPlanAction

typealias DialogCancelListener = DialogDismissCallback

typealias RunThenDismissListener = DialogActionCallback

typealias PlanEventObserver<T> = unnamed.PlanObserver<T>

typealias PlanDetailViewModel = ReleaseViewModel
