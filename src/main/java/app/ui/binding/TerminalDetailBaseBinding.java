/*
 * An abstract layer over ScreenSettingBinding that TerminalDetailBinding fills with views. Its one
 * constructor takes thirty views and forwards them, in the same order, to the base constructor
 * together with the binding component, root and local field count. It then stores each view in a
 * public final field of its own. Nothing here tags, observes or binds a view, so all binding logic
 * lives in the subclass and the base.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of TerminalDetailBinding (fragment_direct_connect_terminal). The screen-setting base
 * holds the views under its own names, which the fragment reads; this class holds the same views
 * again under the names TerminalDetailBinding binds them by (what each shows), in the order of
 * the views passed in. resolutionItem and addressText name other views than the base's fields of
 * those names, which they hide here.
 */
public abstract class TerminalDetailBaseBinding extends ScreenSettingBinding {
    /**
     * The fields are declared in constructor-parameter order. They mix TwoTextItemView rows,
     * TextView buttons, three ImageViews, two StaticSwitch toggles, one BottomTabBar, one
     * ConstraintLayout and one plain View. Where the base declares a field of the same name, Java
     * picks the field by the reference's static type, so reading it through a ScreenSettingBinding
     * reference does not reach this one.
     */
    public final com.hikvision.ralrato.widget.TwoTextItemView resolutionItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView brightnessItem;
    public final TextView clearButton;
    public final com.hikvision.ralrato.widget.TwoTextItemView switchSpanItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView volumeSpanItem;
    public final ConstraintLayout deviceItem;
    public final TextView addressText;
    /**
     * This field is typed as a plain View, so callers get only View methods without a cast.
     */
    public final View divider;
    public final ImageView homeImage;
    public final ImageView previewImage;
    public final TextView stopButton;
    public final TextView operationText;
    public final TextView logExportButton;
    public final ImageView moreImage;
    public final TextView powerButton;
    public final com.hikvision.ralrato.widget.TwoTextItemView outputItem;
    public final TextView playButton;
    public final TextView playInfoText;
    public final TextView rebootButton;
    public final TextView resetButton;
    public final TextView scanText;
    public final com.hikvision.ralrato.widget.TwoTextItemView orientationItem;
    public final TextView searchText;
    public final TextView stopCharButton;
    public final com.hikvision.ralrato.widget.StaticSwitch switchEnabledSwitch;
    public final com.hikvision.ralrato.widget.BottomTabBar directConnectItem;
    public final TextView serialNoText;
    public final com.hikvision.ralrato.widget.TwoTextItemView timeZoneItem;
    public final com.hikvision.ralrato.widget.TwoTextItemView volumeItem;
    public final com.hikvision.ralrato.widget.StaticSwitch volumeSwitch;

    /**
     * The arguments are positional, and many share a type, such as TextView or TwoTextItemView.
     * Swapping two of them in a subclass call still compiles but binds each name to the wrong
     * view.
     */
    public TerminalDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.hikvision.ralrato.widget.TwoTextItemView resolutionItem,
            com.hikvision.ralrato.widget.TwoTextItemView brightnessItem,
            TextView clearButton,
            com.hikvision.ralrato.widget.TwoTextItemView switchSpanItem,
            com.hikvision.ralrato.widget.TwoTextItemView volumeSpanItem,
            ConstraintLayout deviceItem,
            TextView addressText,
            View divider,
            ImageView homeImage,
            ImageView previewImage,
            TextView stopButton,
            TextView operationText,
            TextView logExportButton,
            ImageView moreImage,
            TextView powerButton,
            com.hikvision.ralrato.widget.TwoTextItemView outputItem,
            TextView playButton,
            TextView playInfoText,
            TextView rebootButton,
            TextView resetButton,
            TextView scanText,
            com.hikvision.ralrato.widget.TwoTextItemView orientationItem,
            TextView searchText,
            TextView stopCharButton,
            com.hikvision.ralrato.widget.StaticSwitch switchEnabledSwitch,
            com.hikvision.ralrato.widget.BottomTabBar directConnectItem,
            TextView serialNoText,
            com.hikvision.ralrato.widget.TwoTextItemView timeZoneItem,
            com.hikvision.ralrato.widget.TwoTextItemView volumeItem,
            com.hikvision.ralrato.widget.StaticSwitch volumeSwitch) {
        // Java requires this call first, so every field below is still null while the base
        // constructor runs.
        super(_bindingComponent, _root, _localFieldCount, resolutionItem, brightnessItem, clearButton, switchSpanItem, volumeSpanItem, deviceItem, addressText, divider, homeImage, previewImage, stopButton, operationText, logExportButton, moreImage, powerButton, outputItem, playButton, playInfoText, rebootButton, resetButton, scanText, orientationItem, searchText, stopCharButton, switchEnabledSwitch, directConnectItem, serialNoText, timeZoneItem, volumeItem, volumeSwitch);
        // Each field receives the same reference that was just handed to super, so this name and
        // the base's parameter refer to one view object.
        this.resolutionItem = resolutionItem;
        this.brightnessItem = brightnessItem;
        this.clearButton = clearButton;
        this.switchSpanItem = switchSpanItem;
        this.volumeSpanItem = volumeSpanItem;
        this.deviceItem = deviceItem;
        this.addressText = addressText;
        this.divider = divider;
        this.homeImage = homeImage;
        this.previewImage = previewImage;
        this.stopButton = stopButton;
        this.operationText = operationText;
        this.logExportButton = logExportButton;
        this.moreImage = moreImage;
        this.powerButton = powerButton;
        this.outputItem = outputItem;
        this.playButton = playButton;
        this.playInfoText = playInfoText;
        this.rebootButton = rebootButton;
        this.resetButton = resetButton;
        this.scanText = scanText;
        this.orientationItem = orientationItem;
        this.searchText = searchText;
        this.stopCharButton = stopCharButton;
        this.switchEnabledSwitch = switchEnabledSwitch;
        this.directConnectItem = directConnectItem;
        this.serialNoText = serialNoText;
        this.timeZoneItem = timeZoneItem;
        this.volumeItem = volumeItem;
        this.volumeSwitch = volumeSwitch;
    }
}
