/*
 * Binds a ProgramItemViewModel to a program list row: a two-way check box, a thumbnail, the
 * approve state as text and colour, a resolution label, time, name and a shared or private label.
 * Two sources are observed, the thumbnail LiveData at local id 0 and the view model at local id 1.
 * onFieldChange routes their notices to onEntryChanged and onViewStateChanged, which set bits in
 * mDirtyFlags and return true only for ids that matter. executeBindings() takes and clears those
 * bits under the lock, recomputes only the values that depend on them, and then writes just the
 * matching views. The check box listener is attached only on the full pass that invalidateAll()
 * requests.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.Resolution;
import com.hikvision.ralrato.obj.ShareProperty;
import com.hikvision.ralrato.obj.dto.program.Program;
import com.hikvision.ralrato.obj.dto.program.ProgramResolution;
import com.hikvision.ralrato.widget.CenterCheckBox;

import app.base.ImageBindingHolder;
import app.base.ImageBindings;
import app.common.data.Result;
import app.program.list.ProgramItemViewModel;

/**
 * Bits in mDirtyFlags: 0x1 means the thumbnail LiveData changed, 0x2 the view model was replaced
 * or its field 0 changed, 0x4 its field 69 changed, and 0x8 is the full pass set by invalidateAll(). In executeBindings(),
 * mask 0xe covers the check box, 0xa the text fields, 0xb the thumbnail and 0xf any work.
 */
