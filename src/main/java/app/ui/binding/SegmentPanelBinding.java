/*
 * Abstract data-binding base that holds the shared views of a panel with a segment control, title
 * text and action button. Setting the SelectMaterialViewModel is left to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.material.select.SelectMaterialViewModel;

import com.hikvision.ralrato.widget.RalratoSegmentControl;
import com.hikvision.ralrato.widget.SimpleTitleBar;

public abstract class SegmentPanelBinding extends ViewDataBinding {

    public final Space spaceView;
    public final FrameLayout frameContainer;
    public final Button actionButton;
    public final RalratoSegmentControl segmentControl;
    public final TextView titleText;
    public SelectMaterialViewModel pageState;

    public SegmentPanelBinding(Object bindingComponent, View root, int localFieldCount,
            Space spaceView, FrameLayout frameContainer, Button actionButton,
            FragmentContainerView contentContainerView, RalratoSegmentControl segmentControl,
            TextView titleText, SimpleTitleBar simpleTitleBar) {
        // localFieldCount tells the library how many observer slots the subclass will register.
        super(bindingComponent, root, localFieldCount);
        this.spaceView = spaceView;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
        this.segmentControl = segmentControl;
        this.titleText = titleText;
    }

    /**
     * Subclasses decide how a new page state is stored and which views it rebinds.
     */
    public abstract void setPageState(SelectMaterialViewModel pageState);

}
