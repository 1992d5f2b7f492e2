/*
 * Room stores each of these six enums as its value string and rebuilds it with the matching from
 * function. Safe calls keep null on both sides, so from never sees a null column. A stored value
 * reads back only if from accepts that exact string, so changing an enum's value text changes how
 * rows already in the database are read.
 */
package app.convert.enums

import androidx.room.TypeConverter
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.IpVersion
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.PublishState
import com.hikvision.ralrato.obj.TerminalType

/**
 * 枚举类型转换器聚合，null 值两个方向都原样保留为 null。
 *
 * 覆盖的枚举类型：
 * - [TerminalType] ↔ String
 * - [IpVersion] ↔ String
 * - [OnlineState] ↔ String
 * - [PlayState]  ↔ String
 * - [PublishState] ↔ String
 * - [InsertState]  ↔ String
 */
class EnumConverters {

    // ── TerminalType ↔ String ──

    @TypeConverter
    fun terminalTypeToString(terminalType: TerminalType?): String? =
        terminalType?.value

    /**
     * Like the other parse functions, let runs from only on non-null text, and whatever from
     * returns for unknown text is what the entity field receives.
     */
    @TypeConverter
    fun parseTerminalType(value: String?): TerminalType? =
        value?.let { TerminalType.from(it) }

    // ── IpVersion ↔ String ──

    @TypeConverter
    fun ipVersionToString(ipVersion: IpVersion?): String? =
        ipVersion?.value

    @TypeConverter
    fun parseIpVersion(value: String?): IpVersion? =
        value?.let { IpVersion.from(it) }

    // ── OnlineState ↔ String ──

    @TypeConverter
    fun onlineStateToString(onlineState: OnlineState?): String? =
        onlineState?.value

    @TypeConverter
    fun parseOnlineState(value: String?): OnlineState? =
        value?.let { OnlineState.from(it) }

    // ── PlayState ↔ String ──

    @TypeConverter
    fun playStateToString(playState: PlayState?): String? =
        playState?.value

    @TypeConverter
    fun parsePlayState(value: String?): PlayState? =
        value?.let { PlayState.from(it) }

    // ── PublishState ↔ String ──

    @TypeConverter
    fun publishStateToString(publishState: PublishState?): String? =
        publishState?.value

    @TypeConverter
    fun parsePublishState(value: String?): PublishState? =
        value?.let { PublishState.from(it) }

    // ── InsertState ↔ String ──

    @TypeConverter
    fun insertStateToString(insertState: InsertState?): String? =
        insertState?.value

    /**
     * This function and insertStateToString have to stay inverse to each other for rows to
     * round-trip.
     */
    @TypeConverter
    fun parseInsertState(value: String?): InsertState? =
        value?.let { InsertState.from(it) }
}
