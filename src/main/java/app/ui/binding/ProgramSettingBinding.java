/*
 * Binds an EditProgramViewModel to the program-setting form. Property changes on the model set
 * bits in mDirtyFlags, and executeBindings() then calls only the getters whose bits are dirty and
 * pushes the results into the title bar, item views, switch, button and edit texts. Four
 * InverseBindingListener fields carry edits the other way: they copy text from the height,
 * remarks, name and width fields back into the model. The constructor maps the 20 views and calls
 * invalidateAll(), so the first pass updates every view and installs the text watchers and input
 * filters once. Until a model is set, every binding receives null, false or 0.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.ShareProperty;
import com.hikvision.ralrato.obj.dto.program.ProgramType;
import com.hikvision.ralrato.obj.dto.template.ScreenType;
import com.hikvision.ralrato.widget.SimpleTitleBar;
import com.hikvision.ralrato.widget.StaticSwitch;
import com.hikvision.ralrato.widget.TwoTextItemView;

import hik.pm.widget.text.edittext.ResetEditText;

import app.base.TextItemViewBindings;
import app.program.edit.EditProgramViewModel;
import app.filter.InputFilters;

public class ProgramSettingBinding extends FragmentEditBinding {

    /**
     * No include tags are in this layout, so mapBindings has no nested bindings to create.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by their id instead of a binding tag; mapBindings stores them at indices 17 to
     * 19, after the tagged views at 0 to 16.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wide, 17);
        sViewsWithIds.put(R.id.height, 18);
        sViewsWithIds.put(R.id.switchTv, 19);
    }

    /**
     * A container at index 13 that the superclass does not hold; its visibility follows the same
     * outsideItemsShown value as typeItem and durationItem.
     */
    public final LinearLayout mboundView13;

    /**
     * Remarks field at index 15: it shows programRemarks, passes input through TextInputFilter and
     * writes edits back through inputEditListener.
     */
    public final AppCompatEditText mInputEdit;

    /**
     * Created lazily on the first full pass and reused, so the name field keeps one filter
     * instance.
     */
    public SpecialCharInputFilter mSymbolFilter;

    public TextInputFilter mTextFilter;

    /**
     * Runs when editText's text changes, via the watcher installed in the first pass, and stores
     * the text as selfDefineHeight. With no model set, the edit is dropped and not stored.
     */
    public androidx.databinding.InverseBindingListener editTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String viewmodelSelfDefineHeightJavaLangObjectNull = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // viewModel
            EditProgramViewModel viewModel = ProgramSettingBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setSelfDefineHeight(((java.lang.String) (viewmodelSelfDefineHeightJavaLangObjectNull)));
            }
        }
    };

    /**
     * Copies the remarks text into programRemarks. Only a full invalidation or a model replacement
     * pushes remarks back into the view, because programRemarks has no dirty bit of its own.
     */
    public androidx.databinding.InverseBindingListener inputEditListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String viewmodelProgramRemarksJavaLangObjectNull = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mInputEdit);
            // viewModel
            EditProgramViewModel viewModel = ProgramSettingBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setProgramRemarks(((java.lang.String) (viewmodelProgramRemarksJavaLangObjectNull)));
            }
        }
    };

    /**
     * Registered through TextItemViewBindings.setOnTextChanged rather than a TextWatcher because
     * timeItem is a TwoTextItemView. The cast below requires getText() to yield a String or null.
     */
    public androidx.databinding.InverseBindingListener timeItemListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            CharSequence viewmodelProgramNameJavaLangObjectNull = timeItem.getText();
            // viewModel
            EditProgramViewModel viewModel = ProgramSettingBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setProgramName(((java.lang.String) (viewmodelProgramNameJavaLangObjectNull)));
            }
        }
    };

    /**
     * Stores widthEdit's text as selfDefineWidth; it pairs with editTextListener for the height of
     * a self-defined screen.
     */
    public androidx.databinding.InverseBindingListener widthEditListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String viewmodelSelfDefineWidthJavaLangObjectNull = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(widthEdit);
            // viewModel
            EditProgramViewModel viewModel = ProgramSettingBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setSelfDefineWidth(((java.lang.String) (viewmodelSelfDefineWidthJavaLangObjectNull)));
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 20-slot array from the binding tags and the ids in
     * sViewsWithIds; the private constructor then hands out the slots by index.
     */
    public ProgramSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProgramSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 means only the view model (local field 0) is observed. The
        // casts must follow the parameter order of FragmentEditBinding's constructor, so a layout
        // change that moves a view requires updating both places.
        super(bindingComponent, root, 1
                , (Button) bindings[16]
                , (StaticSwitch) bindings[10]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[18]
                , (ResetEditText) bindings[8]
                , (TwoTextItemView) bindings[12]
                , (TwoTextItemView) bindings[11]
                , (TwoTextItemView) bindings[14]
                , (TwoTextItemView) bindings[3]
                , (TwoTextItemView) bindings[4]
                , (TextView) bindings[2]
                , (TwoTextItemView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TwoTextItemView) bindings[9]
                , (TextView) bindings[19]
                , (SimpleTitleBar) bindings[1]
                , (LinearLayout) bindings[17]
                , (ResetEditText) bindings[7]);
        // Tags were used only to locate views during mapping; clearing them leaves the views' tags
        // free for other code.
        this.button.setTag(null);
        this.switchView.setTag(null);
        this.container.setTag(null);
        this.editText.setTag(null);
        this.typeItem.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mInputEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[15];
        this.mInputEdit.setTag(null);
        this.durationItem.setTag(null);
        this.dateItem.setTag(null);
        this.timeItem.setTag(null);
        this.repeatItem.setTag(null);
        this.hintText.setTag(null);
        this.contentItem.setTag(null);
        this.contentLayout.setTag(null);
        this.sizeItem.setTag(null);
        this.titleBar.setTag(null);
        this.widthEdit.setTag(null);
        // Lets the binding be found again from its root view through the data binding library's
        // lookup.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the first-pass bit so the first executeBindings() fills every view and attaches the
        // listeners.
        this.invalidateAll();
    }


    /**
     * Bit layout: 0x1 means the view model was replaced or all its properties changed. 0x2 to
     * 0x8000 hold one bit per observed fieldId (see onChangeViewModel). 0x10000 marks the first
     * full pass. The initial -1 is replaced with 0x10000 by invalidateAll() at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setViewModel(EditProgramViewModel viewModel) {
        // Stops observing the previous model and observes this one as local field 0, so its
        // property notifications later arrive in onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is part of every mask in executeBindings(), so replacing the view model rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself; requestRebind then schedules
        // executeBindings() instead of running it at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only observed object is local field 0, the view model, so any other id needs no
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        EditProgramViewModel changedViewModel = (EditProgramViewModel) object;
        return onChangeViewModel(fieldId);
    }

    /**
     * Maps each observed fieldId to its own bit. For example, 81 maps to 0x2, and together with
     * 0x1 and 0x10000 this forms the title mask 0x10003. fieldId 0 sets 0x1 and so dirties every
     * view. Unknown ids return false and schedule nothing. The next free bit, 0x20000, is already
     * used locally in executeBindings(), so a new property cannot simply take it.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.resolutionValid) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.programName) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.dualSide) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.programType) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.screenType) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.selfDefineWidth) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.selfDefineHeight) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.shareProperty) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.insideMode) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.outsideProgram) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.showReleaseButton) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.editing) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.inside) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.inputViewEnabled) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Returning false tells the base class that nothing changed that this binding shows, so no
        // rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock. A change that arrives while this pass runs sets
        // fresh bits and causes another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        EditProgramViewModel viewModel = ProgramSettingBinding.this.viewModel;
        boolean viewModelNotInsideMode;
        int viewModelOutsidePageStatusRes;
        String viewModelSelfDefineWidth;
        String viewModelShareText;
        int viewModelScreenTypeRes;
        boolean isViewModelModeSelfDefine;
        boolean viewModelInsideMode;
        boolean viewModelInsideEditable;
        String viewModelSelfDefineHeight;
        boolean viewModelResolutionValid;
        String viewModelProgramRemarks;
        int viewModelCurrentPageStatusRes;
        String viewModelTitle;
        boolean viewModelHcpDualSide;
        String viewModelProgramName;
        int viewModelInsideOutsideRes;
        String viewModelScreenCountText;

        // 0x1ffff covers bits 0x1 to 0x10000, which are all the bits onChangeViewModel and invalidateAll() can
        // set.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each read is guarded by its own mask: its property bit plus 0x1 and 0x10000. For
            // example, a selfDefineWidth change sets 0x80, and 0x80 & 0x10081 is nonzero, so only
            // the width is read again.
            if (((dirtyFlags & 0x10081L) != 0) && (viewModel != null)) {
                viewModelSelfDefineWidth = viewModel.getSelfDefineWidth();
            } else {
                viewModelSelfDefineWidth = null;
            }
            if (((dirtyFlags & 0x14001L) != 0) && (viewModel != null)) {
                viewModelInsideOutsideRes = viewModel.getInsideOutsideRes();
            } else {
                viewModelInsideOutsideRes = 0;
            }
            // No model check guards getScreenTypeRes; with a null model it receives a null mode,
            // and isViewModelModeSelfDefine becomes false, which hides contentLayout.
            if (((dirtyFlags & 0x10041L) != 0)) {
                // read viewModel.screenType
                ScreenType viewModelMode = viewModel != null ? viewModel.getScreenType() : null;
                viewModelScreenTypeRes = EditProgramViewModel.Companion.getScreenTypeRes(viewModelMode);
                isViewModelModeSelfDefine = (viewModelMode) == (ScreenType.SelfDefine);
            } else {
                viewModelScreenTypeRes = 0;
                isViewModelModeSelfDefine = false;
            }
            // Any value other than ShareProperty.PUBLIC, including null, shows the kPrivate
            // string.
            if (((dirtyFlags & 0x10201L) != 0)) {
                // read viewModel.shareProperty == ShareProperty.PUBLIC
                boolean isViewModelPublic = (viewModel != null ? viewModel.getShareProperty() : null) == ShareProperty.PUBLIC;
                if (isViewModelPublic) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
                Resources resources = sizeItem.getResources();
                viewModelShareText = resources.getString(isViewModelPublic ? R.string.kShared : R.string.kPrivate);
            } else {
                viewModelShareText = null;
            }
            // The mask also contains showReleaseButton's bit 0x1000. Changing that property
            // therefore re-reads insideMode and recomputes the visibility of the outside items,
            // although its own value is never read here.
            if (((dirtyFlags & 0x11401L) != 0)) {
                viewModelInsideMode = viewModel != null && viewModel.isInsideMode();
                viewModelNotInsideMode = !viewModelInsideMode;
                // 0x40000 marks that isDoubleSideEditing has to be read below
                if (viewModelNotInsideMode) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            } else {
                viewModelInsideMode = false;
                viewModelNotInsideMode = false;
            }
            if (((dirtyFlags & 0x10801L) != 0) && (viewModel != null)) {
                viewModelOutsidePageStatusRes = viewModel.getOutsidePageStatusRes();
            } else {
                viewModelOutsidePageStatusRes = 0;
            }
            // inputViewEnabled (0x8000) triggers this read, but the value shown comes from
            // isInsideEditable().
            if (((dirtyFlags & 0x18001L) != 0) && (viewModel != null)) {
                viewModelInsideEditable = viewModel.isInsideEditable();
            } else {
                viewModelInsideEditable = false;
            }
            if (((dirtyFlags & 0x10101L) != 0) && (viewModel != null)) {
                viewModelSelfDefineHeight = viewModel.getSelfDefineHeight();
            } else {
                viewModelSelfDefineHeight = null;
            }
            if (((dirtyFlags & 0x10005L) != 0) && (viewModel != null)) {
                viewModelResolutionValid = viewModel.isResolutionValid();
            } else {
                viewModelResolutionValid = false;
            }
            // The mask has no property bit, only 0x1 and 0x10000, so a programRemarks notification
            // from the model alone does not refresh the field.
            if (((dirtyFlags & 0x10001L) != 0) && (viewModel != null)) {
                viewModelProgramRemarks = viewModel.getProgramRemarks();
            } else {
                viewModelProgramRemarks = null;
            }
            if (((dirtyFlags & 0x12001L) != 0) && (viewModel != null)) {
                viewModelCurrentPageStatusRes = viewModel.getCurrentPageStatusRes();
            } else {
                viewModelCurrentPageStatusRes = 0;
            }
            if (((dirtyFlags & 0x10003L) != 0) && (viewModel != null)) {
                viewModelTitle = viewModel.getTitle();
            } else {
                viewModelTitle = null;
            }
            // The dualSide bit 0x10 drives isHcpDualSide(), which decides whether repeatItem is
            // shown.
            if (((dirtyFlags & 0x10011L) != 0) && (viewModel != null)) {
                viewModelHcpDualSide = viewModel.isHcpDualSide();
            } else {
                viewModelHcpDualSide = false;
            }
            if (((dirtyFlags & 0x10009L) != 0) && (viewModel != null)) {
                viewModelProgramName = viewModel.getProgramName();
            } else {
                viewModelProgramName = null;
            }
            // With a null model or any type other than SingleSide, the text is kDoubleScreen.
            if (((dirtyFlags & 0x10021L) != 0)) {
                // read viewModel.programType == ProgramType.SingleSide
                boolean isViewModelSingleSide = (viewModel != null ? viewModel.getProgramType() : null) == ProgramType.SingleSide;
                if (isViewModelSingleSide) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
                viewModelScreenCountText = repeatItem.getResources()
                        .getString(isViewModelSingleSide ? R.string.kSingleScreen : R.string.kDoubleScreen);
            } else {
                viewModelScreenCountText = null;
            }
        } else {
            // Reached only when no bit in 0x1ffff is set. Every view update below tests a mask
            // inside that range, so these defaults never reach a view.
            viewModelInsideMode = false;
            viewModelResolutionValid = false;
            viewModelSelfDefineHeight = null;
            viewModelCurrentPageStatusRes = 0;
            viewModelProgramRemarks = null;
            viewModelInsideOutsideRes = 0;
            viewModelInsideEditable = false;
            viewModelOutsidePageStatusRes = 0;
            viewModelNotInsideMode = false;
            viewModelProgramName = null;
            viewModelHcpDualSide = false;
            viewModelScreenCountText = null;
            viewModelScreenTypeRes = 0;
            isViewModelModeSelfDefine = false;
            viewModelShareText = null;
            viewModelTitle = null;
            viewModelSelfDefineWidth = null;
        }
        // read viewModel.isDoubleSideEditing
        boolean viewModelIsDoubleSideEditing = ((dirtyFlags & 0x40000L) != 0) && (viewModel != null) ? viewModel.isDoubleSideEditing() : false;
        boolean outsideItemsShown;
        // The items are shown only when insideMode is false and isDoubleSideEditing is true. For
        // example, insideMode=false with editing=true shows them, and insideMode=true hides them
        // whatever the editing flag is.
        if ((dirtyFlags & 0x11401L) != 0) {
            outsideItemsShown = viewModelNotInsideMode ? viewModelIsDoubleSideEditing : false;
        } else {
            outsideItemsShown = false;
        }

        // batch finished

        if ((dirtyFlags & 0x10005L) != 0) {
            // The confirm button and hintText follow the same flag, so a valid resolution both
            // enables the button and shows the hint.
            button.setEnabled(viewModelResolutionValid);
            common.binding.BindingAdapters.setVisible(hintText, viewModelResolutionValid);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            // The switch shows insideMode; its mask 0x10401 leaves out 0x1000, so a
            // showReleaseButton change does not touch it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelInsideMode);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(editText, viewModelSelfDefineHeight);
        }
        // Only invalidateAll() sets 0x10000, so listeners and filters are installed on the first pass and not
        // on later rebinds.
        if (((dirtyFlags & 0x10000L) != 0)) {
            // The watchers get only the inverse listener, with no before, on or after callbacks,
            // so each text change just copies the text into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(editText, null, null, null, editTextListener);
            TextInputFilter textFilter = mTextFilter;
            if (textFilter == null) {
                textFilter = new TextInputFilter();
                mTextFilter = textFilter;
            }
            // The filter is attached before the watcher, so the listener copies text that has
            // already been filtered.
            common.binding.BindingAdapters.setInputFilter(mInputEdit, textFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mInputEdit, null, null, null, inputEditListener);
            SpecialCharInputFilter symbolFilter = mSymbolFilter;
            if (symbolFilter == null) {
                symbolFilter = new SpecialCharInputFilter();
                mSymbolFilter = symbolFilter;
            }
            // The program name is filtered by InputFilters.limitBytes64Special before
            // timeItemListener writes it to the model.
            TextItemViewBindings.setFilter(timeItem, symbolFilter);
            TextItemViewBindings.setOnTextChanged(timeItem, timeItemListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(widthEdit, null, null, null, widthEditListener);
        }
        // The editing bit 0x2000 selects this update, which shows the currentPageStatusRes string
        // on typeItem.
        if ((dirtyFlags & 0x12001L) != 0) {
            TextItemViewBindings.setTextRes(typeItem, viewModelCurrentPageStatusRes);
        }
        if ((dirtyFlags & 0x11401L) != 0) {
            common.binding.BindingAdapters.setVisible(typeItem, outsideItemsShown);
            common.binding.BindingAdapters.setVisible(mboundView13, outsideItemsShown);
            common.binding.BindingAdapters.setVisible(durationItem, outsideItemsShown);
        }
        if ((dirtyFlags & 0x10001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mInputEdit, viewModelProgramRemarks);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            TextItemViewBindings.setTextRes(durationItem, viewModelOutsidePageStatusRes);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            TextItemViewBindings.setTextRes(dateItem, viewModelInsideOutsideRes);
        }
        // dateItem's text follows insideOutsideRes (bit 0x4000), while its visibility follows
        // inputViewEnabled (bit 0x8000).
        if ((dirtyFlags & 0x18001L) != 0) {
            common.binding.BindingAdapters.setVisible(dateItem, viewModelInsideEditable);
        }
        if ((dirtyFlags & 0x10009L) != 0) {
            TextItemViewBindings.setText(timeItem, viewModelProgramName);
        }
        if ((dirtyFlags & 0x10011L) != 0) {
            // repeatItem's visibility depends on dualSide, while its text depends on programType,
            // so each can change without touching the other.
            common.binding.BindingAdapters.setVisible(repeatItem, viewModelHcpDualSide);
        }
        if ((dirtyFlags & 0x10021L) != 0) {
            TextItemViewBindings.setText(repeatItem, viewModelScreenCountText);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            TextItemViewBindings.setTextRes(contentItem, viewModelScreenTypeRes);
            // contentLayout, which holds the width and height fields, is visible only for
            // ScreenType.SelfDefine.
            common.binding.BindingAdapters.setVisible(contentLayout, isViewModelModeSelfDefine);
        }
        if ((dirtyFlags & 0x10201L) != 0) {
            TextItemViewBindings.setText(sizeItem, viewModelShareText);
        }
        // Only this block uses the title bit 0x2, so a title change updates just the title bar.
        if ((dirtyFlags & 0x10003L) != 0) {
            titleBar.setTitle(viewModelTitle);
        }
        if ((dirtyFlags & 0x10081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(widthEdit, viewModelSelfDefineWidth);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the initial -1 that stands until
            // invalidateAll() replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which still rebinds everything because 0x10000 appears in
            // every mask that executeBindings() tests.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class TextInputFilter implements InputFilter {

        /**
         * Ignores the start, end, dstart and dend range and passes only source and dest; under the
         * InputFilter contract a null return accepts the input as typed.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return InputFilters.filterAll(source, dest);
        }
    }
    public static class SpecialCharInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Same shape as TextInputFilter but delegates to limitBytes64Special; it is used only
            // on the program name item.
            return InputFilters.limitBytes64Special(source, dest);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows this
        // layout has no such variable. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((EditProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
