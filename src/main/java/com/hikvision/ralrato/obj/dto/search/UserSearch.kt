/*
 * Holds a user-name search condition under the root name UserSearchCond, with paging values
 * written as maxResults and searchResultPosition.
 */
package com.hikvision.ralrato.obj.dto.search

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * 用户搜索条件
 */
@JsonRootName("UserSearchCond")
class UserSearch(
        val userName: String
) {

    @get:JsonProperty("maxResults")
    var maxResult: Int = 0

    @get:JsonProperty("searchResultPosition")
    var searchPosition: Int = 0

    /**
     * Overwrites both paging values on this instance and returns it.
     */
    fun asRequest(searchPosition: Int, maxResult: Int): UserSearch {
        this.searchPosition = searchPosition
        this.maxResult = maxResult
        return this
    }

}
