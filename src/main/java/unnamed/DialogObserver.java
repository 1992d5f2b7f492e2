/*
 * Reacts to one-shot results of schedule actions on a list screen. Each emitted event is unwrapped
 * with take(), and the state of its Resource drives a progress dialog and user feedback. LOADING
 * shows the dialog, while SUCCESS and FAILED dismiss it before reacting, so the dialog is closed
 * once a final state arrives. On success it shows a toast and calls invokeFirstCallback on the
 * object held in fragment. On failure it shows either a specific toast for one server sub-code or
 * the generic error display for the object held in presenter. kind, fixed at construction, picks
 * which action's messages are used.
 */
package unnamed;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.common.data.Result;
import app.schedule.search.ScheduleListFragment;
import app.schedule.search.ScheduleListViewModel;
import app.error.ErrorMapper;

import com.hikvision.focsign.mobile.R;
import com.hjq.toast.ToastUtils;

import log.once.OneShot;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DialogObserver<T> implements Observer<T> {
    /**
     * Dialog toggled by the result state; it may be null, in which case only the toasts and
     * callbacks run.
     */
    public final Object dialog;
    /**
     * Cast to ScheduleListViewModel when used; its invokeFirstCallback runs after every successful
     * result of either kind.
     */
    public final Object fragment;
    public final int kind;
    /**
     * Cast to ScheduleListFragment and passed to ErrorMapper.showError when a failure needs
     * generic handling.
     */
    public final Object presenter;

    public DialogObserver(int kind, Object obj, Object obj2, Object obj3) {
        this.kind = kind;
        this.presenter = obj;
        this.dialog = obj2;
        this.fragment = obj3;
    }

    // kind 0 handles a delete result, kind 1 an approve result
    @Override
    public final void onChanged(T t) {
        NetworkStatus networkStatus;
        int i = this.kind;
        Resource resource;
        if (i != 0) {
            if (i == 1) {
                resource = (Resource) ((OneShot) t).take();
                // A null from take() skips all handling for this event.
                if (resource != null) {
                    Dialog dialog = (Dialog) this.dialog;
                    networkStatus = resource.state;
                    switch (networkStatus) {
                        case SUCCESS:
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // A SUCCESS carrying null data does not show the toast:
                            // Intrinsics.throwNpe throws a NullPointerException instead.
                            Object model = resource.data;
                            if (model != null) {
                                Unit approveSuccess = (Unit) model;
                                ToastUtils.show(R.string.kApproveSuccess);
                                ((ScheduleListViewModel) this.fragment).invokeFirstCallback();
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
                                if (error instanceof Result.Error.IsapiError) {
                                    Result.Error.IsapiError isapiError = (Result.Error.IsapiError) error;
                                    // Status code 4 together with the sub-code
                                    // scheduleReleaseNoOperate gets an approve-specific toast and
                                    // skips the generic display; any other error, Isapi or not,
                                    // falls through to ErrorMapper.
                                    if (isapiError.getStatusCode() == 4 && Intrinsics.areEqual(isapiError.getSubCode(), (Object) "scheduleReleaseNoOperate")) {
                                        ToastUtils.show(R.string.kCurrentScheduleReleasingCannotApproved);
                                        break;
                                    }
                                }
                                ErrorMapper.showError((ScheduleListFragment) this.presenter, error);
                                break;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                    }
                }
                return;
            } else {
                // Any kind other than 0 or 1 ends here, and throw null raises a
                // NullPointerException.
                throw null;
            }
        }
        resource = (Resource) ((OneShot) t).take();
        if (resource != null) {
            Dialog dialog2 = (Dialog) this.dialog;
            networkStatus = resource.state;
            switch (networkStatus) {
                case SUCCESS:
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    Object model2 = resource.data;
                    if (model2 != null) {
                        Unit deleteSuccess = (Unit) model2;
                        ToastUtils.show(R.string.kDeleteSuccess);
                        ((ScheduleListViewModel) this.fragment).invokeFirstCallback();
                        break;
                    }
                    // As in the approve branch, null data on SUCCESS throws before the delete
                    // toast or the callback run.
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
                    Result.Error error2 = resource.error;
                    if (error2 != null) {
                        if (error2 instanceof Result.Error.IsapiError) {
                            Result.Error.IsapiError isapiError2 = (Result.Error.IsapiError) error2;
                            // This is the same status and sub-code check as the approve branch,
                            // but it shows the delete-specific message.
                            if (isapiError2.getStatusCode() == 4 && Intrinsics.areEqual(isapiError2.getSubCode(), (Object) "scheduleReleaseNoOperate")) {
                                ToastUtils.show(R.string.kCurrentSchedulesReleasing);
                                break;
                            }
                        }
                        ErrorMapper.showError((ScheduleListFragment) this.presenter, error2);
                        break;
                    }
                    Intrinsics.throwNpe();
                    throw null;
            }
        }
    }
}