public class ProgramItemBinding extends CheckableItemBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps list_item and divider to slots 8 and 9, which match the CardView and View casts in the
     * private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Writes the check box state back into the view model
    public androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If the check box is toggled before any view model is set, only the widget changes
            // and nothing is written back.
            boolean checked = ProgramItemBinding.this.checkBox.isChecked();
            ProgramItemViewModel viewModel = ProgramItemBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setChecked(checked);
            }
        }
    };
    public final FrameLayout rootLayout;
    public final TextView statusText;

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.list_item, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    // constructor function
    public ProgramItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the length of the bindings array, covering slots 0 through 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout
    private ProgramItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observables: the thumbnail LiveData at id 0 and the view model
        // at id 1.
        super(bindingComponent, root, 2,
                (CenterCheckBox) bindings[5],
                (View) bindings[9],
                (ImageView) bindings[1],
                (CardView) bindings[8],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[2]);
        // invalidateAll() at the end of the constructor replaces this with exactly 0x8.
        mDirtyFlags = -1L;

        // Data binding throws here when the component is null, and executeBindings() depends on
        // the component because it casts mBindingComponent to ImageBindingHolder to reach the
        // image loader.
        ensureBindingComponentIsNotNull(ImageBindings.class);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.footerView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setViewModel(ProgramItemViewModel viewModel) {
        // Local field id 1 must match case 1 of onFieldChange(int, Object, int), which routes to
        // onViewStateChanged.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * BR._all means the whole view model may have changed and reruns every dependent section,
     * while BR.checked sets 0x4 so that only the check box is rewritten; any other id returns
     * false and no rebind follows.
     */
    public final boolean onViewStateChanged(int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case BR.checked:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * A LiveData notice arrives as BR._all, and the 0x1 bit it sets is read only by the 0xb
     * thumbnail section.
     */
    public final boolean onEntryChanged(int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProgramItemViewModel viewModel = this.viewModel;
        boolean checkBoxChecked;
        String approveText;
        String time;
        String programName;
        String resolutionText;
        String shareText;
        Result<String> thumbnail;
        int approveColor;

        if ((dirtyFlags & 0xfL) != 0) {
            // For example, with flags 0x1 (a thumbnail update only) the 0xe test fails and checked
            // is not read, and the check box write below is skipped for the same mask.
            checkBoxChecked = (dirtyFlags & 0xeL) != 0 && viewModel != null ? viewModel.getChecked() : false;
            long modelFlags = dirtyFlags & 0xaL;
            if (modelFlags != 0) {
                boolean shared = true;
                Program program;
                if (viewModel != null) {
                    // The approve state goes through BindingAdapters twice, once to get a string
                    // resource id that the application resolves and once to get the colour used
                    // for titleView.
                    approveText = viewModel.getApplication().getString(common.binding.BindingAdapters.approveStateText(viewModel.getProgram().getApproveState()));
                    time = viewModel.getTime();
                    approveColor = common.binding.BindingAdapters.approveStateColor(viewModel.getProgram().getApproveState());
                    program = viewModel.getProgram();
                    programName = viewModel.getName();
                    // For a self-defined resolution a width of 1920 and a height of 1080 give
                    // "1920*1080". For any other resolution the same sizes give the landscape
                    // string, because only a height strictly greater than the width picks
                    // portrait, so a square image also counts as landscape.
                    if (program.getResolution().getResolutionName() == Resolution.R_SELF_DEFINE) {
                        ProgramResolution resolution = viewModel.getProgram().getResolution();
                        resolutionText = resolution.getImageWidth() + "*" + resolution.getImageHeight();
                    } else {
                        ProgramResolution resolution = viewModel.getProgram().getResolution();
                        int imageHeight = resolution.getImageHeight();
                        int imageWidth = resolution.getImageWidth();
                        resolutionText = imageHeight > imageWidth
                                ? viewModel.getApplication().getString(R.string.kPortrait)
                                : viewModel.getApplication().getString(R.string.kLandscape);
                    }
                } else {
                    resolutionText = null;
                    program = null;
                    approveText = null;
                    time = null;
                    programName = null;
                    approveColor = 0;
                }
                // Only ShareProperty.PUBLIC counts as shared, so a null view model, a null program
                // or any other value shows the private string.
                if ((program != null ? program.getShareProperty() : null) != ShareProperty.PUBLIC) {
                    shared = false;
                }

                if (modelFlags != 0) {
                    if (shared) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // The string comes from statusText's resources, not from the view model's
                // application, so the label can still be resolved when the view model is null.
                shareText = statusText.getResources().getString(shared ? R.string.kShared : R.string.kPrivate);
            } else {
                resolutionText = null;
                shareText = null;
                approveText = null;
                time = null;
                programName = null;
                approveColor = 0;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                LiveData<Result<String>> thumbnailData;
                if (viewModel != null) {
                    // read viewModel.dataSource
                    thumbnailData = viewModel.getDataSource();
                } else {
                    thumbnailData = null;
                }
                // Registering at id 0 moves observation to the LiveData of the current view model,
                // and passing null ends it, so a replaced view model's thumbnail no longer sets
                // 0x1.
                updateLiveDataRegistration(0, thumbnailData);

                if (thumbnailData != null) {
                    // read viewModel.dataSource.getValue()
                    thumbnail = thumbnailData.getValue();
                } else {
                    thumbnail = null;
                }
            } else {
                thumbnail = null;
            }
        } else {
            approveColor = 0;
            thumbnail = null;
            resolutionText = null;
            shareText = null;
            approveText = null;
            time = null;
            programName = null;
            checkBoxChecked = false;
        }

        // 0xe covers a change to checked (0x4), a replaced view model (0x2) and the full pass
        // (0x8), but not a thumbnail update.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkBoxChecked);
        }
        // The inverse listener is attached only on the 0x8 pass, so normal rebinds do not replace
        // the check box listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null,
                    this.checkedChangeListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The cast relies on the binding component being an ImageBindingHolder, and the
            // constructor's ensureBindingComponentIsNotNull rules out a null component.
            ImageBindings imageBindings = ((ImageBindingHolder) this.mBindingComponent).bindings;
            ImageView iconView = this.iconView;
            imageBindings.loadImage(iconView, thumbnail,
                    ViewDataBinding.getDrawableFromResource(iconView, R.drawable.images_default), null);
        }
        // 0xa covers a replaced view model and the full pass, so a change to checked alone leaves
        // all the text views and the title colour as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, shareText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, approveText);
            this.titleView.setTextColor(approveColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, resolutionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerView, programName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 0x8 is enough, because every mask that executeBindings() tests
            // includes 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 must match the updateLiveDataRegistration and updateRegistration calls, and
        // any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onEntryChanged(fieldId);
            case 1:
                return onViewStateChanged(fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that this layout has no such
        // variable.
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ProgramItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
