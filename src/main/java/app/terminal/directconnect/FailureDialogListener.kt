package app.terminal.directconnect

class FailureDialogListener : l1.a.e.a.i.c {
    /**
     * This handler only passes false back to the dialog and launches nothing.
     */
    override fun a(dialog: l1.a.e.a.i) {
        dialog.a(false)
    }

}
