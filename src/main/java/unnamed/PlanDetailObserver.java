/*
 * Feeds three kinds of LiveData values into a plan detail screen. Kind 0 passes a PagedList to a
 * TerminalAdapter. Kind 1 turns a TerminalCount into four progress counts on the fragment's
 * ReleaseViewModel. Kind 2 either reports a failed BatchProgressStatus load or hands its progress
 * list to the fragment. The one fragment field must hold the adapter for kind 0 and a
 * PlanDetailFragment for kinds 1 and 2.
 */
package unnamed;

import com.hikvision.ralrato.obj.dto.search.BatchProgressStatus;
import com.hikvision.ralrato.obj.dto.search.TerminalCount;
import com.hikvision.ralrato.ui.plan.PlanDetailFragment;

import app.common.data.Resource;
import app.common.data.Result;
import app.plan.release.ReleaseViewModel;
import app.provider.release.task.TerminalAdapter;
import app.error.ErrorMapper;

public final class PlanDetailObserver<T> implements androidx.lifecycle.Observer<T> {
    public final int kind;
    /**
     * Cast to TerminalAdapter for kind 0 and to PlanDetailFragment for the other kinds; a mismatch
     * throws ClassCastException on the first change.
     */
    public final Object fragment;

    public PlanDetailObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ((TerminalAdapter) this.fragment).submitList((androidx.paging.PagedList) t);
                return;
            case 1:
                TerminalCount terminalCount = (TerminalCount) t;
                ReleaseViewModel viewModelOf = PlanDetailFragment.getViewModelOf((PlanDetailFragment) this.fragment);
                int notReleaseNum = terminalCount.getNotReleaseNum();
                // The first count adds releasing and not-released terminals, then come success,
                // failed and cancelled; for example, 2 releasing, 3 not released, 5 success, 1
                // failed and 0 cancelled give {5, 5, 1, 0}.
                viewModelOf.setProgressCounts(new int[]{terminalCount.getReleasingNum() + notReleaseNum, terminalCount.getReleaseSuccessNum(), terminalCount.getReleaseFailedNum(), terminalCount.getReleaseCancelNum()});
                return;
            case 2:
                Resource resource = (Resource) t;
                PlanDetailFragment planDetailFragment = (PlanDetailFragment) this.fragment;
                // There is no LOADING case, so a loading resource falls to default and does
                // nothing.
                switch (resource.state) {
                    case FAILED: {
                        Result.Error error = resource.error;
                        // A FAILED resource without an error throws NullPointerException through
                        // throwNpe, and no error is shown.
                        if (error == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        ErrorMapper.showError(planDetailFragment, error);
                        break;
                    }
                    case SUCCESS: {
                        Object data = resource.data;
                        if (data == null) {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                        BatchProgressStatus batchProgressStatus = (BatchProgressStatus) data;
                        // Only the progress list is passed on; no other field of
                        // BatchProgressStatus is read here.
                        PlanDetailFragment.updateTerminalProgress((PlanDetailFragment) this.fragment, batchProgressStatus.getProgressList());
                        break;
                    }
                    default:
                        break;
                }
                return;
            default:
                // Any kind outside 0 to 2 throws NullPointerException.
                throw null;
        }
    }
}
