/*
 * Wraps an Int id in terminalsId tags: 5 becomes <terminalsId>5</terminalsId>.
 */
package app.ralrato.api

object TerminalsIdXml : (Int) -> String {
    override fun invoke(id: Int): String = "<terminalsId>$id</terminalsId>"
}
