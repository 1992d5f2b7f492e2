package widget.ids;

/**
 * Resource id constants.
 */
public final class WidgetIds {

    /**
     * Hard-coded id value. It changes only when edited by hand.
     */
    public static final int widget_tv_list_input_empty_btn = 0x7F0D0004;
}
