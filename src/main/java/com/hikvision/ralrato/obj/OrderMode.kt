/*
 * Sort directions that Jackson writes as "ascend" or "descend".
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonValue

enum class OrderMode(@get:JsonValue val value: String) {

    ASCEND("ascend"),
    DESCEND("descend");

}
