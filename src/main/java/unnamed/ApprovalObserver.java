/*
 * Routes the results of program-list requests into the UI. Each change it observes is a OneShot
 * that wraps a Resource. The Resource's status drives an optional progress dialog: it is shown
 * while LOADING and closed on FAILED or SUCCESS. Failures are reported through ErrorMapper against
 * the ProgramListFragment. On success the result data, or a toast and a page reload, is handed to
 * ProgramEditViewModel. The three Object fields are cast inside each branch, so the objects given
 * to the constructor must match what that id expects.
 */
package unnamed;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.common.data.NetworkStatus;
import app.common.data.Resource;
import app.error.ErrorMapper;
import app.program.release.ProgramEditViewModel;
import app.program.release.ProgramListFragment;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType;
import com.hikvision.ralrato.obj.dto.program.Program;
import com.hjq.toast.ToastUtils;
import log.once.OneShot;

/**
 * Observer whose branch is fixed by id. All ids share the same dialog and error handling and
 * differ only on SUCCESS. Id 0 opens a program and id 1 handles a material type. Id 2 shows the
 * delete toast and refreshes, and id 3 shows the approve toast and refreshes. Id 4 edits a program
 * and id 5 opens a double-sided one.
 */
public final class ApprovalObserver<T> implements Observer<T> {
    /**
     * Selects the branch in onChanged. Ids outside 0 to 5 reach throw null and fail with a
     * NullPointerException.
     */
    public final int id;
    /**
     * Cast to ProgramListFragment in every branch and passed to ErrorMapper.showError as the host
     * for the error.
     */
    public final Object fragment;
    /**
     * Cast to android.app.Dialog and may be null. When it is null, LOADING, FAILED and SUCCESS
     * skip the show and dismiss calls and only do their other work.
     */
    public final Object dialog;
    /**
     * Cast to ProgramEditViewModel only in the SUCCESS step, so a mismatched object here goes
     * unnoticed until the first successful result.
     */
    public final Object viewModel;

    /**
     * Stores the four references without checks. Their types are first tested when onChanged casts
     * them.
     */
    public ApprovalObserver(int id, Object fragment, Object dialog, Object viewModel) {
        this.id = id;
        this.fragment = fragment;
        this.dialog = dialog;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(T value) {
        int id = this.id;
        // The nested inequality tests act as a switch. For example, id 3 passes the 0, 1 and 2
        // tests, fails the id != 3 test and runs the approve branch that follows the id 4 block.
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        if (id != 4) {
                            if (id != 5) {
                                // Any id not matched above ends here, because throwing null raises
                                // a NullPointerException on the first change.
                                throw null;
                            }
                            // For id 5 the observed value must be a OneShot. Any other type throws
                            // ClassCastException here.
                            OneShot event = (OneShot) value;
                            // The fragment is cast even on LOADING, where it is not used, so a
                            // wrong type fails on the very first delivery.
                            ProgramListFragment fragment = (ProgramListFragment) this.fragment;
                            Dialog dialog = (Dialog) this.dialog;
                            // take() supplies the wrapped Resource. A null result skips all
                            // handling and leaves the dialog as it is.
                            Resource resource = (Resource) event.take();
                            if (resource != null) {
                                NetworkStatus status = resource.status;
                                // A status other than LOADING, FAILED or SUCCESS falls to default
                                // and changes nothing.
                                switch (status) {
                                    case LOADING:
                                        if (dialog != null) {
                                            dialog.show();
                                        }
                                        break;
                                    case FAILED:
                                        {
                                            if (dialog != null) {
                                                // The dialog is dismissed before the error is shown,
                                                // so the progress dialog opened on LOADING is
                                                // already closed when the error appears.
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
                                            // For this id, data must be a Program. It is passed to
                                            // showDoubleSideInfo as it is, so a Resource with no
                                            // data passes null.
                                            Program program = (Program) resource.data;
                                            ((ProgramEditViewModel) viewModel).showDoubleSideInfo(program);
                                            break;
                                        }
                                    default:
                                        break;
                                }
                            }
                            return;
                        }
                        // Id 4 follows the same flow as id 5. Only its SUCCESS step differs: it
                        // passes the Program to editProgram.
                        OneShot event = (OneShot) value;
                        ProgramListFragment fragment = (ProgramListFragment) this.fragment;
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
                                        Program program = (Program) resource.data;
                                        ((ProgramEditViewModel) viewModel).editProgram(program);
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                        return;
                    }
                    // Id 3 never reads resource.data. Its SUCCESS step only reports the approval
                    // and reloads.
                    OneShot event = (OneShot) value;
                    ProgramListFragment fragment = (ProgramListFragment) this.fragment;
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
                                    // Shows the approve toast and then calls refreshCurrentPager
                                    // on the view model.
                                    ToastUtils.show(R.string.kApproveSuccess);
                                    ((ProgramEditViewModel) viewModel).refreshCurrentPager();
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                    return;
                }
                // Id 2 matches id 3 except for the toast text, and both ignore resource.data.
                OneShot event = (OneShot) value;
                ProgramListFragment fragment = (ProgramListFragment) this.fragment;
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
                                ToastUtils.show(R.string.kDeleteSuccess);
                                ((ProgramEditViewModel) viewModel).refreshCurrentPager();
                                break;
                            }
                        default:
                            break;
                    }
                }
                return;
            }
            // Id 1 expects resource.data to be a StaticMaterialType rather than a Program, so its
            // Resource carries a different payload from the other ids.
            OneShot event = (OneShot) value;
            ProgramListFragment fragment = (ProgramListFragment) this.fragment;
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
                            // A payload of any other type throws ClassCastException after the
                            // dialog has already been dismissed.
                            StaticMaterialType type = (StaticMaterialType) resource.data;
                            ((ProgramEditViewModel) viewModel).checkStaticMaterial(type);
                            break;
                        }
                    default:
                        break;
                }
            }
            return;
        }
        // Id 0 is reached once every test above has failed. It needs no trailing return because
        // the method ends after this block.
        OneShot event = (OneShot) value;
        ProgramListFragment fragment = (ProgramListFragment) this.fragment;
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
                        // getProgramById receives the whole Program object taken from the
                        // Resource.
                        Program program = (Program) resource.data;
                        ((ProgramEditViewModel) viewModel).getProgramById(program);
                        break;
                    }
                default:
                    break;
            }
        }
    }
}
