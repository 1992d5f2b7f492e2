/*
 * Abstract binding for the schedule content screen. It holds an edit text button, a
 * DragFrameLayout, add and delete floating buttons and a LockableNestedScrollView. The static
 * inflate method creates the concrete binding from the layout, and a SchedulePlayViewModel is
 * bound through the subclass's setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.schedule.search.SchedulePlayViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.widget.DragFrameLayout;
import com.hikvision.ralrato.widget.LockableNestedScrollView;
import com.hikvision.ralrato.widget.SimpleTitleBar;

/**
 * DataBinding for schedule_content_fragment.xml.
 */
public abstract class ScheduleContentBinding extends ViewDataBinding {
  public final TextView editButton;
  public final DragFrameLayout dragLayout;
  public final FloatingActionButton addButton;
  public final FloatingActionButton deleteButton;
  public final LockableNestedScrollView scrollView;
  /**
   * searchBar and titleBar are accepted but not stored, so neither can be reached through this
   * binding.
   */
  public ScheduleContentBinding(Object bindingComponent, View root, int localFieldCount
      , TextView editButton
      , DragFrameLayout dragLayout
      , FloatingActionButton addButton
      , FloatingActionButton deleteButton
      , LinearLayout searchBar
      , LockableNestedScrollView scrollView
      , SimpleTitleBar titleBar
      ) {
    super(bindingComponent, root, localFieldCount);
    this.editButton = editButton;
    this.dragLayout = dragLayout;
    this.addButton = addButton;
    this.deleteButton = deleteButton;
    this.scrollView = scrollView;
  }

  /**
   * Starts null, and nothing in this class assigns it.
   */
  public SchedulePlayViewModel viewModel;
  public abstract void setViewModel(SchedulePlayViewModel viewModel);

  public static ScheduleContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true the inflated view is added
    // to root. Otherwise root only supplies layout params and may be null.
    return (ScheduleContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.schedule_content_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
