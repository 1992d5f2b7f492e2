/*
 * Collects the release settings for one program and drives its release or insert through
 * ReleaseViewModel. onCreate gives the view model the program id and a built name from the
 * navigation arguments. onCreateView inflates the binding. onActivityCreated then wires the row
 * click listeners and observes the view model's result streams. A successful material-list result
 * starts uploadMaterials with one of two level constants, and uploadProgress drives a counter
 * dialog that ends in a success dialog with back navigation, or in a retry prompt that calls
 * submit.
 */
package com.hikvision.ralrato.ui.program

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.common.data.NetworkStatus
import app.common.data.Result
import app.ui.binding.SchedulePlanBinding as FragmentReleaseBinding
import app.di.ScopeMarker
import app.program.release.PlayTypeClickListener
import app.program.release.ReleaseClickListener
import app.program.release.ReleaseClickListener2
import app.program.release.ReleaseFragmentArgs
import app.program.release.ReleaseViewModel
import app.program.release.TakeEffectTimeClickListener
import app.program.release.TakeEffectTypeClickListener
import app.program.release.TimeTypeClickListener
import app.ui.program.detail.LoadProgress
import app.dialog.TimePickerSheet
import app.dialog.SingleCheckedListener
import app.popup.TimeRange2
import app.popup.TimeRangePickerDialog
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.util.AutoClearedValue
import com.hjq.toast.ToastUtils
import app.util.createDialogPair
import app.util.createInfoDialog
import app.util.loadingDialog
import app.util.obtainSearchViewModel
import app.util.postDelayed
import javax.inject.Inject
import log.core.Logger
import widget.dialog.SimpleDialog

/**
 * Besides being a screen, the fragment takes callbacks from pickers: onItemSelected receives
 * single-choice picks and onConfirm receives a chosen time range.
 */
class ReleaseFragment : Fragment(), ScopeMarker, SingleCheckedListener, TimeRangePickerDialog.OnRangeConfirmListener {

    /**
     * The viewModels delegate below reads this factory the first time viewModel is touched, which
     * is in onCreate, so injection must finish before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs: ReleaseFragmentArgs by navArgs()

    private val viewModel by viewModels<ReleaseViewModel> { viewModelFactory }

    /**
     * Assigned in onCreateView and read in onActivityCreated, so every use here comes after
     * inflation.
     */
    private var binding by AutoClearedValue<FragmentReleaseBinding>(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val searchViewModel = obtainSearchViewModel(this)
        // The three assignments to timeItem run in order and the last one that applies wins. With
        // direct connect and no ids the row shows "1". If a list of 3 ids arrives from the search
        // view model, it shows "3".
        if (viewModel.isDirectConnect) {
            binding.timeItem.text = "1"
        }
        searchViewModel.takeSelectedIds()?.let {
            viewModel.setSelectedIds(it)
            binding.timeItem.text = it.size.toString()
        }
        // When no new list arrives but the view model already holds ids, the count still replaces
        // the direct-connect default.
        if (viewModel.getSelectedIds().isNotEmpty()) {
            binding.timeItem.text = viewModel.getSelectedIds().size.toString()
        }

        // Each pair is an id and a label for the play-type chooser. Direct connect offers two
        // choices, while other cases add a third default choice with id 2.
        val list =
            if (viewModel.isDirectConnect) {
                listOf(Pair(0, getString(R.string.kLoopPlay)), Pair(1, getString(R.string.kInsertPlay)))
            } else {
                listOf(
                    Pair(0, getString(R.string.kLoopPlay)),
                    Pair(1, getString(R.string.kInsertPlay)),
                    Pair(2, getString(R.string.kPlayByDefault)),
                )
            }
        binding.typeItem.setOnClickListener(PlayTypeClickListener(this, list, viewModel))

        // One sheet is shared by the durationItem and nameItem listeners. Its back callback is
        // registered against viewLifecycleOwner, so it is removed with the view.
        val timePickerSheet = TimePickerSheet(binding.headerDivider, binding.footerDivider)
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, timePickerSheet.backCallback)
        binding.durationItem.setOnClickListener(
            TakeEffectTimeClickListener(
                timePickerSheet,
                this,
                viewModel,
                searchViewModel,
            ),
        )
        binding.endItem.setOnClickListener(TimeTypeClickListener(this, viewModel, searchViewModel))
        binding.repeatItem.setOnClickListener(TakeEffectTypeClickListener(this, viewModel, searchViewModel))
        binding.nameItem.setOnClickListener(ReleaseClickListener(timePickerSheet, this, viewModel, searchViewModel))
        binding.timeItem.setOnClickListener(ReleaseClickListener2(this, viewModel, searchViewModel))
        binding.setViewModel(viewModel)

        // There are two loading dialogs: a plain one for the schedule and regular material-list
        // results, and one labelled kReleasing for the direct material-list and insert results.
        // Both may be null, hence the safe calls.
        val loadingDialog = loadingDialog()

        val scheduleLoadingDialog = loadingDialog(R.string.kReleasing)

