/*
 * Wraps a Room database behind Result-returning calls for programs, play schedules and terminals,
 * with guard turning thrown exceptions into Result.Error.ExceptionError. The three DAOs are
 * created lazily from the database. Searches build raw SQL strings, run them through
 * database.query and decode each cursor row with the concrete DAO implementations' row readers.
 * DAILY, LOOP and WEEKLY schedules pair a base row with a child record that is written and read by
 * owner id. Program deletions first run a schedule search, collect every referenced program number
 * and refuse to delete any id found there.
 */
package app.directconnect

import androidx.sqlite.db.SimpleSQLiteQuery

import app.common.data.Result

import app.contract.Callback
import app.contract.Marker
import app.contract.ProgramDao
import app.contract.ProgramDaoImpl
import app.contract.ScheduleDaoImpl

import com.hikvision.ralrato.obj.IpVersion
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.IpAddress
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.search.ProgramSearchResult
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.hikvision.ralrato.obj.dto.search.ScheduleSearchResult
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.search.TerminalSearchResult
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolution
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.room.RalraToDatabase
import com.hikvision.ralrato.room.entity.program.ProgramRoomCompat
import com.hikvision.ralrato.room.entity.schedule.PlayScheduleRoomCompat
import com.hikvision.ralrato.room.entity.terminal.TerminalRoomCompat

import java.util.HashSet
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 数据库管理类
 */
class DatabaseManager(private val database: RalraToDatabase) {

    /**
     * Only Exception subclasses are caught, so Error types such as OutOfMemoryError still reach
     * the caller. Because the function is inline, block runs in the caller's frame and no lambda
     * object is allocated.
     */
    private inline fun <T> guard(block: () -> Result<T>): Result<T> =
        try {
            block()
        } catch (e: Exception) {
            Result.Error.ExceptionError(e)
        }

    /**
     * Each DAO is fetched from the database on first access and then reused. Kotlin's default lazy
     * synchronizes that first initialization, so concurrent first calls share one instance.
     */
    private val programDao: ProgramDao by lazy { database.scheduleDao() }
    private val scheduleDao: Callback by lazy { database.pageDao() }
    private val terminalDao: Marker by lazy { database.terminalDao() }


    // =============================
    //          Program
    // =============================

    fun insertProgram(programEntity: Program) = guard {
        // The current time is stamped before conversion, so searches that sort by modeTime DESC
        // list a newly inserted program first.
        programEntity.modeTime = org.joda.time.DateTime()
        val entity = ProgramRoomCompat.fromProgram(programEntity)
        val id = programDao.fillByEntity(entity)
        // fillByEntity reports failure as -1, which becomes DirectConnectError(-10000). Any other
        // value is returned as the new id.
        if (id != -1) Result.Success(id) else Result.Error.DirectConnectError(-10000)
    }

    /**
     * The usage check runs before guard. If the schedule search fails, the result is
     * DirectConnectError(-10004). If any id is referenced by a schedule, the result is -10003. In
     * both cases nothing is deleted.
     */
    fun deleteProgramsChecked(ids: List<Int>): Result<Unit> =
        ensureProgramsUnused(ids) {
            guard {
                programDao.deleteByIds(ids.toIntArray())
                Result.Success(Unit)
            }
        }

    /**
     * Same check as deleteProgramsChecked for one id. The delete runs only when no schedule refers
     * to programId.
     */
    fun removeProgram(programId: Int): Result<Unit> =
        ensureProgramsUnused(listOf(programId)) {
            guard {
                programDao.deleteById(programId)
                Result.Success(Unit)
            }
        }

    /**
     * Like insertProgram, this refreshes modeTime first. fillByEntityForce returns a Boolean, and
     * false maps to DirectConnectError(-10000).
     */
    fun saveProgram(programEntity: Program) = guard {
        programEntity.modeTime = org.joda.time.DateTime()
        val status = programDao.fillByEntityForce(ProgramRoomCompat.fromProgram(programEntity))
        if (status) Result.Success(Unit) else Result.Error.DirectConnectError(-10000)
    }

