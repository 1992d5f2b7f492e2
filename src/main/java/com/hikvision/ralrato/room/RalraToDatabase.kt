/*
 * Abstract Room database that exposes three DAO accessors, which a concrete subclass supplies.
 */
package com.hikvision.ralrato.room

import androidx.room.RoomDatabase
import app.contract.Callback
import app.contract.Marker
import app.contract.ProgramDao

abstract class RalraToDatabase : RoomDatabase() {
    abstract fun scheduleDao(): ProgramDao
    abstract fun terminalDao(): Marker
    abstract fun pageDao(): app.contract.Callback
}
