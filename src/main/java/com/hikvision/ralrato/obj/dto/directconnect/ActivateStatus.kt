/*
 * Holds the Activated flag of an XML reply; it stays false when the element is absent.
 */
package com.hikvision.ralrato.obj.dto.directconnect

import androidx.annotation.Keep

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class ActivateStatus(@JacksonXmlProperty(localName = "Activated") var activate: Boolean = false)