    fun getProgram(programId: Int): Result<Program> {
        val result = guard {
            val entity: ProgramRoomCompat = programDao.queryById(programId)
            Result.Success(entity)
        }
        // The conversion to Program happens outside guard, so an exception thrown by toProgram
        // reaches the caller instead of becoming ExceptionError.
        return when (result) {
            is Result.Success -> Result.Success(result.value.toProgram())
            is Result.Error -> result
        }
    }

    /**
     * Only the DAO query is guarded. Mapping each row with toProgram happens afterwards and
     * unguarded.
     */
    fun getPrograms(programIdList: List<Int>): Result<List<Program>> {
        val result = guard {
            Result.Success(programDao.queryByIds(programIdList.toIntArray()))
        }
        return when (result) {
            is Result.Success -> Result.Success(result.value.map { it.toProgram() })
            is Result.Error -> result
        }
    }

    /**
     * Every filter picks WHERE or AND by checking whether the text built so far already contains
     * WHERE. For example, name "ab" plus a share property whose value is X gives SELECT * FROM
     * program WHERE programName LIKE '%ab%' AND shareProperty='X', followed by the ordering and
     * paging clause.
     */
    fun searchPrograms(search: ProgramSearch): Result<ProgramSearchResult> {
        val sBuilder = StringBuilder("SELECT * FROM program")
        // A name of O'Neil becomes LIKE '%O''Neil%', which matches it anywhere in programName.
        if (search.programNameLike != null) {
            // 转义单引号，防止拼接SQL时被注入
            sBuilder.append(" WHERE programName LIKE '%").append(search.programNameLike!!.replace("'", "''"))
                .append("%'")
        }
        // Each id is quoted and joined with commas, so [3, 7] becomes programId IN ('3','7'). The
        // index check stops a trailing comma after the last id.
        if (!search.programIdList.isNullOrEmpty()) {
            val programIdStr = StringBuilder("")
            search.programIdList!!.forEachIndexed { i, programId ->
                programIdStr.append("'$programId'")
                if (i < search.programIdList!!.size - 1) {
                    programIdStr.append(",")
                }
            }
            sBuilder.append(if (sBuilder.contains("WHERE")) " AND programId IN (" else " WHERE programId IN (")
                .append(programIdStr).append(")")
        }
        // ShareProperty.ALL adds no clause, so programs with any share property are returned.
        if (search.shareProperty != ShareProperty.ALL) {
            sBuilder.append(if (sBuilder.contains("WHERE")) " AND shareProperty='" else " WHERE shareProperty='")
                .append(search.shareProperty?.value).append("'")
        }
        // Each approve state contributes its value, quoted and comma-separated, to one IN list.
        if (!search.approveState.isNullOrEmpty()) {
            sBuilder.append(if (sBuilder.contains("WHERE")) " AND approveState IN (" else " WHERE approveState IN (")
            val approveStateStr = StringBuilder("")
            search.approveState!!.forEachIndexed { i, state ->
                approveStateStr.append("'${state.value}'")
                if (i < search.approveState!!.size - 1) {
                    approveStateStr.append(",")
                }
            }
            sBuilder.append(approveStateStr).append(")")
        }
        if (!search.resolution.isNullOrEmpty()) {
            // Resolutions are matched by the value of their resolutionName only.
            val resolutionList = search.resolution!!.map { it.resolutionName?.value }

            sBuilder.append(if (sBuilder.contains("WHERE")) " AND resolutionName IN (" else " WHERE resolutionName IN (")
            val resolutionStr = StringBuilder("")
            resolutionList.forEachIndexed { i, resolution ->
                resolutionStr.append("'${resolution}'")
                if (i < resolutionList.size - 1) {
                    resolutionStr.append(",")
                }
            }
            sBuilder.append(resolutionStr).append(")")
        }
        if (!search.timeSpanList.isNullOrEmpty()) {
            // Only the first span in the list is applied. Its bounds are written as epoch
            // milliseconds in an inclusive BETWEEN. A null startTime or endTime throws here,
            // before guard, so the exception reaches the caller.
            val timeSpan = search.timeSpanList!!.first()
            sBuilder.append(
                if (sBuilder.contains("WHERE")) " AND modeTime BETWEEN  " else " WHERE modeTime BETWEEN  "
            )
            sBuilder.append(timeSpan.startTime!!.millis).append(" AND ").append(timeSpan.endTime!!.millis)
        }
        // 按modeTime倒序
        sBuilder.append(" ORDER BY modeTime DESC ").append("limit ").append(search.maxResult)
            .append(" offset ").append(search.searchPosition)

        // The query and row parsing run inside guard. The finally block closes the cursor even
        // when reading a row throws.
        val queryResult = guard {
            val cursor =
                database.query(SimpleSQLiteQuery(sBuilder.toString()))
            val programEntityList = mutableListOf<ProgramRoomCompat>()
            // 对数据进行逐条解析
            try {
                while (cursor.moveToNext()) {
                    // Rows are decoded with ProgramDaoImpl's fromCursor. If programDao is any
                    // other implementation, the cast throws ClassCastException, which guard
                    // returns as ExceptionError.
                    programEntityList.add((programDao as ProgramDaoImpl).fromCursor(cursor))
                }
            } finally {
                cursor.close()
            }
            Result.Success(programEntityList)
        }
        return when (queryResult) {
            is Result.Success -> {
                val programEntityList = queryResult.value
                // totalMatches and numOfMatches both count only the rows in this page. With
                // maxResult 20 and 45 matching rows, both are 20.
                val programList = programEntityList.map { it.toProgram() }
                // 搜索结果数据类
                val searchResult = ProgramSearchResult(
                    searchId = UUID.randomUUID().toString(),
                    isSuccess = true,
                    responseStatus = SearchResponseStatus.OK,
                    totalMatches = programEntityList.size,
                    numOfMatches = programEntityList.size,
                    resultList = programList,
                )
                Result.Success(searchResult)
            }
            is Result.Error -> queryResult
        }
    }


