/*
 * Class with no members, guarded by @Keep against removal by code shrinking.
 */
package com.hikvision.ralrato.obj

import androidx.annotation.Keep

@Keep
class EmptyResponse
