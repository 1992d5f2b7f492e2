/*
 * Holds the two callbacks handed out with a paged terminal list, always acting on the factory's
 * newest source; if no source has been created yet, both do nothing.
 */
package app.release.data

// index 0 invalidates the current source, index 1 re-runs its last failed load
class InvalidateAction(private val index:Int,private val factory:TerminalPageSourceFactory):()->Unit{

    override fun invoke() {
        when(index){
            0->{
                factory.currentSource.value?.invalidate()
            }
            1->{
                val source = factory.currentSource.value
                if (source!=null){
                    val action = source.retryAction
                    // Cleared before the rerun, so a repeated call cannot replay the same load;
                    // the rerun itself stores a new action if it fails again.
                    source.retryAction=null
                    source.executor.execute(InvokeTask(action))
                }
            }
            else -> throw IllegalArgumentException()
        }
    }
}
