/*
 * Fetches update metadata over HTTP on the IO dispatcher and parses the XML body with a SAX
 * handler into an UpdateInfo, which is then cached in updateInfo. The handler keeps a stack of
 * open element names. Text found inside VersionCode, VersionName, UpdateInfo and Address elements
 * is copied into the matching fields. A non-200 response returns null without logging through the
 * catch and leaves the cached value unchanged; any thrown exception is logged and also yields
 * null.
 */
package app.injection.common

import androidx.lifecycle.ViewModel
import app.util.logError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.core.LogRegistry
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.helpers.DefaultHandler
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import javax.xml.parsers.SAXParserFactory

class AboutViewModel : ViewModel() {
  var updateInfo: UpdateInfo? = null
    private set(value) {
      field = value
    }

  /**
   * withContext moves the blocking connection and read off the caller's thread, so the caller must
   * await this from a coroutine.
   */
  suspend fun requestUpdateAsync(): UpdateInfo? = withContext(Dispatchers.IO) {
        try {
          val connection =
              URL("https://www.app-update.example/api/1.0/exportApp?appID=APP_ID_PLACEHOLDER&platform=1").openConnection() as HttpURLConnection
          connection.requestMethod = "GET"
          connection.doInput = true

          // 获取响应
          val responseCode: Int = connection.responseCode
          if (responseCode != HttpURLConnection.HTTP_OK) {
            return@withContext null.also {
              LogRegistry.log("AboutViewModel", "requestUpdateAsync: responseCode = " + responseCode)
            }
          }

          val reader = connection.inputStream.bufferedReader()
          val response = reader.use { it.readText() }

          LogRegistry.info("AboutViewModel", "update: ${response}")

          // xml 解析
          val parserFactory = SAXParserFactory.newInstance()
          val parser = parserFactory.newSAXParser()
          val handler = UpdateInfoXmlHandler()
          // The whole body has already been read into a string, so parsing works on that in-memory
          // copy. Elements outside the four handled names are ignored, so a missing tag leaves its
          // default of an empty string or 0.
          parser.parse(response.byteInputStream(), handler)

          updateInfo = handler.updateInfo
          handler.updateInfo
        } catch (e: Exception) {
          logError("AboutViewModel", "request fail", e)
          null
        }
      }

  class UpdateInfoXmlHandler : DefaultHandler() {
    val updateInfo: UpdateInfo = UpdateInfo()
    val elementStack: ArrayDeque<String> = ArrayDeque()
    private val textBuffer = StringBuilder()

    // external entities resolve to empty content
    override fun resolveEntity(publicId: String?, systemId: String?): InputSource =
      InputSource(StringReader(""))

    override fun startElement(
      uri: String,
      localName: String,
      qName: String,
      attributes: Attributes,
    ) {
      elementStack.push(qName)
      // Clearing the buffer when a child opens discards any text gathered so far for the parent.
      textBuffer.setLength(0)
    }

    override fun endElement(uri: String, localName: String, qName: String) {
      elementStack.pop()
      textBuffer.setLength(0)
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
      // peek gives the innermost open element name, or null when no element is open.
      val currentTag = elementStack.peek()
      // SAX may split one text node across several calls, so the buffer accumulates and the field
      // is overwritten each time. For example, "12" delivered as "1" then "2" sets versionCode to
      // 1 and then to 12.
      val text = textBuffer.append(ch, start, length).toString()

      when (currentTag) {
        "VersionCode" -> {
          // toInt throws for non-numeric or padded text; that exception leaves parse and reaches
          // the catch, so the request returns null.
          updateInfo.versionCode = text.toInt()
        }
        "VersionName" -> {
          updateInfo.versionName = text
        }
        "UpdateInfo" -> {
          updateInfo.updateInfo = text
        }
        "Address" -> {
          updateInfo.updateUrl = text
        }
      }
    }
  }
}
