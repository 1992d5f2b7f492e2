/*
 * Handles LiveData updates for an edit screen, with kind choosing the branch and target the object
 * acted on. Kind 0 reads the value as a Boolean that shows or dismisses a Dialog. Kind 1 reads it
 * as a Result, passing a success to the fragment's view model and an error to ErrorMapper.
 */
package unnamed;

import android.app.Dialog;

import app.common.data.Result;
import app.error.ErrorMapper;
import androidx.lifecycle.Observer;

import com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment;

public final class EditProgramObserver<T> implements Observer<T> {
    /** Selects which of the bundled callbacks runs. */
    public final int kind;
    public final Object target;

    public EditProgramObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.kind;
        if (i == 0) {
            if (((Boolean) t).booleanValue()) {
                ((Dialog) this.target).show();
            } else {
                ((Dialog) this.target).dismiss();
            }
        } else if (i == 1) {
            Result result = (Result) t;
            // A Result of any other subtype is ignored.
            if (result instanceof Result.Success) {
                EditProgramFragment.getViewModelOf((EditProgramFragment) this.target).handleSuccess();
            } else if (result instanceof Result.Error) {
                ErrorMapper.showError((EditProgramFragment) this.target, (Result.Error) result);
            }
        } else {
            throw null;
        }
    }
}
