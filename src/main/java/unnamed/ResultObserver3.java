/*
 * Reacts to terminal binding results and to terminal selection on a terminal search screen,
 * without a progress dialog. Kinds 0 to 2 read a Resource. On SUCCESS they pop the back stack and
 * show the control-success toast, and on FAILED they hand the error to ErrorMapper. A LOADING
 * state matches no case and is ignored. Kind 0 receives a plain Pair with no take() step, so it
 * handles every value delivered, while kinds 1 and 2 unwrap a one-shot event. Kind 3 receives a
 * Terminal and opens its detail screen.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.common.data.Result;
import app.terminal.ui.TerminalSearchFragmentDirections;
import app.error.ErrorMapper;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.TerminalType;
import com.hikvision.ralrato.obj.dto.terminal.Terminal;
import com.hikvision.infopub.ui.terminal.TerminalSearchFragment;
import com.hjq.toast.ToastUtils;

import log.once.OneShot;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver3<T> implements Observer<T> {
    /**
     * Cast to TerminalSearchFragment on use. It supplies the NavController and the error context
     * and, for kind 0, resolves the success string.
     */
    public final Object fragment;
    public final int kind;

    public ResultObserver3(int kind, Object obj) {
        this.kind = kind;
        this.fragment = obj;
    }

    @Override
    public final void onChanged(T t) {
        NetworkStatus networkStatus;
        int i = this.kind;
        if (i != 0) {
            Resource resource;
            if (i == 1) {
                // A null from take() skips all handling for this event.
                resource = (Resource) ((OneShot) t).take();
                if (resource != null) {
                    TerminalSearchFragment terminalSearchFragment = (TerminalSearchFragment) this.fragment;
                    networkStatus = resource.state;
                    switch (networkStatus) {
                        case SUCCESS:
                            Object model = resource.data;
                            // Non-null data is required on SUCCESS; null data throws through
                            // Intrinsics.throwNpe before popping the back stack.
                            if (model != null) {
                                Unit bindTerminalSuccess = (Unit) model;
                                NavHostFragment.findNavController((TerminalSearchFragment) this.fragment).popBackStack();
                                ToastUtils.show(R.string.kControlSuccess);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        case FAILED:
                            Result.Error error = resource.error;
                            if (error != null) {
                                ErrorMapper.showError(terminalSearchFragment, error);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                    }
                }
            } else if (i == 2) {
                // Kind 2 handles its Resource exactly as kind 1 does.
                resource = (Resource) ((OneShot) t).take();
                if (resource != null) {
                    TerminalSearchFragment terminalSearchFragment2 = (TerminalSearchFragment) this.fragment;
                    networkStatus = resource.state;
                    switch (networkStatus) {
                        case SUCCESS:
                            Object model2 = resource.data;
                            if (model2 != null) {
                                Unit bindTerminalSuccess2 = (Unit) model2;
                                NavHostFragment.findNavController((TerminalSearchFragment) this.fragment).popBackStack();
                                ToastUtils.show(R.string.kControlSuccess);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        case FAILED:
                            Result.Error error2 = resource.error;
                            if (error2 != null) {
                                ErrorMapper.showError(terminalSearchFragment2, error2);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                    }
                }
            } else if (i == 3) {
                // The kind 3 value is a Terminal rather than a Resource, so no state switch
                // applies.
                Terminal terminal = (Terminal) t;
                TerminalSearchFragmentDirections.Companion companion = TerminalSearchFragmentDirections.Companion;
                int id = terminal.getId();
                TerminalType terminalType = terminal.getTerminalType();
                // A missing terminal type defaults to TerminalType.NORMAL, so the detail action
                // always gets a non-null type.
                if (terminalType == null) {
                    terminalType = TerminalType.NORMAL;
                }
                NavHostFragment.findNavController((TerminalSearchFragment) this.fragment).navigate(companion.createAction(id, terminalType, terminal.getSerialNo()));
            } else {
                // Kinds beyond 3 throw a NullPointerException through throw null.
                throw null;
            }
        } else {
            // Only the second element of the Pair is used, and the value is read directly because
            // this kind has no take() step.
            Resource resource3 = (Resource) ((Pair) t).getSecond();
            TerminalSearchFragment terminalSearchFragment3 = (TerminalSearchFragment) this.fragment;
            networkStatus = resource3.state;
            switch (networkStatus) {
                case SUCCESS:
                    Object model3 = resource3.data;
                    if (model3 != null) {
                        Unit unit = (Unit) model3;
                        NavHostFragment.findNavController((TerminalSearchFragment) this.fragment).popBackStack();
                        ToastUtils.show(((TerminalSearchFragment) this.fragment).getString(R.string.kControlSuccess));
                        break;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                case FAILED:
                    Result.Error error3 = resource3.error;
                    if (error3 != null) {
                        ErrorMapper.showError(terminalSearchFragment3, error3);
                        break;
                    }
                    Intrinsics.throwNpe();
                    throw null;
            }
        }
    }
}
