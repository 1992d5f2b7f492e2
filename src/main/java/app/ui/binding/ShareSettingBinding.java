/*
 * Binds a program's basic information form to a ProgramDetailViewModel: a name row, an orientation
 * row, a share row and a remark field. The whole container is shown only on tab 0. Name and remark
 * are two-way: titleListener and editListener copy edits into the model, and executeBindings
 * copies model values out. setViewModel, onNameChange and invalidateAll set bits in mDirtyFlags,
 * and executeBindings reads and clears them and updates only the views whose mask matches. The
 * input filters are created lazily, kept in fields and installed with the listeners on a full
 * rebind.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.base.TextItemViewBindings;
import app.filter.InputFilters;
import app.ui.program.detail.ProgramDetailViewModel;
import com.hikvision.focsign.mobile.BR;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.ShareProperty;
import com.hikvision.ralrato.widget.TwoTextItemView;

public class ShareSettingBinding extends TextItemEditBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  /**
   * titleView is the name row and typeView the orientation row. They are stored here because the
   * base constructor receives only container, input and textItem.
   */
  public final TwoTextItemView titleView;
  public final TwoTextItemView typeView;
  // cached filters
  public TextFilter textFilter;
  /**
   * Null until the first full rebind creates it, then reused on later full rebinds.
   */
  public ContentFilter contentFilter;
  /**
   * Copies the name row's text into the model as the program name after each edit, casting it to
   * String. With a null model the edit is dropped.
   */
  public androidx.databinding.InverseBindingListener titleListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      final CharSequence value = ShareSettingBinding.this.titleView.getText();
      final ProgramDetailViewModel viewModel = ShareSettingBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.setProgramName((String) value);
      }
    }
  };
  /**
   * Copies the remark field's text into the model. getTextString converts the CharSequence to a
   * String, or gives null when the text is null.
   */
  public androidx.databinding.InverseBindingListener editListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      final String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ShareSettingBinding.this.input);
      final ProgramDetailViewModel viewModel = ShareSettingBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.setRemark(value);
      }
    }
  };

  public ShareSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The layout has no includes and no id-only views, so both tables are null and mapBindings
    // fills five slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  // Receives the views found in the layout so they can be handed to the base binding first.
  private ShareSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the container, 4 the remark field and 3 the share row. Slots 1 and 2 are kept
    // below as titleView and typeView.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[0]
        , (AppCompatEditText) bindings[4]
        , (TwoTextItemView) bindings[3]
        );
    this.container.setTag(null);
    this.titleView = (TwoTextItemView) bindings[1];
    this.titleView.setTag(null);
    this.typeView = (TwoTextItemView) bindings[2];
    this.typeView.setTag(null);
    this.input.setTag(null);
    this.textItem.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets the first-bind bit 0x8 and requests a pass, so listeners and filters are installed on
    // the first executeBindings().
    invalidateAll();
  }

  @Override
  public void setViewModel(ProgramDetailViewModel viewModel) {
    // Registers the view model as observed field 0, so its property changes reach onFieldChange(int, Object,
    // int).
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x1 lies in the 0x9, 0xb and 0xd masks, so the next pass refreshes the name, orientation,
      // remark, visibility and share text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * BR._all counts as a new model (0x1). currentTab sets 0x2, which affects only the visibility
   * mask 0xb. shareProperty sets 0x4, which affects only the share mask 0xd. Other properties
   * return false, so a change to the name or remark alone does not rebind through here.
   */
  public final boolean onNameChange(int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    if (fieldId == BR.currentTab) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    if (fieldId == BR.shareProperty) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock, so a change during the pass schedules
    // another one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ProgramDetailViewModel viewModel = this.viewModel;
    String orientationText;
    String shareText;
    String remark;
    String programName;
    boolean visible;
    // 0xf is set whenever any bit is dirty, including a full rebind.
    if ((dirtyFlags & 0xfL) != 0L) {
      // 0x9 means model replaced or full rebind. Only then are remark, orientation and name read.
      long modelDirty = dirtyFlags & 0x9L;
      if (modelDirty != 0L) {
        boolean portrait;
        if (viewModel != null) {
          remark = viewModel.getRemark();
          portrait = viewModel.isPortrait();
          programName = viewModel.getProgramName();
        } else {
          remark = null;
          programName = null;
          portrait = false;
        }
        if (modelDirty != 0L) {
          dirtyFlags |= portrait ? 0x80L : 0x40L;
        }
        Resources resources;
        int textId;
        // A portrait model gives kPortrait. Anything else, including a null model, gives
        // kLandscape.
        if (portrait) {
          resources = typeView.getResources();
          textId = R.string.kPortrait;
        } else {
          resources = typeView.getResources();
          textId = R.string.kLandscape;
        }
        orientationText = resources.getString(textId);
      } else {
        remark = null;
        orientationText = null;
        programName = null;
      }
      // The container shows only on tab 0. Example: currentTab is 1 and flag 0x2 is set, so 0x2 &
      // 0xb is nonzero and 1 != 0, and visible is false. A null model counts as tab 0, so the
      // container is shown.
      visible = (dirtyFlags & 0xbL) != 0L && (viewModel != null ? viewModel.getCurrentTab() : 0) == 0;
      long shareDirty = dirtyFlags & 0xdL;
      if (shareDirty != 0L) {
        // Only PRIVATE reads as private. PUBLIC, any other value, or a null model or property
        // reads as shared.
        boolean isPrivate = (viewModel != null ? viewModel.getShareProperty() : null) == ShareProperty.PRIVATE;
        if (shareDirty != 0L) {
          dirtyFlags |= isPrivate ? 0x20L : 0x10L;
        }
        shareText = this.textItem.getResources().getString(isPrivate ? R.string.kPrivate : R.string.kShared);
      } else {
        shareText = null;
      }
    } else {
      programName = null;
      orientationText = null;
      remark = null;
      shareText = null;
      visible = false;
    }
    if ((dirtyFlags & 0xbL) != 0L) {
      common.binding.BindingAdapters.setVisible(this.container, visible);
    }
    if ((dirtyFlags & 0x9L) != 0L) {
      TextItemViewBindings.setText(this.titleView, programName);
      TextItemViewBindings.setText(this.typeView, orientationText);
      // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
      // echoing back the remark editListener just stored does not reset it.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, remark);
    }
    // This runs only on the first bind after invalidateAll(). The filters are cached in fields, so a later invalidateAll()
    // reuses the same instances.
    if ((dirtyFlags & 0x8L) != 0L) {
      TextItemViewBindings.setOnTextChanged(this.titleView, titleListener);
      TwoTextItemView titleItem = this.titleView;
      TextFilter titleFilter = textFilter;
      if (titleFilter == null) {
        titleFilter = new TextFilter();
        textFilter = titleFilter;
      }
      // TextFilter goes on the name row and ContentFilter on the remark field.
      TextItemViewBindings.setFilter(titleItem, titleFilter);
      AppCompatEditText editText = this.input;
      ContentFilter inputFilter = contentFilter;
      if (inputFilter == null) {
        inputFilter = new ContentFilter();
        contentFilter = inputFilter;
      }
      common.binding.BindingAdapters.setInputFilter(editText, inputFilter);
      // Only the change listener is given. The three null callbacks add no other watchers, and
      // editListener runs on each text change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, editListener);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      // textItem is the share row. It updates on a model change, a shareProperty change or a full
      // rebind.
      TextItemViewBindings.setText(this.textItem, shareText);
    }
  }

  /**
   * Only this binding's flags count, because the layout has no included layouts.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x8. Every mask tested in executeBindings() includes 0x8, so a full
      // rebind follows.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Only local field 0, the model registered in setViewModel, is observed. Other ids return false,
   * and fieldId alone decides the bits.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    ProgramDetailViewModel viewModel = (ProgramDetailViewModel) object;
    return onNameChange(fieldId);
  }

  /**
   * Ignores start, end, dstart and dend and passes only the incoming text and the current content
   * to InputFilters, so what is kept depends only on that helper. Installed on the remark field.
   */
  public static class ContentFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      return InputFilters.limitBytes64Special(source, dest);
    }
  }

  /**
   * Like ContentFilter it ignores the range arguments, but it delegates to InputFilters.filterAll.
   * Installed on the name row.
   */
  public static class TextFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      return InputFilters.filterAll(source, dest);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true only for BR.viewModel. A value of another type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.hikvision.focsign.mobile.BR.viewModel == variableId) {
            setViewModel((ProgramDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
