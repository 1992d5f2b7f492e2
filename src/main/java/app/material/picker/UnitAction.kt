package app.material.picker

/**
 * Provides a zero-argument function that does nothing; LocalMaterialAdapter passes it as its retry
 * action.
 */
object UnitAction : (()->Unit){
    override fun invoke() {
    }
}
