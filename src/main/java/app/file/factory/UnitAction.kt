/*
 * A shared () -> Unit instance whose invoke returns without doing anything.
 */
package app.file.factory

/**
 * 空操作
 */
internal object UnitAction : () -> Unit {
    override fun invoke() { // 空实现
    }
}
