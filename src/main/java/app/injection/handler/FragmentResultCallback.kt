/*
 * Button listener that closes the given login fragment, then dismisses the dialog whose button was
 * clicked.
 */
package app.injection.handler

import com.hikvision.infopub.ui.user.LoginFragment
import widget.dialog.SimpleDialog

class FragmentResultCallback(val fragment: LoginFragment) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        fragment.closeFragment()
        dialog.dismissWithAnimation(false)
    }

}
