/*
 * Jackson type token that keeps the BatchProgressStatus type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.search.BatchProgressStatus

class BatchProgressStatusType : TypeReference<BatchProgressStatus>()