        // Each event is handled only when take() returns non-null. A FAILED state without an
        // error, or a SUCCESS state without data, throws instead of being ignored.
        viewModel.scheduleResult.observe(
            viewLifecycleOwner,
            Observer { oneShot ->
                oneShot.take()?.let {
                    when (it.state) {
                        NetworkStatus.LOADING -> loadingDialog?.show()
                        NetworkStatus.FAILED -> {
                            loadingDialog?.dismiss()
                            ErrorMapper.showError(this, it.error ?: throw NullPointerException())
                        }

                        NetworkStatus.SUCCESS -> {
                            loadingDialog?.dismiss()
                            it.data ?: throw NullPointerException()
                            val dialog1 = createInfoDialog(
                                this,
                                R.drawable.success,
                                R.string.kProgramReleaseSuccessInfo,
                            )
                            dialog1.show()
                            val duration = resources.getInteger(R.integer.info_dialog_duration)
                            // After the info-dialog duration, this closes the dialog and pops back
                            // to mainFragment without removing mainFragment itself.
                            postDelayed(this, duration) {
                                dialog1.dismiss()
                                NavHostFragment.findNavController(this)
                                    .popBackStack(R.id.mainFragment, false)
                            }
                        }

                        else -> Unit
                    }
                }
            },
        )

        // A successful direct material list goes straight to uploadMaterials tagged with newLevel
        // (2). The upload's progress then arrives through uploadProgress below.
        viewModel.directMaterialListResult.observe(
            viewLifecycleOwner,
            Observer { oneShot ->
                oneShot.take()?.let {
                    when (it.state) {
                        NetworkStatus.LOADING -> scheduleLoadingDialog?.show()
                        NetworkStatus.FAILED -> {
                            scheduleLoadingDialog?.dismiss()
                            ErrorMapper.showError(this, it.error ?: throw NullPointerException())
                        }

                        NetworkStatus.SUCCESS -> {
                            scheduleLoadingDialog?.dismiss()
                            val data = it.data ?: throw NullPointerException()
                            viewModel.uploadMaterials(data, newLevel)
                        }

                        else -> Unit
                    }
                }
            },
        )
        // Unlike the schedule result, a successful insert pops only the current entry off the back
        // stack.
        viewModel.insertResult.observe(
            viewLifecycleOwner,
            Observer { oneShot ->
                oneShot.take()?.let {
                    when (it.state) {
                        NetworkStatus.LOADING -> scheduleLoadingDialog?.show()
                        NetworkStatus.FAILED -> {
                            scheduleLoadingDialog?.dismiss()
                            ErrorMapper.showError(this, it.error ?: throw NullPointerException())
                        }

                        NetworkStatus.SUCCESS -> {
                            scheduleLoadingDialog?.dismiss()
                            it.data ?: throw NullPointerException()
                            val dialog1 = createInfoDialog(
                                this,
                                R.drawable.success,
                                R.string.kProgramInsertSuccessInfo,
                            )
                            dialog1.show()
                            val duration = resources.getInteger(R.integer.info_dialog_duration)
                            postDelayed(this, duration) {
                                dialog1.dismiss()
                                NavHostFragment.findNavController(this).popBackStack()
                            }
                        }

                        else -> Unit
                    }
                }
            },
        )

