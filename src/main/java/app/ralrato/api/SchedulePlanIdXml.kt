/*
 * Wraps an Int id in schedulePlanId tags: 3 becomes <schedulePlanId>3</schedulePlanId>.
 */
package app.ralrato.api

object SchedulePlanIdXml : (Int) -> String {
    override fun invoke(id: Int): String = "<schedulePlanId>$id</schedulePlanId>"
}
