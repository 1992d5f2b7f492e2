/*
 * Closes a SimpleDialog when its button is clicked, using dismissWithAnimation(false) for both
 * kind 0 and kind 1; any other kind throws through throw null.
 */
package unnamed;

import widget.dialog.SimpleDialog;

public final class ToggleCallback implements SimpleDialog.OnButtonClickListener {
    public final int kind;

    public ToggleCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void onButtonClick(SimpleDialog simpleDialog) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                simpleDialog.dismissWithAnimation(false);
                return;
            } else {
                throw null;
            }
        }
        simpleDialog.dismissWithAnimation(false);
    }
}