    // =============================
    //         Schedule
    // =============================

    fun insertSchedule(scheduleEntity: PlaySchedule): Result<Int> = guard {
        // The outer guard catches the NullPointerException thrown when a DAILY, LOOP or WEEKLY
        // schedule lacks its child schedule. SELF_DEFINE and a null type return an ExceptionError
        // without throwing.
        when (scheduleEntity.scheduleType) {
            ScheduleType.DEFAULT -> {
                // The DEFAULT insert has its own guard. Its result is narrowed with toInt before
                // it is returned as the id.
                val insertResult = guard {
                    val r = scheduleDao.insertPlaySchedule(
                        PlayScheduleRoomCompat.fromPlaySchedule(
                            scheduleEntity
                        )
                    )
                    Result.Success(r)
                }
                when (insertResult) {
                    is Result.Success -> Result.Success(insertResult.value.toInt())
                    is Result.Error -> insertResult
                }
            }

            // The base row and the daily child go to one DAO call. A returned id of -1 maps to
            // DirectConnectError(-10001).
            ScheduleType.DAILY -> {
                val id = scheduleDao.insertPlayWithDaily(
                    PlayScheduleRoomCompat.fromPlaySchedule(scheduleEntity),
                    scheduleEntity.dailySchedule ?: throw NullPointerException()
                )
                if (id != -1) Result.Success(id) else Result.Error.DirectConnectError(-10001)
            }

            ScheduleType.LOOP -> {
                val id = scheduleDao.insertPlayWithLoop(
                    PlayScheduleRoomCompat.fromPlaySchedule(scheduleEntity),
                    scheduleEntity.loopSchedule ?: throw NullPointerException()
                )
                if (id != -1) Result.Success(id) else Result.Error.DirectConnectError(-10001)
            }

            ScheduleType.WEEKLY -> {
                val id = scheduleDao.insertPlayWithWeekly(
                    PlayScheduleRoomCompat.fromPlaySchedule(scheduleEntity),
                    scheduleEntity.weeklySchedule ?: throw NullPointerException()
                )
                if (id != -1) Result.Success(id) else Result.Error.DirectConnectError(-10001)
            }

            else -> Result.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
        }
    }

