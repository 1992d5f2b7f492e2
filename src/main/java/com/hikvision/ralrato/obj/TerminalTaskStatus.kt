/*
 * Upload task states on a terminal, written as their value strings; no from lookup is defined.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonValue

/**
 * 终端上传文件任务状态
 */
enum class TerminalTaskStatus(@get:JsonValue val value: String) {
    UPLOADING("uploading"),
    SUCCESS("success"),
    FAIL("fail");
}
