/*
 * Holds one user search reply: its status, two match counts and the matched users, built either by
 * Jackson through the empty constructor or directly through the four-argument one.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus

@Keep
class UserSearchResult() {

    /**
     * Fills all four properties in one call, because their setters are private to this class.
     */
    constructor(responseStatus : SearchResponseStatus?,
                numOfMatches : Int,
                totalMatches : Int,
                userList : List<User>?): this() {
        this.responseStatus = responseStatus
        this.numOfMatches = numOfMatches
        this.totalMatches = totalMatches
        this.userList = userList
    }

    @JsonProperty("responseStatusStrg")
    var responseStatus : SearchResponseStatus? = null
        private set

    var numOfMatches : Int = 0
        private set

    var totalMatches : Int = 0
        private set

    /**
     * The list is read from the "MatchList" key and stays null when that key is absent.
     */
    @JsonProperty("MatchList")
    var userList : List<User>? = null
        private set

}
