package com.hikvision.ralrato.ui.program.editprogram

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.data.Result
import app.di.ScopeMarker
import app.error.ErrorMapper
import app.popup.PopupLauncher
import app.popup.item.SingleCheckedItem
import app.program.edit.EditFragmentDirections
import app.program.edit.EditProgramFragmentArgs
import app.program.edit.EditProgramViewModel
import app.program.edit.LoadStateObserver
import app.program.edit.PageResultHandler
import app.program.edit.SaveResultObserver
import app.program.edit.SaveResultObserver2
import app.program.edit.UploadProgressObserver
import app.util.createDialogPair
import app.util.createLoadingDialog
import app.util.hideKeyboard
import app.util.registerChosenPdfListener
import app.util.showToast
import com.hikvision.focsign.mobile.R
import app.ui.binding.FragmentEditBinding
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.ProgramType
import com.hikvision.ralrato.obj.dto.template.ScreenType
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.util.AutoClearedValue
import javax.inject.Inject
import unnamed.EditProgramObserver
import widget.dialog.SimpleDialog

class EditProgramFragment : Fragment(), ScopeMarker {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: EditProgramViewModel by viewModels { viewModelFactory }
    private var binding: FragmentEditBinding by AutoClearedValue(this)
    private val navArgs: EditProgramFragmentArgs by navArgs()

