package unnamed;

import com.hikvision.infopub.ui.user.LoginFragment;

import widget.dialog.SimpleDialog;

/**
 * Kind 0 handles the right button: it closes the LoginFragment first. Kind 1 handles the left. Each
 * then dismisses the dialog without animation. Other kinds throw NullPointerException.
 */
public final class LoginListener implements SimpleDialog.OnButtonClickListener {
    // Selects which dialog button this listener handles.
    public final int kind;
    public final Object fragment;

    public LoginListener(int kind, Object fragment){
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(SimpleDialog dialog) {
        switch(kind){
            case 0: ((LoginFragment)fragment).closeFragment();dialog.dismissWithAnimation(false); break;
            case 1: dialog.dismissWithAnimation(false); break;
            default: throw null;
        }

    }

}
