package app.contract

import com.hikvision.ralrato.room.entity.terminal.TerminalRoomCompat

/**
 * Data access for the terminal table, keyed by id or serial number. TerminalDaoImpl implements
 * it; the database hands it out from terminalDao().
 */
interface Marker {
    fun insert(obj: TerminalRoomCompat)

    fun getAll(): List<TerminalRoomCompat>

    fun updateCredentialsBySerialNo(ssid: String?, serialNo: String?, password: String?, userPassword: String?)

    fun getBySerialNo(serialNo: String?): TerminalRoomCompat?

    fun count2(): Long

    fun deleteByIds(vararg ids: Int)

    fun deleteBySerialNos(vararg serialNos: String)
}