    private fun showExitConfirm() {
        activity?.hideKeyboard()
        val text = getString(
            if (viewModel.outsideProgramId != -1)
                R.string.kExitEditProgram
            else
                R.string.kExitCreateProgram
        )
        val left = getString(R.string.kCancel)
        val right = getString(R.string.kConfirm)
        val dialog = SimpleDialog(requireActivity())
        val textView = TextView(requireActivity())
        textView.setTextColor(resources.getColor(R.color.text_color_normal))
        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.textSize = 16F
        // Keep the view's default vertical padding and add 24dp on each side. At density 2.0 that
        // comes to 48px.
        val verticalPadding = textView.paddingTop
        val horizontalPadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, resources.displayMetrics).toInt()
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        dialog.setContentView(textView)
        dialog.leftText = left
        dialog.rightText = right
        dialog.leftClickListener = { }
        dialog.rightTextColor = R.color.colorPrimary
        // Only Confirm leaves the editor, and it navigates up without saving.
        dialog.rightClickListener = { findNavController().navigateUp() }
        dialog.show()
    }

    /**
     * A null page means no content exists yet, so this opens template selection with a program
     * built under the default name. Otherwise the target depends on connection mode, program type
     * and loadMode, so callers must set loadMode first.
     */
    fun navigateToPage(page: PageVo?) {
        if (page != null) {
            // In direct-connect mode both ids are -1, and only the inside program info and the
            // page are passed.
            if (viewModel.isDirectConnect) {
                val dest = EditFragmentDirections.actionToProgramContent(
                    insideId = -1,
                    outsideId = -1,
                    program = viewModel.insideProgramInfo,
                    page = page
                )
                findNavController().navigate(dest)
                return
            }
            val screenType: String
            val outsideId: Int
            // Double-sided programs take their id from outsideCount in Inside mode and from
            // outsideRevision otherwise. Single-sided programs use outsideProgramId and the screen
            // type "normal".
            if (viewModel.programType == ProgramType.DoubleSide) {
                if (viewModel.loadMode == EditProgramViewModel.LoadMode.Inside) {
                    outsideId = viewModel.outsideCount
                    screenType = "inSide"
                } else {
                    outsideId = viewModel.outsideRevision
                    screenType = "outSide"
                }
            } else {
                outsideId = viewModel.outsideProgramId
                screenType = "normal"
            }
            // An outsideProgramId of -1 marks a program being created; any other value marks an
            // existing one. The same test picks the exit prompt text.
            if (viewModel.outsideProgramId != -1) {
                val programInfo = viewModel.insideProgramInfo ?: viewModel.programInfo
                // A null program info here means the tap does nothing at all.
                if (programInfo != null) {
                    // With an empty snapshot, only the id is passed, and the chosen page is
                    // dropped even though it is non-null.
                    if (programInfo.programSnapshot.isNullOrEmpty()) {
                        val program = EditFragmentDirections.actionToProgramContent(
                            insideId = -1,
                            outsideId = outsideId,
                            program = null,
                            page = null
                        )
                        findNavController().navigate(program)
                    } else {
                        val insideProgram = viewModel.insideProgramInfo
                        // This mutates the shared insideProgramInfo in place before handing it on,
                        // so the type and screen strings stay on the view model's object
                        // afterwards.
                        insideProgram?.programType =
                            if (viewModel.programType != ProgramType.DoubleSide) "singleSide" else "doubleSide"
                        insideProgram?.screenType = screenType
                        val dest = EditFragmentDirections.actionToProgramContent(
                            insideId = -1,
                            outsideId = -1,
                            program = insideProgram,
                            page = page
                        )
                        findNavController().navigate(dest)
                    }
                }
            } else {
                // In this branch outsideProgramId is -1, so the destination gets -1 as outsideId
                // together with the program and page.
                val programId = viewModel.outsideProgramId
                val insideProgram = viewModel.insideProgramInfo
                insideProgram?.programType =
                    if (viewModel.programType != ProgramType.DoubleSide) "singleSide" else "doubleSide"
                insideProgram?.screenType = screenType
                val dest = EditFragmentDirections.actionToProgramContent(
                    insideId = -1,
                    outsideId = programId,
                    program = insideProgram,
                    page = page
                )
                findNavController().navigate(dest)
            }
        } else {
            findNavController().navigate(
                EditFragmentDirections.actionToChooseTemplate(
                    viewModel.buildProgramInfo(
                        getString(R.string.kProgramNameDefault)
                    )
                )
            )
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so each view recreation registers a fresh set
     * and drops the old one. The loading dialog is shared by the loading and both save-state
     * observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerChosenPdfListener("PROPERTY_TO_EDIT", PageResultHandler(this))
        val progressDialog = createLoadingDialog()
        showToast(R.string.kSelect)
        viewModel.loading.observe(viewLifecycleOwner, EditProgramObserver(0, progressDialog))
        viewModel.outsideReleaseResult.observe(viewLifecycleOwner, EditProgramObserver(1, this))
        viewModel.insideReleaseResult.observe(viewLifecycleOwner, SaveResultObserver(this))
        viewModel.insideSaveState.observe(
            viewLifecycleOwner, LoadStateObserver(
                this, progressDialog
            )
        )
        viewModel.outsideSaveState.observe(
            viewLifecycleOwner, SaveResultObserver2(
                this, progressDialog
            )
        )
        val (dialog, textView) = createDialogPair()
        // A new list is made per view and owned only by the upload-progress observer.
        val resourceItem = mutableListOf<Result.Error>()
        viewModel.uploadProgress.observe(
            viewLifecycleOwner, UploadProgressObserver(
                this, resourceItem, textView,
                dialog
            )
        )
        binding.viewModel = viewModel
        // The back button id comes from the ralrato R class, not the app's own R.
        binding.titleBar.findViewById<ImageView>(com.hikvision.ralrato.R.id.backButton).setOnClickListener {
            showExitConfirm()
        }
        // Because the callback is bound to the view lifecycle, it stops intercepting back once the
        // view is gone. System back and the title-bar button both go through the confirm prompt.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            showExitConfirm()
        }
        // Only failures are acted on here; a successful load is not handled by this observer.
        viewModel.loadResult.observe(viewLifecycleOwner, Observer {
            (it as? Result.Error)?.let { error ->
                ErrorMapper.showError(this, error)
            }
        })
    }

    /**
     * Loading happens in onCreate rather than in a view callback, so returning from a page editor
     * rebuilds the view without reloading. A null program name becomes "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.load(
            navArgs.id,
            navArgs.firstScreenProgramNo,
            navArgs.secondScreenProgramNo,
            navArgs.programType.orEmpty(),
            navArgs.programName.orEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.widthText.addTextChangedListener(object: TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Accepted widths are 20..3840 inclusive. Empty or non-numeric text gives null,
                // which is never in the range, so it turns red. This only recolours the text and
                // does not block input.
                if (s.toString().toIntOrNull() in (20..3840)) {
                    binding.widthText.setTextColor(resources.getColor(R.color.guide_text_color_gray))
                } else {
                    binding.widthText.setTextColor(resources.getColor(R.color.color_red))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        binding.editText.addTextChangedListener(object: TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Values must be 10..2160 inclusive. Non-numeric text is shown red in the same
                // way.
                if (s.toString().toIntOrNull() in (10..2160)) {
                    binding.editText.setTextColor(resources.getColor(R.color.guide_text_color_gray))
                } else {
                    binding.editText.setTextColor(resources.getColor(R.color.color_red))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        binding.repeatItem.setOnClickListener {
            hideKeyboard()
            val items = listOf(
                SingleCheckedItem(
                    ProgramType.SingleSide,
                    getString(R.string.kSingleScreen),
                    viewModel.programType == ProgramType.SingleSide
                ),
                SingleCheckedItem(
                    ProgramType.DoubleSide,
                    getString(R.string.kDoubleScreen),
                    viewModel.programType == ProgramType.DoubleSide
                )
            )
            // The program type changes as soon as it is picked, with no confirmation, unlike the
            // screen type.
            PopupLauncher.showPickerDialog(
                requireContext(),
                getString(R.string.kProgramType),
                items
            ) { type, _ ->
                viewModel.programType = type
            }
        }
        binding.sizeItem.setOnClickListener {
            hideKeyboard()
            val items = listOf(
                SingleCheckedItem(
                    ShareProperty.PRIVATE,
                    getString(R.string.kPrivate),
                    viewModel.shareProperty == ShareProperty.PRIVATE
                ),
                SingleCheckedItem(
                    ShareProperty.PUBLIC,
                    getString(R.string.kShared),
                    viewModel.shareProperty == ShareProperty.PUBLIC
                )
            )
            PopupLauncher.showPickerDialog(
                requireContext(),
                getString(R.string.kSharedProperty),
                items
            ) { property, _ ->
                viewModel.shareProperty = property
            }
        }
        binding.contentItem.setOnClickListener {
            hideKeyboard()
            val items = listOf(
                SingleCheckedItem(
                    ScreenType.Vertical,
                    getString(R.string.kPortrait),
                    viewModel.screenType == ScreenType.Vertical
                ),
                SingleCheckedItem(
                    ScreenType.Horizontal,
                    getString(R.string.kLandscape),
                    viewModel.screenType == ScreenType.Horizontal
                ),
                SingleCheckedItem(
                    ScreenType.SelfDefine,
                    getString(R.string.kCustom),
                    viewModel.screenType == ScreenType.SelfDefine
                )
            )
            PopupLauncher.showPickerDialog(
                requireContext(),
                getString(R.string.kScreenSize),
                items
            ) { type, _ ->
                if (viewModel.screenType != type) {
                    val tips = getString(R.string.kChangeProgramTypeTips)
                    val left = getString(R.string.kCancel)
                    val right = getString(R.string.kConfirm)
                    val dialog = SimpleDialog(requireActivity())
                    val textView = TextView(requireActivity())
                    textView.setTextColor(resources.getColor(R.color.text_color_normal))
                    textView.text = tips
                    textView.gravity = Gravity.CENTER
                    textView.textSize = 16F
                    val verticalPadding = textView.paddingTop
                    val horizontalPadding =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, resources.displayMetrics)
                            .toInt()
                    textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    dialog.setContentView(textView)
                    dialog.leftText = left
                    dialog.rightText = right
                    dialog.leftClickListener = { }
                    dialog.rightTextColor = R.color.colorPrimary
                    dialog.rightClickListener = { viewModel.screenType = type }
                    dialog.show()
                }
            }
        }
        binding.durationItem.setOnClickListener {
            hideKeyboard()
            // loadMode has to be set before navigateToPage, because for double-sided programs it
            // picks both the outsideId value and the "inSide"/"outSide" screen type.
            viewModel.loadMode = EditProgramViewModel.LoadMode.Outside
            navigateToPage(viewModel.outsidePage)
        }
        binding.typeItem.setOnClickListener {
            hideKeyboard()
            viewModel.loadMode = EditProgramViewModel.LoadMode.Inside
            navigateToPage(viewModel.insidePage)
        }
        binding.dateItem.setOnClickListener {
            hideKeyboard()
            // When the custom size is not valid, the tap is silently ignored and loadMode stays
            // unchanged.
            if (viewModel.selfDefineValid) {
                viewModel.loadMode = EditProgramViewModel.LoadMode.Normal
                navigateToPage(viewModel.currentPage)
            }
        }
        binding.button.setOnClickListener { viewModel.release() }
        binding.hintText.setOnClickListener { viewModel.saveOutside() }
        binding.switchView.setOnClickListener { viewModel.isInsideMode = !viewModel.isInsideMode }
        binding.errorText.setOnClickListener { viewModel.switchOutAndInsideContent() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The editor's view model, for the observers and listeners that act on it.
     */
    fun getViewModel(): EditProgramViewModel = viewModel

    companion object {
        @JvmStatic
        fun getViewModelOf(fragment: EditProgramFragment): EditProgramViewModel = fragment.viewModel
    }
}
