/*
 * Navigation argument holder for one required integer id, built from a Bundle by fromBundle and
 * compared by value.
 */
package app.injection

import android.os.Bundle
import androidx.navigation.NavArgs

class ScheduleEditFragment2Args(val id : Int) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleEditFragment2Args {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = ScheduleEditFragment2Args::class.java.classLoader
            val _id : Int
            // The key is checked first because getInt returns 0 for a missing key, and that could
            // not be told apart from a real id of 0.
            if (bundle.containsKey("id")) {
                _id = bundle.getInt("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return ScheduleEditFragment2Args(_id)
        }
    }

    /**
     * Equality and the hash depend on id alone, so two instances with id 5 are equal and hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as ScheduleEditFragment2Args
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "ScheduleEditFragment2Args(id=$id)"
    }
}
