package app.filter

/**
 * MIME 类型映射表：文件扩展名 → MIME 类型。
 */
object MimeTypes {

    /**
     * MIME 类型映射表：扩展名 → MIME 类型。
     * 注意 key 为无点号的扩展名（如 "jpg" 而非 ".jpg"）。
     */

    val MIME_TYPES: Map<String, String> = mapOf(
        // ===== 图片类型 =====
        "gif" to "image/gif",                                                  // GIF 动图
        "bmp" to "image/x-ms-bmp",                                             // BMP 位图
        "jpg" to "image/jpeg",                                                 // JPEG 图片
        "png" to "image/png",                                                  // PNG 图片
        // ===== 视频类型 =====
        "swf" to "application/x-shockwave-flash",                              // Flash
        "asf" to "video/x-ms-asf",                                             // ASF
        "avi" to "video/x-msvideo",                                            // AVI
        "mpg" to "video/mpeg",                                                 // MPEG
        "3gp" to "video/3gpp",                                                 // 3GPP 移动视频
        "mov" to "video/quicktime",                                            // QuickTime MOV
        "wmv" to "video/x-ms-wmv",                                             // WMV
        "flv" to "video/x-flv",                                                // FLV
        "mp4" to "video/mp4",                                                  // MP4
        // ===== 文档类型 =====
        "txt" to "text/plain",                                                 // 纯文本文件
        "ppt" to "application/vnd.ms-powerpoint",                              // PowerPoint (旧版)
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation", // PowerPoint (新版 pptx)
        "pdf" to "application/pdf",                                            // PDF
        // ===== Web 类型 =====
        "html" to "text/html",                                                 // HTML 文件
        "htm" to "text/html",                                                  // HTM 文件（与 html 同类型）
        "shtml" to "text/html",                                               // SHTML 文件
        "css" to "text/css",                                                  // CSS 样式表
        "xml" to "text/xml",                                                  // XML 文件
        "jpeg" to "image/jpeg",                                                // JPEG（与 jpg 同类型）
        "js" to "application/javascript",                                       // JavaScript
        "atom" to "application/atom+xml",                                      // Atom 订阅
        "rss" to "application/rss+xml",                                        // RSS 订阅
        "mml" to "text/mathml",                                               // MathML 数学标记语言
    )

    /** 获取完整的 MIME 映射表 */
    fun getMimeTypes(): Map<String, String> = MIME_TYPES
}
