package app.program.edit

import com.hikvision.ralrato.obj.vo.program.WindowItem
import com.hikvision.ralrato.widget.program.ProgramPageView

/** Draws a scrolling-text window again after its settings changed. */
fun ProgramPageView.drawSimpleTxtWindow(windowId: Int, item: WindowItem) = bindWindowItem(windowId, item)

/** Draws a text-document window again after its settings changed. */
fun ProgramPageView.drawTxtWindow(windowId: Int, item: WindowItem) = bindWindowItem(windowId, item)
