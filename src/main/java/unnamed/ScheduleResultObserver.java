/*
 * Handles one-shot results of deleting a schedule (kind 0) or updating one (kind 1) from a
 * schedule search screen. Each event is unwrapped with take(). LOADING shows the dialog, and
 * SUCCESS or FAILED dismiss it first. On success both kinds post a flag on the view model returned
 * by obtainSearchViewModel and then pop the back stack. Delete also shows a toast and posts false,
 * while update posts true and shows no toast. Failures go to ErrorMapper with the
 * SearchScheduleFragment.
 */
package unnamed;

import android.app.Dialog;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.common.data.Result;
import app.main.SearchViewModel;
import app.error.ErrorMapper;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.ui.schedule.SearchScheduleFragment;
import com.hjq.toast.ToastUtils;

import log.once.OneShot;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


public final class ScheduleResultObserver<T> implements Observer<T> {
    /**
     * Progress dialog cast to Dialog on use; null only skips the show and dismiss calls.
     */
    public final Object dialog;
    /**
     * Cast to SearchScheduleFragment for error display, for the view model lookup and for the
     * NavController.
     */
    public final Object fragment;
    public final int kind;

    public ScheduleResultObserver(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.fragment = obj;
        this.dialog = obj2;
    }

    @Override
    public final void onChanged(T t) {
        Resource resource;
        NetworkStatus networkStatus;
        if (this.kind != 0) {
            if (this.kind != 1) {
                // Kinds other than 0 and 1 throw a NullPointerException through throw null.
                throw null;
            }
            resource = (Resource) ((OneShot) t).take();
            // A null from take() skips all handling for this event.
            if (resource != null) {
                SearchScheduleFragment searchScheduleFragment = (SearchScheduleFragment) this.fragment;
                Dialog dialog = (Dialog) this.dialog;
                networkStatus = resource.state;
                switch (networkStatus) {
                    case SUCCESS:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Object model = resource.data;
                        // SUCCESS requires non-null data; otherwise Intrinsics.throwNpe throws,
                        // and neither the flag nor the pop happens.
                        if (model != null) {
                            Unit updateScheduleSuccess = (Unit) model;
                            // Update success posts true and shows no toast, unlike the delete
                            // branch below.
                            app.util.SearchViewModelsKt.obtainSearchViewModel((SearchScheduleFragment) this.fragment).postFlag(true);
                            NavHostFragment.findNavController((SearchScheduleFragment) this.fragment).popBackStack();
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
                            ErrorMapper.showError(searchScheduleFragment, error);
                            break;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                }
            }
            // Returning here keeps a kind 1 event from also running the delete handling that
            // follows.
            return;
        }
        resource = (Resource) ((OneShot) t).take();
        if (resource != null) {
            SearchScheduleFragment searchScheduleFragment2 = (SearchScheduleFragment) this.fragment;
            Dialog dialog2 = (Dialog) this.dialog;
            networkStatus = resource.state;
            switch (networkStatus) {
                case SUCCESS:
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    Object model2 = resource.data;
                    if (model2 != null) {
                        Unit deleteScheduleSuccess = (Unit) model2;
                        ToastUtils.show(R.string.kDeleteSuccess);
                        // postFlag called with its default argument
                        app.util.SearchViewModelsKt.obtainSearchViewModel((SearchScheduleFragment) this.fragment).postFlag(false);
                        NavHostFragment.findNavController((SearchScheduleFragment) this.fragment).popBackStack();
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
                    Result.Error error2 = resource.error;
                    if (error2 != null) {
                        // Failures show only the mapped error; unlike the list screen's observer,
                        // no sub-code gets special handling here.
                        ErrorMapper.showError(searchScheduleFragment2, error2);
                        break;
                    }
                    Intrinsics.throwNpe();
                    throw null;
            }
        }
    }
}