    fun deleteSchedule(scheduleId: Int) = guard {
        scheduleDao.deletePlayScheduleById(scheduleId)
        Result.Success(Unit)
    }

    fun deleteSchedules(scheduleIdList: List<Int>) = guard {
        scheduleDao.deletePlayByIds(scheduleIdList.toIntArray())
        Result.Success(Unit)
    }

    /**
     * Each typed update sends the base row and its matching child record together. A false status
     * maps to DirectConnectError(-10001).
     */
    fun saveSchedule(entity: PlaySchedule) = guard {
        val scheduleType = entity.scheduleType
        when (scheduleType) {
            // 当需要更新播放计划时，按照计划类型分类更新
            ScheduleType.DAILY -> {
                val status = scheduleDao.updatePlayWithDaily(
                    PlayScheduleRoomCompat.fromPlaySchedule(entity),
                    entity.dailySchedule ?: throw NullPointerException()
                )
                if (status) Result.Success(Unit) else Result.Error.DirectConnectError(-10001)
            }

            ScheduleType.WEEKLY -> {
                val status = scheduleDao.updatePlayWithWeekly(
                    PlayScheduleRoomCompat.fromPlaySchedule(entity),
                    entity.weeklySchedule ?: throw NullPointerException()
                )
                if (status) Result.Success(Unit) else Result.Error.DirectConnectError(-10001)
            }

            ScheduleType.LOOP -> {
                val status = scheduleDao.updatePlayWithLoop(
                    PlayScheduleRoomCompat.fromPlaySchedule(entity),
                    entity.loopSchedule ?: throw NullPointerException()
                )
                if (status) Result.Success(Unit) else Result.Error.DirectConnectError(-10001)
            }

            // 默认类型可以直接更新playschedule
            ScheduleType.DEFAULT -> {
                // The return value of updatePlaySchedule is not checked, so the DEFAULT branch
                // reports success whenever the call does not throw.
                scheduleDao.updatePlaySchedule(PlayScheduleRoomCompat.fromPlaySchedule(entity))
                Result.Success(Unit)
            }

            else -> Result.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
        }
    }

    /**
     * Only the base row read is guarded. The child queries for DAILY, LOOP and WEEKLY run after
     * guard, so their exceptions reach the caller. A missing child row leaves that schedule field
     * null.
     */
    fun getPlaySchedule(scheduleId: Int): Result<PlaySchedule> {
        val result = guard {
            Result.Success(scheduleDao.queryPlayById(scheduleId))
        }
        return when (result) {
            is Result.Success -> {
                val entity = result.value
                val planSchedule = when (entity.scheduleType) {
                    ScheduleType.DAILY -> {
                        val dailyScheduleEntity = scheduleDao.queryDailyByOwner(scheduleId)
                        entity.toPlaySchedule(
                            dailySchedule = dailyScheduleEntity?.toDailySchedule()
                        )
                    }

                    ScheduleType.LOOP -> {
                        val loopScheduleEntity = scheduleDao.queryLoopByOwner(scheduleId)
                        entity.toPlaySchedule(loopSchedule = loopScheduleEntity?.toLoopSchedule())
                    }

                    ScheduleType.WEEKLY -> {
                        val weeklyScheduleEntity = scheduleDao.queryWeeklyByOwner(scheduleId)
                        entity.toPlaySchedule(weeklySchedule = weeklyScheduleEntity?.toWeeklySchedule())
                    }

                    ScheduleType.DEFAULT -> {
                        entity.toPlaySchedule()
                    }

                    ScheduleType.SELF_DEFINE -> {
                        entity.toPlaySchedule()
                    }

                    null -> entity.toPlaySchedule()
                }
                Result.Success(planSchedule)
            }
            is Result.Error -> result
        }
    }

