// Stand-in for the platform server (which can't be had here): what it does with a request, in the
// app's plain DTO classes, shared by its two protocols (PlatformSdk: the network-SDK port;
// PlatformJson: the JSON API and the file service). A refusal is a Fault carrying both protocols'
// codes: the ISAPI status (statusCode, subStatusCode) and the JSON API's error code.
package standin

import app.util.toDeviceSerial
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.PublishState
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.UserLevel
import com.hikvision.ralrato.obj.dto.IpAddress
import com.hikvision.ralrato.obj.dto.PublishServerCap
import com.hikvision.ralrato.obj.dto.User
import com.hikvision.ralrato.obj.dto.UserPermission
import com.hikvision.ralrato.obj.dto.UserSearchResult
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.plan.RepublishReleaseType
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.search.BatchProgressStatus
import com.hikvision.ralrato.obj.dto.search.MaterialSearch
import com.hikvision.ralrato.obj.dto.search.MaterialSearchResult
import com.hikvision.ralrato.obj.dto.search.PlanSearch
import com.hikvision.ralrato.obj.dto.search.PlanSearchResult
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.search.ProgramSearchResult
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.hikvision.ralrato.obj.dto.search.ScheduleSearchResult
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus
import com.hikvision.ralrato.obj.dto.search.TerminalProgress
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.search.TerminalSearchResult
import com.hikvision.ralrato.obj.dto.terminal.BasicInfo
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.OperateParam
import com.hikvision.ralrato.obj.dto.terminal.PlayInfo
import com.hikvision.ralrato.obj.dto.terminal.PlayerState
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import com.hikvision.ralrato.obj.dto.terminal.TerminalAddress
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.dto.terminal.WorkState
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.joda.time.DateTime

/** A refusal: the ISAPI status of P-SDK and the error code of P-JSON. */
class Fault(val statusCode: Int, val subStatusCode: String, val hcpCode: Int, message: String = subStatusCode) :
    RuntimeException(message)

class PlatformService(val store: PlatformStore, val settings: StandInSettings) {

    /** The terminal stand-in at an address, if any (set by StandIns). */
    @Volatile var deviceAt: (String) -> TerminalStandIn? = { null }

    // -- accounts --

    /**
     * Checks a login; returns the account or throws a LoginRefusal. Five wrong passwords in a row lock
     * the account for [StandInSettings.lockMinutes].
     */
    fun login(name: String, password: String): Account {
        val account = store.accounts[name] ?: throw LoginRefusal(LoginRefusal.Kind.NO_USER, 0, 0)
        synchronized(account) {
            val now = System.currentTimeMillis()
            if (account.lockedUntil > now) {
                throw LoginRefusal(LoginRefusal.Kind.LOCKED, ((account.lockedUntil - now) / 1000).toInt(), 0)
            }
            if (account.password != password) {
                account.failures++
                if (account.failures >= MAX_TRIES) {
                    account.failures = 0
                    account.lockedUntil = now + settings.lockMinutes * 60_000L
                    throw LoginRefusal(LoginRefusal.Kind.LOCKED, settings.lockMinutes * 60, 0)
                }
                throw LoginRefusal(LoginRefusal.Kind.WRONG_PASSWORD, 0, MAX_TRIES - account.failures)
            }
            account.failures = 0
            return account
        }
    }

    fun changePassword(account: Account, old: String, new: String) {
        if (account.password != old) throw Fault(6, "incorrentUserNameOrPassword", 310)
        if (new.length < 8) throw Fault(6, "riskPassword", 268435458)
        account.password = new
        account.mustChangePassword = false
    }

    fun searchUsers(name: String): UserSearchResult {
        val users = store.accounts.values.filter { name.isEmpty() || it.name == name }.mapIndexed { index, account ->
            User(index + 1, account.name, null, UserLevel.ADMINISTRATOR, 0, 1, fullPermission())
        }
        return UserSearchResult(if (users.isEmpty()) SearchResponseStatus.NO_MATCH else SearchResponseStatus.OK, users.size, users.size, users)
    }

    fun fullPermission() = UserPermission(
        isMaterialReviewEnabled = true, isProgramReviewEnabled = true, isUploadMaterialEnabled = true,
        isEditProgramEnabled = true, isEditScheduleEnabled = true, isProgramPlayEnabled = true,
        isTerminalManagerEnabled = true, isMaterialReplaceEnabled = true, isScheduleReleaseEnabled = true,
        isScheduleReviewEnabled = true, isDeviceReviewEnabled = true, isEditTerminalEnabled = true,
        isInsertMessageEnabled = true
    )

