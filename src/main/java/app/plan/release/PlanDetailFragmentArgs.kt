/*
 * Navigation arguments for the plan detail screen, rebuilt from a Bundle by fromBundle. Each of
 * the five keys must be present, or an IllegalArgumentException names the missing one. The string
 * and enum-like values must also be non-null. The checks run in field order, so the first missing
 * key in that order is the one reported.
 */
package app.plan.release

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.ReleaseInfoType
import java.io.Serializable

data class PlanDetailFragmentArgs(
    @JvmField val planId: Int,
    @JvmField val scheduleName: String,
    @JvmField val takeEffectTime: Long,
    @JvmField val releaseTime: Long,
    @JvmField val releaseType: ReleaseInfoType
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PlanDetailFragmentArgs {
            // The class loader is set before reading so the Parcelable or Serializable releaseType
            // can be unmarshalled.
            bundle.setClassLoader(PlanDetailFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("planId"))
                throw IllegalArgumentException(
                    """Required argument "planId" is missing and does not have an android:defaultValue"""
                )

            // getInt runs only after the key check, so its zero default never stands in for a
            // missing planId.
            val planId = bundle.getInt("planId")

            if (!bundle.containsKey("scheduleName"))
                throw IllegalArgumentException(
                    """Required argument "scheduleName" is missing and does not have an android:defaultValue"""
                )

            // A key present with a null value passes containsKey, so the null is caught separately
            // here.
            val scheduleName = bundle.getString("scheduleName")
                ?: throw IllegalArgumentException(
                    """Argument "scheduleName" is marked as non-null but was passed a null value."""
                )

            if (!bundle.containsKey("takeEffectTime"))
                throw IllegalArgumentException(
                    """Required argument "takeEffectTime" is missing and does not have an android:defaultValue"""
                )

            val takeEffectTime = bundle.getLong("takeEffectTime")

            if (!bundle.containsKey("releaseTime"))
                throw IllegalArgumentException(
                    """Required argument "releaseTime" is missing and does not have an android:defaultValue"""
                )

            val releaseTime = bundle.getLong("releaseTime")

            if (!bundle.containsKey("releaseType"))
                throw IllegalArgumentException(
                    """Required argument "releaseType" is missing and does not have an android:defaultValue"""
                )

            // ReleaseInfoType must be Parcelable or Serializable to be read from a Bundle.
            // Otherwise reading fails with UnsupportedOperationException, whatever the bundle
            // holds.
            if (!Parcelable::class.java.isAssignableFrom(ReleaseInfoType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReleaseInfoType::class.java)
            ) {
                throw UnsupportedOperationException(
                    ReleaseInfoType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // The nullable cast lets a stored null reach the explicit error, while a value of
            // another type throws ClassCastException.
            val releaseType = bundle.get("releaseType") as ReleaseInfoType?
                ?: throw IllegalArgumentException(
                    """Argument "releaseType" is marked as non-null but was passed a null value."""
                )

            return PlanDetailFragmentArgs(
                planId, scheduleName, takeEffectTime, releaseTime, releaseType
            )
        }
    }
}