    /**
     * The SQL is built the same way as in searchPrograms. Here a null shareProperty is skipped
     * along with ALL, and approveStateList and scheduleTypeList are checked only for emptiness.
     */
    fun searchSchedules(search: ScheduleSearch): Result<ScheduleSearchResult> {
        val sBuilder = StringBuilder("SELECT * from PlaySchedule")

        // A name such as it's becomes like '%it''s%', so the quote stays inside the literal.
        if (search.scheduleNameLike != null) {
            // 转义单引号，防止拼接SQL时被注入
            sBuilder.append(" WHERE scheduleName like '%").append(search.scheduleNameLike!!.replace("'", "''"))
                .append("%'")
        }
        if (search.shareProperty != null && search.shareProperty != ShareProperty.ALL) {
            sBuilder.append(if (sBuilder.contains("WHERE")) " AND shareProperty='" else " WHERE shareProperty='")
                .append(search.shareProperty?.value)
                .append("'")
        }
        if (search.approveStateList.isNotEmpty()) {
            sBuilder.append(if (sBuilder.contains("WHERE")) " AND approveState IN (" else " WHERE approveState IN (")
            val approveStateStr = StringBuilder("")
            search.approveStateList.forEachIndexed { i, approveState ->
                approveStateStr.append("'${approveState.value}'")
                if (i < search.approveStateList.size - 1) {
                    approveStateStr.append(",")
                }
            }
            sBuilder.append(approveStateStr).append(")")
        }
        // Only the first requested schedule type is used, matched by equality rather than an IN
        // list.
        if (search.scheduleTypeList.isNotEmpty()) {
            val scheduleStateStr = search.scheduleTypeList.first().value
            sBuilder.append(if (sBuilder.contains("WHERE")) " AND scheduleType='$scheduleStateStr'" else " WHERE scheduleType='$scheduleStateStr'")
        }
        if (search.timeSpanList.isNotEmpty()) {
            val timeSpan = search.timeSpanList.first()
            sBuilder.append(
                if (sBuilder.contains("WHERE")) " AND modeTime BETWEEN  " else " WHERE modeTime BETWEEN  "
            )
            sBuilder.append(timeSpan.startTime!!.millis).append(" AND ").append(timeSpan.endTime!!.millis)
        }
        // 按modeTime倒序
        sBuilder.append(" ORDER BY modeTime DESC ").append("limit ").append(search.maxResult)
            .append(" offset ").append(search.searchPosition)

        // The cursor is closed in finally even when reading a row throws partway through the
        // results.
        val queryResult = guard {
            val cursor =
                database.query(SimpleSQLiteQuery(sBuilder.toString()))
            // 对数据进行逐条解析
            val playScheduleList = mutableListOf<PlayScheduleRoomCompat>()

            // 遍历数据库中的每一条记录
            try {
                while (cursor.moveToNext()) {
                    // readPlaySchedule comes from ScheduleDaoImpl. A different Callback
                    // implementation makes the cast throw, and guard returns that as
                    // ExceptionError.
                    playScheduleList.add((scheduleDao as ScheduleDaoImpl).readPlaySchedule(cursor))
                }
            } finally {
                cursor.close()
            }
            Result.Success(playScheduleList)
        }

        return when (queryResult) {
            is Result.Success -> {
                val playScheduleList = queryResult.value
                val playScheduleEntityList = mutableListOf<PlaySchedule>()
                // Each DAILY, LOOP or WEEKLY row triggers one extra child query by its id. A page
                // of 20 such rows issues 20 further queries, all outside guard.
                playScheduleList.forEach { item ->
                    playScheduleEntityList.add(
                        when (item.scheduleType) {
                            ScheduleType.DAILY -> {
                                val dailySchedule =
                                    scheduleDao.queryDailyByOwner(item.id)
                                item.toPlaySchedule(dailySchedule = dailySchedule?.toDailySchedule())
                            }
                            ScheduleType.LOOP -> {
                                val loopSchedule =
                                    scheduleDao.queryLoopByOwner(item.id)
                                item.toPlaySchedule(loopSchedule = loopSchedule?.toLoopSchedule())
                            }
                            ScheduleType.WEEKLY -> {
                                val weeklySchedule =
                                    scheduleDao.queryWeeklyByOwner(item.id)
                                item.toPlaySchedule(weeklySchedule = weeklySchedule?.toWeeklySchedule())
                            }
                            ScheduleType.DEFAULT -> item.toPlaySchedule()
                            ScheduleType.SELF_DEFINE -> {
                                // TODO 完善自定义节目单方法
                                item.toPlaySchedule()
                            }
                            null -> item.toPlaySchedule()
                        }
                    )
                }
                // 搜索结果数据类
                val searchResult = ScheduleSearchResult(
                    searchId = UUID.randomUUID().toString(),
                    isSuccess = true,
                    responseStatus = SearchResponseStatus.OK,
                    totalMatches = playScheduleList.size,
                    numOfMatches = playScheduleList.size,
                    resultList = playScheduleEntityList,
                )
                Result.Success(searchResult)
            }
            is Result.Error -> queryResult
        }
    }

