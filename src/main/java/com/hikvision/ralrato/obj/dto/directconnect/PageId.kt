/*
 * Carries one page id, the element type of ReleaseProgram's page list.
 */
package com.hikvision.ralrato.obj.dto.directconnect

import androidx.annotation.Keep

@Keep
data class PageId(var id: Int = 0)