    fun publishServerCap() = PublishServerCap(100, 100, 100, true)

    // -- terminals --

    fun searchTerminals(search: TerminalSearch): TerminalSearchResult {
        val all = store.terminals.values.map { it.terminal }.sortedBy { it.id }.filter { terminal ->
            PlatformStore.matches(terminal.terminalName, search.terminalName, search.terminalNameLike) &&
                (search.onlineState == null || search.onlineState == OnlineState.ALL || terminal.onlineState == search.onlineState) &&
                (search.terminalNoList.isNullOrEmpty() || terminal.id in search.terminalNoList!!) &&
                (search.publishStateList.isNullOrEmpty() || terminal.publishState in search.publishStateList!!) &&
                (search.insertStateList.isNullOrEmpty() || terminal.insertState in search.insertStateList!!) &&
                (search.playStateList.isNullOrEmpty() || terminal.playState in search.playStateList!!) &&
                (search.terminalSerial.isNullOrEmpty() || terminal.serialNo == search.terminalSerial)
        }.let { if (search.orderMode?.name == "ASCEND") it else it.reversed() }
        val (page, status) = PlatformStore.page(all, search.searchPosition, search.maxResult)
        val online = store.terminals.values.count { it.terminal.onlineState == OnlineState.ONLINE }
        return TerminalSearchResult(search.searchId, true, status, all.size, page.size, page, online, store.terminals.size)
    }

    fun terminal(id: Int): TerminalRecord = store.terminals[id] ?: throw Fault(81, "invalidTerminalID", 11036)

    fun terminalState(id: Int): TerminalState {
        val record = terminal(id)
        val terminal = record.terminal
        // In this stub every terminal gets the same hardware version "V1.0" and system "Android
        // 9", and its time is this process's clock. A platform shows the values each terminal
        // reports about itself.
        val basic = BasicInfo(terminal.softwareVersion, "V1.0", "Android 9", terminal.serialNo, org.joda.time.format.ISODateTimeFormat.dateTimeNoMillis().print(DateTime.now()))
        val work = WorkState(
            TerminalAddress(null, null, terminal.ipAddress ?: IpAddress()), terminal.port, "00:11:22:33:44:${"%02x".format(id % 256)}",
            null, terminal.onlineState, null, null, null, null, 40
        )
        val play = PlayInfo(record.scheduleNo, record.scheduleName, terminal.playState, record.insertState)
        return TerminalState(terminal.id, terminal.serialNo, terminal.terminalName, PlayerState(basic, work, play, null),
            null, null, terminal.resolution, null)
    }

    /**
     * Adds a terminal by address (P-JSON): a terminal stand-in at that address must take the admin
     * password; an address without one is added offline.
     */
    fun addDevice(address: String, port: Int, user: String, password: String, alias: String?): Int {
        val device = deviceAt(address)
        if (device != null && (!device.activated || user != "admin" || password != device.password)) {
            throw Fault(4, "badAuthorization", 11008)
        }
        val serialNo = device?.serialNo ?: "SIM-$address"
        if (store.terminals.values.any { it.terminal.serialNo == serialNo }) throw Fault(81, "duplicateName", 904)
        if (alias != null && store.terminals.values.any { it.terminal.terminalName == alias }) throw Fault(81, "duplicateName", 908)
        return store.addTerminal(alias, serialNo, address, port, device?.version, device).terminal.id
    }

    fun deleteTerminals(ids: List<Int>) {
        ids.forEach { terminal(it) }
        ids.forEach { store.terminals.remove(it) }
    }

    fun control(operate: OperateType?, ids: List<Int>) {
        val records = ids.map { terminal(it) }
        for (record in records) {
            when (operate) {
                OperateType.START_PLAY -> record.playing = true
                OperateType.STOP_PLAY -> record.playing = false
                OperateType.POWER_ON -> record.powerOn = true
                OperateType.POWER_OFF -> record.powerOn = false
                OperateType.STOP_INSERT, OperateType.CANCEL_INSERT -> record.insertState = InsertState.NULL
                OperateType.REBOOT, OperateType.RESTORE_CONFIG -> {
                    record.playing = true
                    record.powerOn = true
                }
                else -> {}
            }
            record.terminal = record.terminal.copy(
                playState = when {
                    !record.powerOn -> PlayState.SCREEN_OFF
                    record.playing -> PlayState.SCHEDULE_PLAY
                    else -> PlayState.SCHEDULE_STOP
                },
                insertState = record.insertState
            )
        }
    }