    /**
     * Gathers every program number referenced by the schedules returned from one search, built by
     * asRequest with a fresh UUID and the arguments 0 and 100. The action runs only if none of the
     * requested ids appears among those numbers.
     */
    private fun ensureProgramsUnused(programIds: List<Int>, action: () -> Result<Unit>): Result<Unit> {
        return when (val scheduleRes = searchSchedules(
            ScheduleSearch().asRequest(
                UUID.randomUUID().toString(),
                0,
                100
            )
        )) {
            is Result.Success -> {
                val usedIds = HashSet<Int>()
                scheduleRes.value.resultList.forEach { s ->
                    val nums = when (s.scheduleType) {
                        // Each schedule type keeps its program numbers in a different place: a
                        // flat list for LOOP, play spans for DAILY and SELF_DEFINE, and the spans
                        // of every day for WEEKLY.
                        ScheduleType.LOOP -> s.loopSchedule?.programNoList.orEmpty()
                        ScheduleType.DAILY -> s.dailySchedule?.playSpanList?.map { it.programNo }.orEmpty()
                        ScheduleType.WEEKLY -> s.weeklySchedule?.dayList?.flatMap { day ->
                            day.playSpanList.orEmpty().map { it.programNo }
                        }.orEmpty()
                        // A DEFAULT schedule without a defaultSchedule adds -1 to the set.
                        ScheduleType.DEFAULT -> listOf(s.defaultSchedule?.programNo ?: -1)
                        ScheduleType.SELF_DEFINE -> s.selfDefineSchedule?.playSpanList?.map { it.programNo }.orEmpty()
                        null -> emptyList()
                    }
                    usedIds.addAll(nums)
                }
                // Any single overlap is enough. With requested ids [4, 9] and used numbers {2, 9},
                // the result is DirectConnectError(-10003) and action is not called.
                val conflict = usedIds.firstOrNull { it in programIds }
                if (conflict != null) Result.Error.DirectConnectError(-10003) else action()
            }
            is Result.Error -> Result.Error.DirectConnectError(-10004)
        }
    }

    // =============================
    //         Terminal CRUD
    // =============================

    suspend fun getWifiInfoBySerial(serialNo: String): WiFiInfo? {
        // The lookup runs on the IO dispatcher. The result is null when no terminal has this
        // serial.
        return withContext(Dispatchers.IO) {
            val ent = terminalDao.getBySerialNo(serialNo)
            // Only the four credential fields are copied into the WiFiInfo. All other terminal
            // columns are dropped.
            ent?.let { WiFiInfo(ssid = it.ssid, password = it.password, userName = it.userName, userPassword = it.userPassword) }
        }
    }

