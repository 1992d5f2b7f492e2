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
 * Handles batch schedule operation results. Kind 0 ends with the approve-success toast and kind 1
 * with the delete-success toast. They also pass failures to different fragment methods.
 */
public final class MultiOperateResultObserver<T> implements j1.o.f0<T> {
    public final int kind;
    public final Object fragment;
    public final Object dialog;
    public final Object viewModel;

    public MultiOperateResultObserver(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.fragment = obj;
        this.dialog = obj2;
        this.viewModel = obj3;
    }

    @Override // j1.o.f0
    public final void a(T t) {
        switch (this.kind) {
            case 0: {
                l1.a.a.a.c.b.a event = (l1.a.a.a.c.b.a) t;
                Dialog dialog = (Dialog) this.dialog;
                Resource resource = (Resource) event.a();
                // A null resource from the event is ignored, and the dialog is left in whatever
                // state it was in.
                if (resource != null) {
                    switch (resource.state) {
                        case LOADING:
                            // The dialog may be null, so every branch checks it before showing or
                            // dismissing it.
                            if (dialog != null) {
                                dialog.show();
                            }
                            break;
                        case FAILED: {
                            if (dialog != null) {
                                // The dialog is dismissed before the error check, so it closes
                                // even if that check throws.
                                dialog.dismiss();
                            }
                            Result.Error error = resource.error;
                            // A FAILED resource must carry an error; a missing one throws instead
                            // of continuing.
                            if (error == null) {
                                o1.s.c.i.a();
                                throw null;
                            }
                            MultiOperateScheduleFragment.accessViewModel((MultiOperateScheduleFragment) this.fragment, error);
                            // Failure and success both post the flag with false and then leave
                            // through the nav controller, so the screen closes either way.
                            SearchViewModel.postFlag$default((SearchViewModel) this.viewModel, false, 1);
                            NavHostFragment.findNavController((MultiOperateScheduleFragment) this.fragment).f();
                            break;
                        }
                        case SUCCESS: {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Object data = resource.data;
                            // A SUCCESS resource must carry data; the value is cast but not
                            // otherwise used.
                            if (data == null) {
                                o1.s.c.i.a();
                                throw null;
                            }
                            o1.m unit = (o1.m) data;
                            SearchViewModel.postFlag$default((SearchViewModel) this.viewModel, false, 1);
                            ToastUtils.show(R.string.kApproveSuccess);
                            NavHostFragment.findNavController((MultiOperateScheduleFragment) this.fragment).f();
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            case 1: {
                l1.a.a.a.c.b.a event2 = (l1.a.a.a.c.b.a) t;
                Dialog dialog2 = (Dialog) this.dialog;
                Resource resource2 = (Resource) event2.a();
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
                                o1.s.c.i.a();
                                throw null;
                            }
                            // Same sequence as kind 0, but the error goes to dispatchRelease
                            // instead of accessViewModel.
                            MultiOperateScheduleFragment.dispatchRelease((MultiOperateScheduleFragment) this.fragment, error2);
                            SearchViewModel.postFlag$default((SearchViewModel) this.viewModel, false, 1);
                            NavHostFragment.findNavController((MultiOperateScheduleFragment) this.fragment).f();
                            break;
                        }
                        case SUCCESS: {
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                            Object data2 = resource2.data;
                            if (data2 == null) {
                                o1.s.c.i.a();
                                throw null;
                            }
                            o1.m unit2 = (o1.m) data2;
                            SearchViewModel.postFlag$default((SearchViewModel) this.viewModel, false, 1);
                            // Only the toast text differs from the kind 0 success path.
                            ToastUtils.show(R.string.kDeleteSuccess);
                            NavHostFragment.findNavController((MultiOperateScheduleFragment) this.fragment).f();
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
