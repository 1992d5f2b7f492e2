/*
 * Wraps an Int id in playScheduleId tags: 7 becomes <playScheduleId>7</playScheduleId>.
 */
package app.ralrato.api

object PlayScheduleIdXml : (Int) -> String {
    override fun invoke(id: Int): String = "<playScheduleId>$id</playScheduleId>"
}