        // Same flow as the direct list, but the materials are uploaded with oldLongLevel (7). The
        // Complete branch below checks for that value.
        viewModel.materialListResult.observe(
            viewLifecycleOwner,
            Observer { oneShot ->
                oneShot.take()?.let {
                    when (it.state) {
                        NetworkStatus.LOADING -> loadingDialog?.show()
                        NetworkStatus.FAILED -> {
                            loadingDialog?.dismiss()
                            ErrorMapper.showError(this, it.error ?: throw NullPointerException())
                        }

                        NetworkStatus.SUCCESS -> {
                            loadingDialog?.dismiss()
                            val data = it.data ?: throw NullPointerException()
                            viewModel.uploadMaterials(data, oldLongLevel)
                        }

                        else -> Unit
                    }
                }
            },
        )
        viewModel.progressEvent.observe(viewLifecycleOwner, Observer { ToastUtils.show(it) })
        // The dialog shows upload progress, and tv is the text inside it that holds the
        // "loaded/total" counter.
        val (dialog, tv) = createDialogPair()
        // Failures are gathered per upload run and cleared at each Start, so errors from different
        // runs don't mix.
        val failures = mutableListOf<Result.Error>()
        viewModel.uploadProgress.observe(
            viewLifecycleOwner,
            Observer { progress ->
                when (progress.state) {
                    LoadProgress.Phase.Start -> {
                        failures.clear()
                        // With 5 items the counter starts at "0/5".
                        tv.text = "0/" + progress.totalCount
                        dialog.show()
                    }

                    LoadProgress.Phase.Success -> {
                        // After the third item succeeds the counter reads "3/5".
                        tv.text = "${progress.loadedCount}/${progress.totalCount}"
                    }

                    LoadProgress.Phase.Failure -> {
                        Logger.d("ReleaseFragment", "Failure")
                        // A failure event without an error throws here rather than being recorded.
                        failures.add(progress.error ?: throw NullPointerException())
                    }

                    LoadProgress.Phase.Complete -> {
                        Logger.d("ReleaseFragment", "Complete")
                        dialog.dismiss()
                        // Only a full count counts as success. With 5/5 a success dialog follows,
                        // while 4/5 falls through to the retry prompt.
                        if (progress.loadedCount == progress.totalCount) {
                            // An errorCode equal to oldLongLevel (7) gives the insert message and
                            // a single pop. Any other value gives the release message and a pop
                            // back to mainFragment.
                            if (progress.errorCode == oldLongLevel) {
                                val dialog1 =
                                    createInfoDialog(this, R.drawable.success, R.string.kProgramInsertSuccessInfo)
                                dialog1.show()
                                val duration =
                                    resources.getInteger(R.integer.info_dialog_duration).toLong()
                                val action: () -> Unit = {
                                    dialog1.dismiss()
                                    if (isAdded) NavHostFragment.findNavController(this).popBackStack()
                                }
                                // The delay is posted on the fragment's view, so nothing runs if
                                // the view is already gone. Inside the action, the isAdded check
                                // skips navigation when the fragment has been detached by then.
                                view?.postDelayed(action, duration)
                            } else {
                                val dialog1 = createInfoDialog(
                                    this,
                                    R.drawable.success,
                                    R.string.kProgramReleaseSuccessInfo,
                                )
                                dialog1.show()
                                val duration =
                                    resources.getInteger(R.integer.info_dialog_duration).toLong()
                                val action: () -> Unit = {
                                    dialog1.dismiss()
                                    if (isAdded) NavHostFragment.findNavController(this)
                                        .popBackStack(R.id.mainFragment, false)
                                }
                                view?.postDelayed(action, duration)
                            }
                            return@Observer
                        }
                        // Reached when loadedCount differs from totalCount. The user can either
                        // leave or submit again.
                        val str = getString(R.string.kMaterialUploadAgain)
                        val cancel = getString(R.string.kCancel)
                        val confirm = getString(R.string.kConfirm)
                        SimpleDialog(requireActivity()).apply {
                            val content = TextView(requireActivity()).apply {
                                setTextColor(ContextCompat.getColor(context, R.color.text_color_normal))
                                text = str
                                gravity = Gravity.CENTER
                                textSize = 16f
                            }
                            // The 24dp padding is converted to pixels for the current screen. At a
                            // density of 2.0 this gives 48px on every side.
                            val padding = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                24f,
                                content.resources.displayMetrics,
                            ).toInt()
                            content.setPadding(padding, padding, padding, padding)
                            setContentView(content)
                            setLeftText(cancel)
                            setRightText(confirm)
                            // Cancel abandons the release. It dismisses the progress dialog,
                            // returns to mainFragment, and closes this prompt without animation.
                            leftListener = SimpleDialog.OnButtonClickListener {
                                dialog.dismiss()
                                NavHostFragment.findNavController(this@ReleaseFragment)
                                    .popBackStack(R.id.mainFragment, false)
                                it.dismissWithAnimation(false)
                            }
                            setRightTextColor(R.color.colorPrimary)
                            // Confirm calls submit on the view model and closes the prompt. Any
                            // new progress then comes back through this same observer.
                            rightListener = SimpleDialog.OnButtonClickListener {
                                viewModel.submit()
                                it.dismissWithAnimation(false)
                            }
                        }.show()
                    }

                    else -> Unit
                }
            },
        )
    }

    /**
     * This runs before any view exists, so the id and name are set before the observers are wired.
     * The program name is trimmed and then combined with the type by buildFileName.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.programId = navArgs.programId
        viewModel.programName = viewModel.buildFileName(navArgs.type, navArgs.programName.trim())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated with attachToRoot false, because the fragment manager attaches the
        // returned root itself.
        val binding = DataBindingUtil.inflate<FragmentReleaseBinding>(
            inflater,
            R.layout.fragment_release,
            container,
            false,
        )
        this.binding = binding
        return binding.root
    }

    /**
     * Clearing the flag on pause keeps the screen-on setting from lasting past this screen on the
     * shared activity window.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The screen stays awake while this fragment is resumed, for example during a long upload.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * This level value is passed to uploadMaterials for the regular material list and compared
         * with progress.errorCode on completion.
         */
        private const val oldLongLevel = 7

        /**
         * This level value is passed to uploadMaterials for the direct material list.
         */
        private const val newLevel = 2
    }

    /**
     * The id tells which chooser sent the pick: 1 sets the present type and 2 sets the present
     * mode. Any other id sets whether a start time is used, true only for position 0. For example,
     * id 3 with position 0 gives true, and position 1 gives false.
     */
    override fun onItemSelected(position: Int, text: String, id: Int) {
        when (id) {
            1 -> {
                viewModel.setPresentType(position)
            }

            2 -> {
                viewModel.setPresentMode(position)
            }

            else -> {
                viewModel.setUseStartTime(position == 0)
            }
        }
    }

    /**
     * Only the range is kept. The display text is ignored.
     */
    override fun onConfirm(range: TimeRange2, text: String) {
        viewModel.setTimeOfDay(range)
    }
}
