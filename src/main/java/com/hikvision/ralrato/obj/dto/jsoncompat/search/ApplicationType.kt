/*
 * Wraps one nullable, mutable application type string in a data class.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep

@Keep
data class ApplicationType(

        var applicationType: String?

) {
}