    /**
     * Each DAO step has its own try and returns ExceptionError at the first failure, so a failed
     * lookup or count stops before anything is written.
     */
    fun saveTerminal(serialNo: String, ip: String, wifi: WiFiInfo): Result<Unit> {
        val exist = try {
            terminalDao.getBySerialNo(serialNo)
        } catch (e: Exception) {
            return Result.Error.ExceptionError(e)
        }
        // 容量限制：终端数量超过50时拒绝保存
        val count = try {
            terminalDao.count2()
        } catch (e: Exception) {
            return Result.Error.ExceptionError(e)
        }
        // The count is taken before the insert or update branch. With 50 rows stored, 50 > 50 is
        // false, so the save goes ahead. With 51 rows, every save returns -10002, including an
        // update of an existing serial.
        if (count > 50L) {
            return Result.Error.DirectConnectError(-10002)
        }

        return try {
            if (exist == null) {
                // A new terminal gets fixed defaults: TOUCH, ONLINE, IPv4 only, port 8002, a
                // 100x100 resolution, and terminalName equal to serialNo.
                val ent = TerminalRoomCompat(
                    id = 0,
                    terminalName = serialNo,
                    terminalType = TerminalType.TOUCH,
                    terminalRemarks = "",
                    orgName = "",
                    onlineState = OnlineState.ONLINE,
                    ipAddress = IpAddress(
                        ipVersion = IpVersion.IPV4,
                        ipV4 = ip,
                        ipV6 = "",
                    ),
                    port = 8002,
                    serialNo = serialNo,
                    softwareVersion = "",
                    publishState = null,
                    insertState = null,
                    playState = null,
                    resolution = TerminalResolution(
                        width = 100,
                        height = 100,
                    ),
                    ssid = wifi.ssid,
                    password = wifi.password,
                    userName = wifi.userName,
                    userPassword = wifi.userPassword,
                )
                terminalDao.insert(ent)
            } else {
                // The arguments are positional and must follow the DAO's parameter order, with
                // serialNo second. The ip argument and wifi.userName are not passed on this path.
                terminalDao.updateCredentialsBySerialNo(
                    wifi.ssid,
                    serialNo,
                    wifi.password,
                    wifi.userPassword,
                )
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error.ExceptionError(e)
        }
    }

    /**
     * Removes the terminals matching this one serial number. Any DAO exception is returned as
     * ExceptionError.
     */
    fun deleteTerminalBySerial(serialNo: String): Result<Unit> = guard {
        terminalDao.deleteBySerialNos(serialNo)
        Result.Success(Unit)
    }

    fun deleteTerminalById(id: Int): Result<Unit> = guard {
        terminalDao.deleteByIds(id)
        Result.Success(Unit)
    }

    fun deleteTerminalsById(idList: List<Int>): Result<Unit> = guard {
        // The spread operator passes the list as the DAO's varargs. An empty list passes no ids.
        terminalDao.deleteByIds(*idList.toIntArray())
        Result.Success(Unit)
    }

    /**
     * Neither branch uses guard. Each DAO call has its own try that returns ExceptionError, and
     * the conversion with toTerminal runs outside it.
     */
    fun searchTerminals(search: TerminalSearch): Result<TerminalSearchResult> {
        val filterSerial = search.terminalSerial
        // A null or empty serial returns every terminal in one page, with totalNum set to the row
        // count.
        if (filterSerial.isNullOrEmpty()) {
            val all = try {
                terminalDao.getAll()
            } catch (e: Exception) {
                return Result.Error.ExceptionError(e)
            }
            val list = all.map { it.toTerminal() }
            return Result.Success(
                TerminalSearchResult(
                    searchId = UUID.randomUUID().toString(),
                    isSuccess = true,
                    responseStatus = SearchResponseStatus.OK,
                    totalMatches = all.size,
                    numOfMatches = all.size,
                    resultList = list,
                    totalOnlineNum = 1,
                    totalNum = all.size)
            )
        } else {
            val ent = try {
                // A serial is looked up by exact match, so at most one terminal ends up in
                // resultList.
                terminalDao.getBySerialNo(filterSerial)
            } catch (e: Exception) {
                return Result.Error.ExceptionError(e)
            }
            // totalMatches and numOfMatches are 1 even when no terminal matched and resultList is
            // empty.
            val list = listOfNotNull(ent?.toTerminal())
            return Result.Success(
                TerminalSearchResult(
                    searchId = UUID.randomUUID().toString(),
                    isSuccess = true,
                    responseStatus = SearchResponseStatus.OK,
                    totalMatches = 1,
                    numOfMatches = 1,
                    resultList = list,
                    totalOnlineNum = 1, totalNum = 1)
            )
        }
    }
}
