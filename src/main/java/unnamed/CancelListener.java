/*
 * Button listener for SimpleDialog that closes the dialog without animation. Both shared
 * instances, CANCEL with id 0 and DISMISS with id 1, do exactly the same thing.
 */
package unnamed;

import widget.dialog.SimpleDialog;

public final class CancelListener implements SimpleDialog.OnButtonClickListener {
    public static final CancelListener CANCEL = new CancelListener(0);
    public static final CancelListener DISMISS = new CancelListener(1);
    public final int id;

    public CancelListener(int id) {
        this.id = id;
    }

    @Override
    public final void onButtonClick(SimpleDialog simpleDialog) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                // Any other id throws a NullPointerException.
                throw null;
            }
            simpleDialog.dismissWithAnimation(false);
            return;
        }
        simpleDialog.dismissWithAnimation(false);
    }
}
