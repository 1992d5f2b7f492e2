/*
 * Wraps an Int id in programId tags: 42 becomes <programId>42</programId>.
 */
package app.ralrato.api

object ProgramIdXml : (Int) -> String {
    override fun invoke(id: Int): String = "<programId>$id</programId>"
}
