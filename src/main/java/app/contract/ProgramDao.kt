package app.contract

import com.hikvision.ralrato.room.entity.program.ProgramRoomCompat

/**
 * Data access for the Program table. ProgramDaoImpl implements it; the database hands it out from
 * scheduleDao().
 */
interface ProgramDao {
    /** Inserts the program; -1 when a program with the same name exists, else the new id. */
    fun fillByEntity(entity: ProgramRoomCompat): Int

    /** Rewrites the stored program under its own id; false when no row has that id. */
    fun fillByEntityForce(entity: ProgramRoomCompat): Boolean

    fun deleteById(id: Int)

    fun deleteByIds(ids: IntArray)

    fun queryByIds(ids: IntArray): List<ProgramRoomCompat>

    fun queryById(id: Int): ProgramRoomCompat

    fun queryByName(name: String?): ProgramRoomCompat?
}
