/*
 * Reacts to results published for the direct-connect terminal screen, and kind picks one of eight
 * variants. Kind 0 receives a resource holding a terminal state; it pushes the state into the view
 * model held in extra or shows the error on the fragment in target. Kinds 1 to 7 receive a wrapper
 * whose take yields a resource, and they drive the loading dialog in extra: shown while loading,
 * dismissed on success or failure. On success kind 1 shares the file at the returned path and
 * kinds 2 to 7 show an operation success toast. On failure each shows the mapped error, and any
 * other kind throws NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import app.common.data.Resource;
import app.common.data.Result;
import app.error.ErrorMapper;
import app.terminal.directconnect.DirectConnectTerminalFragment;
import app.terminal.directconnect.DirectConnectTerminalViewModel;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.OnlineState;
import com.hikvision.ralrato.obj.dto.terminal.PlayerState;
import com.hikvision.ralrato.obj.dto.terminal.ScreenOrientation;
import com.hikvision.ralrato.obj.dto.terminal.TerminalState;
import com.hikvision.ralrato.obj.dto.terminal.WorkState;
import com.hjq.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import log.once.OneShot;

import java.io.File;

public final class ResultObserver<T> implements Observer<T> {
    // Selects which of the bundled observer variants this instance runs.
    public final int kind;
    /**
     * The terminal fragment for every kind; it is where errors are shown, and kind 1 also takes
     * its context from it.
     */
    public final Object target;
    /**
     * Kind 0 casts this to the terminal view model; kinds 1 to 7 cast it to the loading dialog,
     * which may be null, so every show and dismiss is guarded.
     */
    public final Object extra;

    public ResultObserver(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onChanged(T t) {
        // kind is final and set in the constructor, so one instance runs the same branch on every
        // emission.
        switch (this.kind) {
            case 0: {
                Resource it = (Resource)t;
                // Only SUCCESS and FAILED act here; any other state leaves the view model and the
                // screen unchanged.
                switch (it.state) {
                    case SUCCESS:
                        TerminalState terminalState = (TerminalState)it.data;
                        // workState and onlineState stay null when any link of terminal state,
                        // player state or work state is missing. For example, data with a player
                        // state but no work state leaves onlineState null, which is not OFFLINE,
                        // so the data is applied as it is.
                        WorkState workState = null;
                        OnlineState onlineState;
                        if (terminalState != null) {
                            PlayerState playerState = terminalState.getPlayerState();
                            if (playerState != null) {
                                workState = playerState.getWorkState();
                            }
                        }

                        if (workState != null) {
                            onlineState = workState.getOnlineState();
                        } else {
                            onlineState = null;
                        }

                        // An offline terminal is reported as having no state.
                        if (onlineState == OnlineState.OFFLINE) {
                            ((DirectConnectTerminalViewModel)this.extra).applyTerminalState((TerminalState)null);
                        } else {
                            ((DirectConnectTerminalViewModel)this.extra).applyTerminalState((TerminalState)it.data);
                        }
                        break;
                    case FAILED:
                        // A failed resource must carry an error: a null one makes
                        // Intrinsics.throwNpe throw a KotlinNullPointerException, and the throw
                        // null after it is never reached.
                        Result.Error error = it.error;
                        if (error != null) {
                            ErrorMapper.showError(((DirectConnectTerminalFragment)this.target), error);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    // FAILED falls through into this empty default, so once the error is shown
                    // control just leaves the inner switch.
                    default:
                }
                break;
            }
            // In kind 1 the success value is a path to a local file, which is offered to other
            // apps through a send intent.
            case 1: {
                OneShot event = (OneShot)t;
                DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment)this.target;
                Dialog loadingDialog = (Dialog)this.extra;
                // A null from take means there is nothing to handle, so the call ends before the
                // dialog is touched.
                Resource resource = (Resource)event.take();
                if (resource == null) {
                    return;
                }

                switch (resource.state) {
                    // LOADING only shows the dialog; it is dismissed only in the SUCCESS and
                    // FAILED branches.
                    case LOADING:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        break;
                    case SUCCESS:
                        // The dialog is dismissed before the data is checked, so a null path or a
                        // missing file still leaves it closed.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Object data = resource.data;
                        // A successful result must carry the path; a null one throws
                        // KotlinNullPointerException through Intrinsics.
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        String path = (String)data;
                        // requireContext throws IllegalStateException when the fragment is not
                        // attached, so a result that arrives after detachment fails here.
                        Context context = fragment.requireContext();
                        File file = new File(path);
                        // If the file no longer exists, a toast reports it and no intent is sent;
                        // the dialog was already dismissed above.
                        if (!file.exists()) {
                            ToastUtils.show(R.string.kFileNoExists);
                            return;
                        }

                        Uri fileUri;
                        // From API 24, passing a file URI to another app raises
                        // FileUriExposedException, so a content URI is built with FileProvider
                        // instead. Its authority here is the package name, which must equal the
                        // authority of the provider declared in the manifest. Older releases
                        // accept the plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            fileUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                        } else {
                            fileUri = Uri.fromFile(file);
                        }

                        // The SEND intent carries the file URI as EXTRA_STREAM plus a subject
                        // extra, and receiving apps are matched on the text/plain type.
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "分享");
                        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                        context.startActivity(shareIntent);
                        break;
                    case FAILED:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        // As in kind 0, this branch shows the error and then falls into the empty
                        // default before leaving the switch.
                        Result.Error error = resource.error;
                        if (error != null) {
                            ErrorMapper.showError(fragment, error);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    default:
                }
                break;
            }
            // Kinds 2 to 7 follow kind 1's steps for take, LOADING and FAILED. On SUCCESS they
            // only require non-null data and show the same success toast, and they differ just in
            // the type the data is cast to.
            case 2: {
                OneShot event = (OneShot)t;
                DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment)this.target;
                Dialog loadingDialog = (Dialog)this.extra;
                Resource resource = (Resource)event.take();
                if (resource == null) {
                    return;
                }

                switch (resource.state) {
                    case LOADING:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        break;
                    case SUCCESS:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Object data = resource.data;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        // The cast checks the result type: a value that is not Unit throws
                        // ClassCastException here, before the toast.
                        Unit unit = (Unit)data;
                        ToastUtils.show(R.string.kOperationSuccess);
                        break;
                    case FAILED:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Result.Error error = resource.error;
                        if (error != null) {
                            ErrorMapper.showError(fragment, error);
                            // Unlike kinds 0 and 1, this FAILED branch breaks right after showing
                            // the error instead of falling into default; a null error still
                            // throws.
                            break;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    default:
                }
                break;
            }
            // Kind 3 matches kind 2 in every step, including the Unit success value.
            case 3: {
                OneShot event = (OneShot)t;
                DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment)this.target;
                Dialog loadingDialog = (Dialog)this.extra;
                Resource resource = (Resource)event.take();
                if (resource == null) {
                    return;
                }

                switch (resource.state) {
                    case LOADING:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        break;
                    case SUCCESS:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Object data = resource.data;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        Unit unit = (Unit)data;
                        ToastUtils.show(R.string.kOperationSuccess);
                        break;
                    case FAILED:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Result.Error error = resource.error;
                        if (error != null) {
                            ErrorMapper.showError(fragment, error);
                            break;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    default:
                }
                break;
            }
            // Kind 4 expects a screen orientation as its success value; only its cast differs from
            // kind 2.
            case 4: {
                OneShot event = (OneShot)t;
                DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment)this.target;
                Dialog loadingDialog = (Dialog)this.extra;
                Resource resource = (Resource)event.take();
                if (resource == null) {
                    return;
                }

                switch (resource.state) {
                    case LOADING:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        break;
                    case SUCCESS:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Object data = resource.data;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        // A value that is not a ScreenOrientation fails this cast with
                        // ClassCastException before the toast is shown.
                        ScreenOrientation orientation = (ScreenOrientation)data;
                        ToastUtils.show(R.string.kOperationSuccess);
                        break;
                    case FAILED:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Result.Error error = resource.error;
                        if (error != null) {
                            ErrorMapper.showError(fragment, error);
                            break;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    default:
                }
                break;
            }
            // Kind 5 expects a numeric success value. The cast to Number accepts any boxed number,
            // and intValue narrows it: a Long of 4294967297 gives 1.
            case 5: {
                OneShot event = (OneShot)t;
                DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment)this.target;
                Dialog loadingDialog = (Dialog)this.extra;
                Resource resource = (Resource)event.take();
                if (resource == null) {
                    return;
                }

                switch (resource.state) {
                    case LOADING:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        break;
                    case SUCCESS:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Object data = resource.data;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        int value = ((Number)data).intValue();
                        ToastUtils.show(R.string.kOperationSuccess);
                        break;
                    case FAILED:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Result.Error error = resource.error;
                        if (error != null) {
                            ErrorMapper.showError(fragment, error);
                            break;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    default:
                }
                break;
            }
            // Kind 6 repeats kind 5 step for step, including the numeric cast.
            case 6: {
                OneShot event = (OneShot)t;
                DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment)this.target;
                Dialog loadingDialog = (Dialog)this.extra;
                Resource resource = (Resource)event.take();
                if (resource == null) {
                    return;
                }

                switch (resource.state) {
                    case LOADING:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        break;
                    case SUCCESS:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Object data = resource.data;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        int value = ((Number)data).intValue();
                        ToastUtils.show(R.string.kOperationSuccess);
                        break;
                    case FAILED:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Result.Error error = resource.error;
                        if (error != null) {
                            ErrorMapper.showError(fragment, error);
                            break;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    default:
                }
                break;
            }
            // Kind 7 repeats kind 2: a Unit success value followed by the success toast.
            case 7: {
                OneShot event = (OneShot)t;
                DirectConnectTerminalFragment fragment = (DirectConnectTerminalFragment)this.target;
                Dialog loadingDialog = (Dialog)this.extra;
                Resource resource = (Resource)event.take();
                if (resource == null) {
                    return;
                }

                switch (resource.state) {
                    case LOADING:
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        break;
                    case SUCCESS:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Object data = resource.data;
                        if (data == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        Unit unit = (Unit)data;
                        ToastUtils.show(R.string.kOperationSuccess);
                        break;
                    case FAILED:
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Result.Error error = resource.error;
                        if (error != null) {
                            ErrorMapper.showError(fragment, error);
                            break;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    default:
                }
                break;
            }
            default:
                throw null;
        }
    }
}
