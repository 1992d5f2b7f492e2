/*
 * Connects Resource updates from terminal operations to MultiOperateFragment. Most ids go through
 * the fragment's handleResource, while id 1 runs its own status switch. The fragment and dialog
 * are stored as Object and cast on each call, so they must be a MultiOperateFragment and a Dialog
 * or null.
 */
package unnamed;

import android.app.Dialog;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.error.ErrorMapper;
import com.hikvision.focsign.mobile.R;
import com.hikvision.infopub.ui.terminal.MultiOperateFragment;
import com.hjq.toast.ToastUtils;

/**
 * Observer whose behaviour is fixed by id. Ids 0, 2 and 3 hand the Resource to
 * MultiOperateFragment.handleResource with its default success message, and id 1 handles a delete
 * itself. Values arrive as plain Resources with no take() step, so every delivery is handled.
 */
public final class MultiOperateObserver<T> implements Observer<T> {
    public final int id;
    public final Object fragment;
    public final Object dialog;

    public MultiOperateObserver(int id, Object fragment, Object dialog) {
        this.id = id;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(T value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        // Unknown ids raise a NullPointerException.
                        throw null;
                    }
                    Resource resource = (Resource) value;
                    ((MultiOperateFragment) this.fragment).handleResource((Dialog) this.dialog, resource);
                    return;
                }
                Resource resource = (Resource) value;
                ((MultiOperateFragment) this.fragment).handleResource((Dialog) this.dialog, resource);
                return;
            }
            // Id 1 works on the Resource directly. A null value throws NullPointerException when
            // its status is read.
            Resource resource = (Resource) value;
            MultiOperateFragment fragment = (MultiOperateFragment) this.fragment;
            Dialog dialog = (Dialog) this.dialog;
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
                        // On failure the dialog is closed and the error shown, but no navigation
                        // happens, so the fragment stays on screen.
                        ErrorMapper.showError(fragment, resource.error);
                        break;
                    }
                case SUCCESS:
                    {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtils.show(R.string.kDeleteSuccess);
                        // After a successful delete the toast is shown first. Then the fragment's
                        // navigation controller moves up one level with navigateUp.
                        NavHostFragment.findNavController((MultiOperateFragment) this.fragment).navigateUp();
                        break;
                    }
                default:
                    break;
            }
            return;
        }
        // Ids 0, 2 and 3 run identical code, so handleResource alone decides their dialog and
        // message handling.
        Resource resource = (Resource) value;
        ((MultiOperateFragment) this.fragment).handleResource((Dialog) this.dialog, resource);
    }
}