    /** Insert play of a program: a release plan of type program insert; the terminals show it at once. */
    fun insert(param: InsertParam): Int {
        val ids = param.terminalNoList.orEmpty()
        ids.forEach { terminal(it) }
        val programNo = param.insertInfo?.programInfo?.programNo ?: 0
        if (programNo != 0) program(programNo)
        store.inserts += param
        ids.forEach { id ->
            terminal(id).let {
                it.insertState = InsertState.INSERTING
                it.terminal = it.terminal.copy(insertState = InsertState.INSERTING)
            }
        }
        return store.addPlan(0, ids, DateTime.now(), store.programs[programNo]?.programName, ReleaseInfoType.PROGRAM_INSERT)
    }

    /** A text insert on terminals; one with no text stops the text insert on them (and starts no plan). */
    fun insertCharacter(config: InsertCharacterConfig): Int {
        val ids = config.operateParam?.terminalNoList.orEmpty()
        ids.forEach { terminal(it) }
        if (config.insertCharacter?.insertMessageList.isNullOrEmpty()) {
            val left = store.insertCharacterConfig?.operateParam?.terminalNoList.orEmpty() - ids.toSet()
            store.insertCharacterConfig = store.insertCharacterConfig?.takeIf { left.isNotEmpty() }?.apply { operateParam = OperateParam(left) }
            return 0
        }
        store.insertCharacterConfig = config
        return store.addPlan(0, ids, DateTime.now(), config.taskName, ReleaseInfoType.CHARACTER_INSERT)
    }

    fun clearPlayInfo(ids: List<Int>) {
        ids.map { terminal(it) }.forEach {
            it.scheduleNo = 0
            it.scheduleName = null
            it.terminal = it.terminal.copy(publishState = PublishState.NULL)
        }
    }

    fun batchProgress(ids: List<Int>, planId: Int): BatchProgressStatus {
        val plan = store.plans[planId]
        val targets = ids.ifEmpty { plan?.terminalStates?.keys?.toList().orEmpty() }
        // each terminal's progress follows its release state: done once released, half way while releasing, none else
        return BatchProgressStatus(targets.map {
            val state = plan?.terminalStates?.get(it) ?: TaskReleaseState.SUCCESS
            TerminalProgress(it, state, when (state) { TaskReleaseState.SUCCESS -> 100; TaskReleaseState.RELEASING -> 50; else -> 0 })
        })
    }

