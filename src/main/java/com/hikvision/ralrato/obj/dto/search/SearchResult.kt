/*
 * A common read-only view of a paged search reply whose items are of type T.
 */
package com.hikvision.ralrato.obj.dto.search

interface SearchResult<T> {
    val searchId: String?

    val isSuccess: Boolean

    val responseStatus: SearchResponseStatus?

    val totalMatches: Int

    val numOfMatches: Int

    val resultList: List<T>
}
