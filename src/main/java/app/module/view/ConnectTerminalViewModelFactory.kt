/*
 * Declares no members; its application parameter is neither stored nor passed on.
 */
package app.module.view

import android.app.Application
import app.base.ObservableViewModel

class ConnectTerminalViewModelFactory(application: Application) : ObservableViewModel()
