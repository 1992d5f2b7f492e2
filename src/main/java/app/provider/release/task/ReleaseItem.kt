/*
 * Shared type for the plan and status items; it declares nothing beyond HeaderItem.
 */
package app.provider.release.task

import app.decor.HeaderItem

interface ReleaseItem : HeaderItem
