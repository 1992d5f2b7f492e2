/*
 * Turns one-shot operation results on a terminal list screen into dialog and toast feedback, with
 * kind choosing the shape of the payload. Kind 0 expects the event to hold a Pair whose second
 * element is the Resource. Kinds 1 and 2 expect the Resource itself and behave identically. For
 * every kind, LOADING shows the dialog; SUCCESS dismisses it and shows the control-success toast;
 * FAILED dismisses it and passes the error to ErrorMapper with the TerminalListFragment. Success
 * triggers no callback or navigation here.
 */
package unnamed;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.common.data.Result;
import app.terminal.ui.TerminalListFragment;
import app.error.ErrorMapper;

import com.hikvision.focsign.mobile.R;
import com.hjq.toast.ToastUtils;

import log.once.OneShot;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DialogResultObserver<T> implements Observer<T> {
    /**
     * Progress dialog cast to Dialog on use; null is allowed and only skips the show and dismiss
     * calls.
     */
    public final Object dialog;
    /**
     * Cast to TerminalListFragment. It is the context for error display and, in kind 0, resolves
     * the success string.
     */
    public final Object presenter;
    public final int kind;

    public DialogResultObserver(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.presenter = obj;
        this.dialog = obj2;
    }

    @Override
    public final void onChanged(T t) {
        Resource resource;
        NetworkStatus networkStatus;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // A null from take() skips all handling for this event.
                resource = (Resource) ((OneShot) t).take();
                if (resource != null) {
                    TerminalListFragment terminalListFragment = (TerminalListFragment) this.presenter;
                    Dialog dialog = (Dialog) this.dialog;
                    networkStatus = resource.state;
                    switch (networkStatus) {
                        case SUCCESS:
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Data must be non-null on SUCCESS; otherwise Intrinsics.throwNpe
                            // throws before any toast appears.
                            Object model = resource.data;
                            if (model != null) {
                                Unit bindServerSuccess = (Unit) model;
                                ToastUtils.show(R.string.kControlSuccess);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        case LOADING:
                            if (dialog != null) {
                                dialog.show();
                                break;
                            }
                            break;
                        case FAILED:
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Result.Error error = resource.error;
                            if (error != null) {
                                ErrorMapper.showError(terminalListFragment, error);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                    }
                }
            } else if (i == 2) {
                // Kind 2 repeats kind 1 step for step, including the same success message and
                // error handling.
                resource = (Resource) ((OneShot) t).take();
                if (resource != null) {
                    TerminalListFragment terminalListFragment3 = (TerminalListFragment) this.presenter;
                    Dialog dialog3 = (Dialog) this.dialog;
                    networkStatus = resource.state;
                    switch (networkStatus) {
                        case SUCCESS:
                            if (dialog3 != null) {
                                dialog3.dismiss();
                            }
                            Object model3 = resource.data;
                            if (model3 != null) {
                                Unit unit2 = (Unit) model3;
                                ToastUtils.show(R.string.kControlSuccess);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        case LOADING:
                            if (dialog3 != null) {
                                dialog3.show();
                                break;
                            }
                            break;
                        case FAILED:
                            if (dialog3 != null) {
                                dialog3.dismiss();
                            }
                            Result.Error error3 = resource.error;
                            if (error3 != null) {
                                ErrorMapper.showError(terminalListFragment3, error3);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                    }
                }
            } else {
                // Kinds outside 0 to 2 throw a NullPointerException through throw null.
                throw null;
            }
        } else {
            // The kind 0 event wraps a Pair. Only getSecond() is read, so the first element plays
            // no part here. A null Pair skips handling.
            Pair bindSuccess = (Pair) ((OneShot) t).take();
            if (bindSuccess != null) {
                TerminalListFragment terminalListFragment2 = (TerminalListFragment) this.presenter;
                Dialog dialog2 = (Dialog) this.dialog;
                Resource resource2 = (Resource) bindSuccess.getSecond();
                networkStatus = resource2.state;
                switch (networkStatus) {
                    case SUCCESS:
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                        Object model2 = resource2.data;
                        if (model2 != null) {
                            Unit unit = (Unit) model2;
                            // Resolves the text through the fragment's getString before showing
                            // it, where kinds 1 and 2 pass the resource id directly; both show the
                            // same string resource.
                            ToastUtils.show(((TerminalListFragment) this.presenter).getString(R.string.kControlSuccess));
                            break;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    case LOADING:
                        if (dialog2 != null) {
                            dialog2.show();
                            break;
                        }
                        break;
                    case FAILED:
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                        Result.Error error2 = resource2.error;
                        if (error2 != null) {
                            ErrorMapper.showError(terminalListFragment2, error2);
                            break;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                }
            }
        }
    }
}
