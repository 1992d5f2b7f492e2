/*
 * Reacts to one-shot results of an operation started from MultiOperateScheduleFragment. On each
 * change it unwraps a Resource from the OneShot and shows the dialog while the operation is
 * loading. On a final state it dismisses the dialog, resets the SearchViewModel flag and navigates
 * up. The fields are cast on every call, so the caller must pass a MultiOperateScheduleFragment, a
 * Dialog or null, and a SearchViewModel. Kind 0 and kind 1 differ only in the failure callback on
 * the fragment and the success toast.
 */
package unnamed;

import android.app.Dialog;

import androidx.navigation.fragment.NavHostFragment;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment;
import com.hjq.toast.ToastUtils;

import app.common.data.Resource;
import app.common.data.Result;
import app.main.SearchViewModel;

/**
 * T is only a cast target: both kinds cast the value to log.once.OneShot, so any other value
 * throws ClassCastException.
 */
public final class MultiOperateResultObserver<T> implements androidx.lifecycle.Observer<T> {
    /**
     * Selects the branch in onChanged; only 0 and 1 are handled, and any other value reaches throw
     * null.
     */
    public final int kind;
    /**
     * These fields are held as Object and cast only when a branch uses them, so a wrong type fails
     * late; for example, a wrong view model is not noticed while the state is only LOADING.
     */
    public final Object fragment;
    public final Object dialog;
    public final Object viewModel;

    public MultiOperateResultObserver(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.fragment = obj;
        this.dialog = obj2;
        this.viewModel = obj3;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0: {
                log.once.OneShot event = (log.once.OneShot) t;
                Dialog dialog = (Dialog) this.dialog;
                // If take() yields null, the whole change is ignored and the dialog is left as it
                // is.
                Resource resource = (Resource) event.take();
                if (resource != null) {
                    switch (resource.state) {
                        // LOADING only shows the dialog; the fragment, the flag and navigation
                        // wait for a later FAILED or SUCCESS.
                        case LOADING:
                            if (dialog != null) {
                                dialog.show();
                            }
                            break;
                        case FAILED: {
                            if (dialog != null) {
                                // Dismissal comes before the null check below, so the dialog is
                                // closed even when the branch then throws.
                                dialog.dismiss();
                            }
                            Result.Error error = resource.error;
                            // A FAILED resource must carry an error; a null one throws
                            // NullPointerException through throwNpe, and the callback, the flag
                            // reset and navigation are all skipped.
                            if (error == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            ((MultiOperateScheduleFragment) this.fragment).onApproveEvent(error);
                            ((SearchViewModel) this.viewModel).postFlag(false);
                            // Navigation runs last, after the error has reached the fragment and
                            // the flag has been set to false.
                            NavHostFragment.findNavController((MultiOperateScheduleFragment) this.fragment).navigateUp();
                            break;
                        }
                        case SUCCESS: {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Object data = resource.data;
                            // SUCCESS must carry non-null data; the cast to kotlin.Unit only
                            // checks its type, because the value is not read.
                            if (data == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            kotlin.Unit unit = (kotlin.Unit) data;
                            ((SearchViewModel) this.viewModel).postFlag(false);
                            ToastUtils.show(R.string.kApproveSuccess);
                            NavHostFragment.findNavController((MultiOperateScheduleFragment) this.fragment).navigateUp();
                            break;
                        }
                        default:
                            // Any other state is ignored, and the dialog is not touched.
                            break;
                    }
                }
                return;
            }
            // Kind 1 repeats every step of kind 0 except the failure callback and the success
            // toast.
            case 1: {
                log.once.OneShot event2 = (log.once.OneShot) t;
                Dialog dialog2 = (Dialog) this.dialog;
                Resource resource2 = (Resource) event2.take();
                if (resource2 != null) {
                    switch (resource2.state) {
                        case LOADING:
                            if (dialog2 != null) {
                                dialog2.show();
                            }
                            break;
                        case FAILED: {
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                            Result.Error error2 = resource2.error;
                            if (error2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            // Same sequence as kind 0, but the error goes to onReleaseEvent
                            // instead of onApproveEvent.
                            ((MultiOperateScheduleFragment) this.fragment).onReleaseEvent(error2);
                            ((SearchViewModel) this.viewModel).postFlag(false);
                            NavHostFragment.findNavController((MultiOperateScheduleFragment) this.fragment).navigateUp();
                            break;
                        }
                        case SUCCESS: {
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                            Object data2 = resource2.data;
                            // Same precondition as kind 0: null data throws before the flag, the
                            // toast or navigation.
                            if (data2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            kotlin.Unit unit2 = (kotlin.Unit) data2;
                            ((SearchViewModel) this.viewModel).postFlag(false);
                            // The success toast here is kDeleteSuccess, where kind 0 shows
                            // kApproveSuccess.
                            ToastUtils.show(R.string.kDeleteSuccess);
                            NavHostFragment.findNavController((MultiOperateScheduleFragment) this.fragment).navigateUp();
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            default:
                // Any kind other than 0 or 1 throws NullPointerException on the first change.
                throw null;
        }
    }
}
