/*
 * Bundles an Application and an Executor as two read-only properties of one object.
 */
package app.file.factory

import android.app.Application
import java.util.concurrent.Executor

class AppExecutors(
    val application: Application,
    val executor: Executor)
