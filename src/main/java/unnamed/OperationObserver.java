/*
 * Turns OneShot-wrapped Resource results from direct-connect terminal operations into dialog,
 * toast and navigation effects. Each delivery is unwrapped with take(), and a null Resource is
 * ignored. Otherwise the dialog is shown on LOADING and dismissed on FAILED or SUCCESS. Failures
 * go to ErrorMapper with the DirectConnectTerminalFragment as host, and successes show the
 * operation-success toast. The id decides which extra steps come before or after these shared
 * ones.
 */
package unnamed;

import android.app.Dialog;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.error.ErrorMapper;
import app.main.ActivityViewModel;
import app.main.MainFragmentDirections;
import app.terminal.directconnect.DirectConnectTerminalFragment;
import app.terminal.directconnect.DirectConnectTerminalViewModel;
import com.hikvision.focsign.mobile.R;
import com.hjq.toast.ToastUtils;
import log.once.OneShot;

/**
 * Observer whose behaviour is fixed by id when it is built. The three Object fields are cast
 * inside the chosen branch, so they must hold the types that branch expects, or the first change
 * throws a ClassCastException. On success, id 0 stops the activity view model's keep-alive and
 * navigates home. Ids 1 and 2 undo the volume-plan or switch-plan toggle on failure. Id 3 has the
 * view model record its current operation.
 */
public final class OperationObserver<T> implements Observer<T> {
    /**
     * Branch selector. Ids other than 0 to 3 make onChanged throw a NullPointerException.
     */
    public final int id;
    /**
     * Expected to be a DirectConnectTerminalFragment in every branch.
     */
    public final Object fragment;
    /**
     * A Dialog or null. When it is null, the show and dismiss steps are skipped.
     */
    public final Object dialog;
    /**
     * Id 0 reads this as an ActivityViewModel, while ids 1 to 3 read it as a
     * DirectConnectTerminalViewModel. The object stored must match the id.
     */
    public final Object viewModel;

    public OperationObserver(int id, Object fragment, Object dialog, Object viewModel) {
        this.id = id;
        this.fragment = fragment;
        this.dialog = dialog;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(T value) {
        int id = this.id;
        // The nested tests act as a switch: id 2, for example, fails only the id != 2 test and
        // runs the switch-plan block below.
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        throw null;
                    }
                    OneShot event = (OneShot) value;
                    DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment) this.fragment;
                    Dialog dialog = (Dialog) this.dialog;
                    // take() may return null, and then this delivery does nothing at all.
                    Resource resource = (Resource) event.take();
                    if (resource != null) {
                        NetworkStatus status = resource.status;
                        switch (status) {
                            case LOADING:
                                if (dialog != null) {
                                    dialog.show();
                                }
                                break;
                            case FAILED:
                                {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Id 3 reports the error but, unlike ids 1 and 2, restores no
                                    // view-model state.
                                    ErrorMapper.showError(fragment, resource.error);
                                    break;
                                }
                            case SUCCESS:
                                {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // On success the view model records the operation it sent
                                    // (currentOperation) through update.
                                    DirectConnectTerminalViewModel viewModel = (DirectConnectTerminalViewModel) this.viewModel;
                                    // The argument is read from the same view model just before
                                    // the call, so update gets whatever getCurrentOperation holds
                                    // at the moment of success.
                                    viewModel.update(viewModel.getCurrentOperation());
                                    ToastUtils.show(R.string.kOperationSuccess);
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                    return;
                }
                // Id 2 never stores the fragment in a local. It is cast only on FAILED, so a wrong
                // fragment type goes unnoticed on LOADING and SUCCESS.
                OneShot event = (OneShot) value;
                Dialog dialog = (Dialog) this.dialog;
                Resource resource = (Resource) event.take();
                if (resource != null) {
                    NetworkStatus status = resource.status;
                    switch (status) {
                        case LOADING:
                            if (dialog != null) {
                                dialog.show();
                            }
                            break;
                        case FAILED:
                            {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ErrorMapper.showError((DirectConnectTerminalFragment) this.fragment, resource.error);
                                // Revert the toggle after a failed request
                                DirectConnectTerminalViewModel viewModel = (DirectConnectTerminalViewModel) this.viewModel;
                                // Same as the id 1 branch, but for the switch-plan toggle.
                                viewModel.setSwitchEnabled(!viewModel.getSwitchEnabled());
                                break;
                            }
                        case SUCCESS:
                            {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Success only closes the dialog and shows the toast. The switch
                                // state is left as it is.
                                ToastUtils.show(R.string.kOperationSuccess);
                                break;
                            }
                        default:
                            break;
                    }
                }
                return;
            }
            // Id 1 has the same shape as id 2 but works on the volume-plan toggle.
            OneShot event = (OneShot) value;
            Dialog dialog = (Dialog) this.dialog;
            Resource resource = (Resource) event.take();
            if (resource != null) {
                NetworkStatus status = resource.status;
                switch (status) {
                    case LOADING:
                        if (dialog != null) {
                            dialog.show();
                        }
                        break;
                    case FAILED:
                        {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ErrorMapper.showError((DirectConnectTerminalFragment) this.fragment, resource.error);
                            // Revert the toggle after a failed request
                            DirectConnectTerminalViewModel viewModel = (DirectConnectTerminalViewModel) this.viewModel;
                            // Flipping the current value undoes the toggle. If getVolumeEnabled
                            // returns true after the failed request, it is set to false, and the
                            // reverse.
                            viewModel.setVolumeEnabled(!viewModel.getVolumeEnabled());
                            break;
                        }
                    case SUCCESS:
                        {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // As with id 2, success leaves the volume toggle unchanged.
                            ToastUtils.show(R.string.kOperationSuccess);
                            break;
                        }
                    default:
                        break;
                }
            }
            return;
        }
        // Id 0 is the case reached after every test fails. Like the other ids, it ignores
        // resource.data.
        OneShot event = (OneShot) value;
        DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment) this.fragment;
        Dialog dialog = (Dialog) this.dialog;
        Resource resource = (Resource) event.take();
        if (resource != null) {
            NetworkStatus status = resource.status;
            switch (status) {
                case LOADING:
                    if (dialog != null) {
                        dialog.show();
                    }
                    break;
                case FAILED:
                    {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ErrorMapper.showError(fragment, resource.error);
                        break;
                    }
                case SUCCESS:
                    {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The toast and the keep-alive stop both happen before navigation to the
                        // main default action.
                        ToastUtils.show(R.string.kOperationSuccess);
                        ((ActivityViewModel) this.viewModel).stopKeepLive();
                        // findNavController needs the fragment to be hosted in a NavHostFragment
                        // when SUCCESS arrives. navigate then runs the main graph's default
                        // action.
                        NavHostFragment.findNavController((DirectConnectTerminalFragment) this.fragment)
                                .navigate(MainFragmentDirections.NavigationActions.defaultAction());
                        break;
                    }
                default:
                    break;
            }
        }
    }
}
