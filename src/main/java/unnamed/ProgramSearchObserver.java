/*
 * Handles one-shot results of three program actions on ProgramSearchFragment, all in the same
 * shape. Each unwraps a Resource from the OneShot, shows the dialog while loading, dismisses it on
 * a final state and passes failures to ErrorMapper.showError. The kinds differ only on success.
 * Kind 0 shows the kDeleteSuccess toast, reposts the search view model's primary filter and
 * navigates up. Kind 1 does the same without the toast. Kind 2 hands the returned Program to the
 * view model's checkProgramEditable and stays on the screen.
 */
package unnamed;

import android.app.Dialog;

import androidx.navigation.fragment.NavHostFragment;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.program.Program;
import com.hikvision.infopub.ui.program.ProgramSearchFragment;
import com.hjq.toast.ToastUtils;

import app.common.data.Resource;
import app.common.data.Result;
import app.main.SearchViewModel;
import app.error.ErrorMapper;

public final class ProgramSearchObserver<T> implements androidx.lifecycle.Observer<T> {
    public final int kind;
    public final Object fragment;
    /**
     * May be null; every show and dismiss is guarded, and the rest of each branch still runs
     * without it.
     */
    public final Object dialog;

    public ProgramSearchObserver(int i, Object obj, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.dialog = obj2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0: {
                log.once.OneShot event = (log.once.OneShot) t;
                ProgramSearchFragment programSearchFragment = (ProgramSearchFragment) this.fragment;
                Dialog dialog = (Dialog) this.dialog;
                // A null result from take() makes the change do nothing, and the dialog stays as
                // it was.
                Resource resource = (Resource) event.take();
                if (resource != null) {
                    switch (resource.state) {
                        case LOADING:
                            if (dialog != null) {
                                dialog.show();
                            }
                            break;
                        case FAILED: {
                            if (dialog != null) {
                                // Dismissing before the null check means the dialog closes even if
                                // the branch then throws.
                                dialog.dismiss();
                            }
                            Result.Error error = resource.error;
                            // A FAILED resource must carry an error; a null one throws
                            // NullPointerException through throwNpe before anything is shown.
                            if (error == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            // A failure only reports the error; the filter is left as it is and
                            // the screen stays open.
                            ErrorMapper.showError(programSearchFragment, error);
                            break;
                        }
                        case SUCCESS: {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            Object data = resource.data;
                            if (data == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            // The cast only checks that the data is kotlin.Unit; the value itself
                            // is not used.
                            kotlin.Unit unit = (kotlin.Unit) data;
                            ToastUtils.show(R.string.kDeleteSuccess);
                            ((ProgramSearchFragment) this.fragment).getSearchViewModel().postPrimaryFilter(false, false);
                            NavHostFragment.findNavController((ProgramSearchFragment) this.fragment).navigateUp();
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            // Kind 1 is kind 0 without the success toast.
            case 1: {
                log.once.OneShot event2 = (log.once.OneShot) t;
                ProgramSearchFragment programSearchFragment2 = (ProgramSearchFragment) this.fragment;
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
                            ErrorMapper.showError(programSearchFragment2, error2);
                            break;
                        }
                        case SUCCESS: {
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                            Object data2 = resource2.data;
                            if (data2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            kotlin.Unit unit2 = (kotlin.Unit) data2;
                            ((ProgramSearchFragment) this.fragment).getSearchViewModel().postPrimaryFilter(false, false);
                            // Same exit as kind 0: the filter is reposted first, then the back
                            // stack is popped.
                            NavHostFragment.findNavController((ProgramSearchFragment) this.fragment).navigateUp();
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            // Kind 2 expects a Program rather than a Unit and never navigates or reposts the
            // filter.
            case 2: {
                log.once.OneShot event3 = (log.once.OneShot) t;
                ProgramSearchFragment programSearchFragment3 = (ProgramSearchFragment) this.fragment;
                Dialog dialog3 = (Dialog) this.dialog;
                Resource resource3 = (Resource) event3.take();
                if (resource3 != null) {
                    switch (resource3.state) {
                        case LOADING:
                            if (dialog3 != null) {
                                dialog3.show();
                            }
                            break;
                        case FAILED: {
                            if (dialog3 != null) {
                                dialog3.dismiss();
                            }
                            Result.Error error3 = resource3.error;
                            if (error3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            ErrorMapper.showError(programSearchFragment3, error3);
                            break;
                        }
                        case SUCCESS: {
                            if (dialog3 != null) {
                                dialog3.dismiss();
                            }
                            Object data3 = resource3.data;
                            if (data3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwNpe();
                                throw null;
                            }
                            // The data must be a Program; anything else throws ClassCastException
                            // before checkProgramEditable is reached.
                            Program program = (Program) data3;
                            ((ProgramSearchFragment) this.fragment).getViewModel().checkProgramEditable(program);
                            break;
                        }
                        default:
                            // Any other state, as in the other kinds, changes nothing.
                            break;
                    }
                }
                return;
            }
            default:
                // Any kind outside 0 to 2 throws NullPointerException.
                throw null;
        }
    }
}