    /** A picture of what the terminal shows: its name and the schedule it plays, on a coloured screen. */
    fun screenShot(id: Int): ByteArray {
        val record = terminal(id)
        record.screenShot?.let { return it }
        // The image is drawn here at a fixed 320 by 180 from the record's power state, name and
        // schedule name, unless the record already holds screenShot bytes. A platform screenshot
        // is instead captured from the terminal's display.
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = if (record.powerOn) Color(30, 90, 160) else Color.BLACK
        graphics.fillRect(0, 0, 320, 180)
        graphics.color = Color.WHITE
        graphics.drawString(record.terminal.terminalName.orEmpty(), 16, 40)
        graphics.drawString(record.scheduleName ?: "-", 16, 70)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // -- programs --

    fun program(id: Int): Program = store.programs[id] ?: throw Fault(83, "programNotExist", 11330)

    fun searchPrograms(search: ProgramSearch): ProgramSearchResult {
        // A double-sided program is listed once, by its first screen's program (the list shows that screen's picture).
        val all = store.programs.values.sortedByDescending { it.id }.filter {
            it.screenType != "second" &&
            // A program name is matched by part, as the search screen expects (it marks the typed part in each name).
            PlatformStore.matches(it.programName, null, search.programName) &&
                PlatformStore.matches(it.programName, null, search.programNameLike) &&
                PlatformStore.within(it.modeTime, search.timeSpanList) &&
                PlatformStore.approved(it.approveState, search.approveState) &&
                PlatformStore.shared(it.shareProperty, search.shareProperty) &&
                (search.programIdList.isNullOrEmpty() || it.id in search.programIdList!!) &&
                (search.resolution.isNullOrEmpty() || search.resolution!!.any { r -> r.resolutionName == it.resolution?.resolutionName })
        }
        val (page, status) = PlatformStore.page(all, search.searchPosition, search.maxResult)
        return ProgramSearchResult(search.searchId, true, status, all.size, page.size, page)
    }

    fun addProgram(program: Program): Int {
        if (store.programs.values.any { it.programName == program.programName }) throw Fault(83, "programNameConflict", 11326)
        val id = store.nextProgramId()
        store.programs[id] = program.copy(approveState = program.approveState ?: ApproveState.NOT_APPROVE, modeTime = DateTime.now())
            .also { copyBody(program, it, id) }
        return id
    }

    fun updateProgram(id: Int, program: Program) {
        program(id)
        if (store.programs.values.any { it.id != id && it.programName == program.programName }) throw Fault(83, "programNameConflict", 11326)
        store.programs[id] = program.copy(modeTime = DateTime.now()).also { copyBody(program, it, id) }
    }

    /** The properties declared in the class body, which copy() leaves at their defaults. */
    private fun copyBody(from: Program, to: Program, id: Int) {
        to.id = id
        to.pageList = from.pageList
        to.doubleSideProgram = from.doubleSideProgram
        to.screenType = from.screenType
        to.programType = from.programType
        to.coordinateType = from.coordinateType
    }

    fun deletePrograms(ids: List<Int>) {
        ids.forEach { program(it) }
        ids.firstOrNull { store.programInUse(it) }?.let { throw Fault(83, "programUsedBySchedule", 11321) }
        ids.forEach {
            store.programs.remove(it)
            store.programSnapshots.remove(it)
        }
    }

    fun programBatch(info: ProgramBatchInfo) {
        val ids = info.programIdList.orEmpty()
        ids.forEach { program(it) }
        for (id in ids) {
            val old = program(id)
            val new = when (info.operatorType) {
                BatchInfoOperatorType.Property -> old.copy(shareProperty = info.shareProperty ?: old.shareProperty)
                BatchInfoOperatorType.Remark -> old.copy(programRemarks = info.programRemarks ?: old.programRemarks)
                BatchInfoOperatorType.Approve -> old.copy(approveState = info.approveState ?: old.approveState,
                    approveRemarks = info.approveRemarks ?: old.approveRemarks)
                else -> old
            }
            copyBody(old, new, id)
            store.programs[id] = new
        }
    }

    // -- materials --

    fun material(id: Int): MaterialRecord = store.materials[id] ?: throw Fault(82, "materialNotExist", 11272)

    fun searchMaterials(search: MaterialSearch): MaterialSearchResult {
        val all = store.materials.values.map { it.material }.sortedByDescending { it.id }.filter {
            (search.materialType == MaterialType.All || it.materialType == search.materialType) &&
                (search.staticTypeList.isEmpty() || it.materialType != MaterialType.Static ||
                    it.staticMaterial?.staticType in search.staticTypeList) &&
                (search.dynamicTypeList.isEmpty() || it.materialType != MaterialType.Dynamic ||
                    it.dynamicMaterial?.dynamicType in search.dynamicTypeList) &&
                PlatformStore.approved(it.approveState, search.approveStateList) &&
                PlatformStore.shared(it.shareProperty, search.shareProperty) &&
                (search.uploader.isNullOrEmpty() || it.uploadUser == search.uploader)
        }
        val (page, status) = PlatformStore.page(all, search.searchPosition, search.maxResult)
        return MaterialSearchResult(search.searchId, true, status, all.size, page.size, page)
    }

    /** Keeps a material record; its file comes with it (SDK upload) or later (chunked upload). */
    fun addMaterial(material: Material, user: String, file: ByteArray?, fileName: String?): Int {
        if (store.materials.values.any { it.material.materialName == material.materialName && material.materialName != null }) {
            throw Fault(82, "materialNameConflict", 11280)
        }
        val id = store.nextMaterialId()
        val kept = material.copy(
            id = id, uploadUser = user, uploadTime = DateTime.now(),
            approveState = material.approveState ?: ApproveState.APPROVED
        )
        store.materials[id] = MaterialRecord(kept).apply {
            this.file = file
            this.fileName = fileName
            size = material.staticMaterial?.fileSize ?: 0L
            if (file != null || material.materialType != MaterialType.Static) {
                uploadStatus = "success"
                percent = 100
            }
        }
        return id
    }

    /** One chunk of a chunked upload; the file is whole when every chunk is there. */
    fun materialChunk(id: Int, chunk: Int, chunks: Int, data: ByteArray, fileName: String?) {
        val record = material(id)
        record.chunks[chunk] = data
        record.fileName = fileName ?: record.fileName
        record.uploadStatus = "uploading"
        record.percent = 100 * record.chunks.size / maxOf(chunks, 1)
        if (record.chunks.size >= chunks) {
            record.file = (0 until chunks).map { record.chunks[it] ?: ByteArray(0) }.reduce { a, b -> a + b }
            record.chunks.clear()
            record.uploadStatus = "success"
            record.percent = 100
        }
    }

    // -- schedules --

    fun schedule(id: Int): PlaySchedule = store.schedules[id] ?: throw Fault(84, "scheduleNotExist", 11371)

    fun searchSchedules(search: ScheduleSearch): ScheduleSearchResult {
        val all = store.schedules.values.sortedByDescending { it.id }.filter {
            PlatformStore.matches(it.scheduleName, search.scheduleName, search.scheduleNameLike) &&
                PlatformStore.shared(it.shareProperty, search.shareProperty) &&
                (search.scheduleTypeList.isEmpty() || it.scheduleType in search.scheduleTypeList) &&
                PlatformStore.approved(it.approveState, search.approveStateList)
        }
        val (page, status) = PlatformStore.page(all, search.searchPosition, search.maxResult)
        return ScheduleSearchResult(search.searchId, true, status, all.size, page.size, page)
    }

    fun addSchedule(schedule: PlaySchedule): Int {
        if (store.schedules.values.any { it.scheduleName == schedule.scheduleName }) throw Fault(84, "scheduleNameConflict", 11370)
        checkPrograms(schedule)
        val id = store.nextScheduleId()
        store.schedules[id] = schedule.copy(id = id, modeTime = DateTime.now())
        return id
    }

    fun updateSchedule(id: Int, schedule: PlaySchedule) {
        schedule(id)
        if (store.schedules.values.any { it.id != id && it.scheduleName == schedule.scheduleName }) {
            throw Fault(84, "scheduleNameConflict", 11370)
        }
        checkPrograms(schedule)
        store.schedules[id] = schedule.copy(id = id, modeTime = DateTime.now())
    }

    private fun checkPrograms(schedule: PlaySchedule) {
        if (store.programNos(schedule).any { it != 0 && !store.programs.containsKey(it) }) {
            throw Fault(84, "invalidProgramInSchedule", 11352)
        }
    }

    fun deleteSchedules(ids: List<Int>) {
        ids.forEach { schedule(it) }
        ids.forEach { store.schedules.remove(it) }
    }

    fun scheduleBatch(info: PlayScheduleBatchInfo) {
        val ids = info.scheduleIdList.orEmpty()
        ids.forEach { schedule(it) }
        for (schedule in ids.map { schedule(it) }) {
            when (info.operatorType) {
                BatchInfoOperatorType.Property -> schedule.shareProperty = info.shareProperty ?: schedule.shareProperty
                BatchInfoOperatorType.Remark -> schedule.scheduleRemarks = info.scheduleRemarks ?: schedule.scheduleRemarks
                BatchInfoOperatorType.Approve -> {
                    schedule.approveState = info.approveState ?: schedule.approveState
                    schedule.approveRemarks = info.approveRemarks ?: schedule.approveRemarks
                }
                else -> {}
            }
        }
    }

    /** Releases a schedule to terminals: only an approved schedule whose programs are approved. */
    fun release(release: ScheduleRelease): Int {
        val schedule = schedule(release.scheduleNo)
        release.terminalNoList.forEach { terminal(it) }
        if (schedule.approveState != ApproveState.APPROVED) throw Fault(84, "approveStateError", 11356)
        if (store.programNos(schedule).any { store.programs[it]?.approveState != ApproveState.APPROVED }) {
            throw Fault(4, "scheduleNotApproveProgram", 11357)
        }
        return store.addPlan(release.scheduleNo, release.terminalNoList, release.effectiveTime, release.releaseName,
            ReleaseInfoType.SCHEDULE_RELEASE)
    }

    // -- release plans --

    fun plan(id: Int): PlanRecord = store.plans[id] ?: throw Fault(84, "planScheduleNotExist", 11380)

    fun cancelRelease(cancel: ReleaseCancel) {
        val records = store.plans.values.filter {
            if (cancel.noType?.name == "SCHEDULE") it.plan.scheduleNo == cancel.id else it.plan.planId == cancel.id
        }.ifEmpty { listOf(plan(cancel.id)) }
        for (record in records) {
            val targets = cancel.terminalNoList.orEmpty().ifEmpty { record.terminalStates.keys.toList() }
            targets.forEach { record.terminalStates[it] = TaskReleaseState.CANCEL }
        }
    }

    /** Releases again the plan's failed terminals (type failed) or the terminals named (by terminal). */
    fun republish(planId: Int, type: RepublishReleaseType?, ids: List<Int>) {
        val record = plan(planId)
        val targets = if (type == RepublishReleaseType.FAILED) record.terminalStates.filterValues { it == TaskReleaseState.FAILED }.keys else ids
        targets.forEach { record.terminalStates[it] = TaskReleaseState.SUCCESS }
    }

    fun savePlan(plan: SchedulePlan): Int {
        plan.terminalNoList.orEmpty().forEach { terminal(it) }
        return store.addPlan(plan.scheduleNo, plan.terminalNoList.orEmpty(), plan.effectiveTime, plan.releaseName ?: plan.scheduleName,
            ReleaseInfoType.SCHEDULE_RELEASE, plan.releaseTime)
    }

    fun updatePlan(id: Int, plan: SchedulePlan) {
        val record = plan(id)
        record.plan = plan.copy(planId = id)
        // added terminals wait for the plan's release time, as in addPlan (releaseDue sends them when it comes)
        plan.terminalNoList?.forEach { record.terminalStates.putIfAbsent(it, TaskReleaseState.NOT_RELEASE) }
    }

    fun deletePlans(ids: List<Int>) {
        ids.forEach { plan(it) }
        ids.forEach { store.plans.remove(it) }
    }

    fun searchPlans(search: PlanSearch): PlanSearchResult {
        val all = store.plans.values.sortedByDescending { it.plan.planId }.map { store.planSummary(it) }.filter {
            (search.taskReleaseState == null || search.taskReleaseState == TaskReleaseState.ALL || it.taskReleaseState == search.taskReleaseState) &&
                PlatformStore.within(it.releaseTime, search.timeSpanList) &&
                (search.releaseInfoType == null || it.releaseInfoType == search.releaseInfoType)
        }
        val (page, status) = PlatformStore.page(all, search.searchPosition, search.maxResult)
        return PlanSearchResult(search.searchId, true, status, all.size, page.size, page)
    }

    fun planState(cond: SchedulePlanStateCond): SchedulePlanStateResult {
        val record = plan(cond.planId)
        val wanted = cond.releaseResult.orEmpty().filter { it != TaskReleaseState.ALL }
        val rows = record.terminalStates.entries.sortedBy { it.key }.filter { wanted.isEmpty() || it.value in wanted }.map {
            SchedulePlanStateResult.Terminal(it.key, store.terminals[it.key]?.terminal?.terminalName, it.value, null)
        }
        val (page, status) = PlatformStore.page(rows, cond.searchPosition, cond.maxResult)
        val states = record.terminalStates.values
        return SchedulePlanStateResult(
            status, page.size, rows.size, record.plan.releaseTime, record.plan.effectiveTime, store.planSummary(record).taskReleaseState,
            page, states.size, states.count { it == TaskReleaseState.SUCCESS }, states.count { it == TaskReleaseState.FAILED },
            states.count { it == TaskReleaseState.CANCEL }, states.count { it == TaskReleaseState.RELEASING },
            states.count { it == TaskReleaseState.NOT_RELEASE }
        )
    }

    /** A terminal stand-in registering itself after the app told it to (P-SDK). */
    fun register(userName: String?, password: String?, name: String?, serialNo: String, address: String, key: String?,
                 device: TerminalStandIn): String? {
        val account = store.accounts[userName.orEmpty()] ?: return "userNameError"
        if (account.password != password) return "passwordError"
        val expected = store.isupKeys[toDeviceSerial(serialNo)] // the app sends the key under the device ID
        if (expected != null && expected != key) return "passwordError"
        if (store.terminals.values.any { it.terminal.terminalName == name && it.terminal.serialNo != serialNo }) return "termNameRepeat"
        store.addTerminal(name, serialNo, address, device.settings.sdkPort, device.version, device)
        return null
    }

    companion object {
        const val MAX_TRIES = 5
    }
}

/** A refused login: which kind, the lock time left (seconds) and the tries left. */
class LoginRefusal(val kind: Kind, val lockSeconds: Int, val triesLeft: Int) : RuntimeException(kind.name) {
    enum class Kind { NO_USER, WRONG_PASSWORD, LOCKED }
}
