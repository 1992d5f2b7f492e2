// Stand-in for the platform server (which can't be had here): its in-memory store. Nothing is
// canned: it starts with the user account of the settings and no terminals, programs, materials,
// schedules or release plans; what the app (or a terminal stand-in registering itself) sends is
// kept here, so later requests list, change and delete it. Both platform protocols (P-SDK and
// P-JSON) work on this one store, in the app's own DTO classes.
package standin

import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.PublishState
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.ReleaseState
import com.hikvision.ralrato.obj.ReleaseType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.IpAddress
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.plan.Plan
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolution
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.joda.time.DateTime

/** A platform account: its password is a setting; wrong passwords count towards a lock-out. */
class Account(val name: String, @Volatile var password: String) {
    var failures = 0
    var lockedUntil = 0L
    /** The platform wants a new password before anything else (P-JSON codes 263..266). */
    @Volatile var mustChangePassword = false
}

/** A terminal the platform knows, with what the app may set on it. */
class TerminalRecord(@Volatile var terminal: Terminal) {
    @Volatile var powerOn = true
    @Volatile var playing = true
    @Volatile var insertState: InsertState = InsertState.NULL
    @Volatile var scheduleNo = 0
    @Volatile var scheduleName: String? = null
    @Volatile var screenShot: ByteArray? = null
    /** The terminal stand-in that registered it, if any (its SDK login goes there). */
    @Volatile var device: TerminalStandIn? = null
}

class MaterialRecord(@Volatile var material: Material) {
    @Volatile var file: ByteArray? = null
    @Volatile var fileName: String? = null
    /** Bytes received so far by chunked upload, and the size announced. */
    val chunks = ConcurrentHashMap<Int, ByteArray>()
    @Volatile var size = 0L
    @Volatile var uploadStatus: String? = null
    @Volatile var percent = 0
}

class PlanRecord(@Volatile var plan: SchedulePlan) {
    @Volatile var infoType: ReleaseInfoType = ReleaseInfoType.SCHEDULE_RELEASE
    val terminalStates = ConcurrentHashMap<Int, TaskReleaseState>()
}

class PlatformStore(settings: StandInSettings) {
    val accounts = ConcurrentHashMap<String, Account>().apply {
        put(settings.userName, Account(settings.userName, settings.password))
    }
    val terminals = ConcurrentHashMap<Int, TerminalRecord>()
    val programs = ConcurrentHashMap<Int, Program>()
    val programSnapshots = ConcurrentHashMap<Int, ByteArray>()
    val materials = ConcurrentHashMap<Int, MaterialRecord>()
    val schedules = ConcurrentHashMap<Int, PlaySchedule>()
    val plans = ConcurrentHashMap<Int, PlanRecord>()
    /** Device IDs and their ISUP keys, as the app sent them. */
    val isupKeys = ConcurrentHashMap<String, String>()
    @Volatile var insertCharacterConfig: InsertCharacterConfig? = null
    /** The program inserts, as the app sent them. */
    val inserts = java.util.concurrent.CopyOnWriteArrayList<InsertParam>()

    private val terminalIds = AtomicInteger(1)
    private val programIds = AtomicInteger(1)
    private val materialIds = AtomicInteger(1)
    private val scheduleIds = AtomicInteger(1)
    private val planIds = AtomicInteger(1)

    fun nextProgramId() = programIds.getAndIncrement()
    fun nextMaterialId() = materialIds.getAndIncrement()
    fun nextScheduleId() = scheduleIds.getAndIncrement()

    /** Adds (or finds by serial number) a terminal; returns its record. */
    @Synchronized
    fun addTerminal(name: String?, serialNo: String, address: String, port: Int, version: String?, device: TerminalStandIn?): TerminalRecord {
        terminals.values.firstOrNull { it.terminal.serialNo == serialNo }?.let {
            it.device = device ?: it.device
            it.terminal = it.terminal.copy(terminalName = name ?: it.terminal.terminalName, onlineState = OnlineState.ONLINE)
            return it
        }
        val id = terminalIds.getAndIncrement()
        val terminal = Terminal(
            id, name ?: serialNo, TerminalType.DECODE_TOUCH, "", "", if (device != null) OnlineState.ONLINE else OnlineState.OFFLINE,
            IpAddress(null, address, null), port, serialNo, version ?: "V1.0.0", PublishState.NULL, InsertState.NULL,
            PlayState.SCHEDULE_PLAY, TerminalResolution(1920, 1080)
        )
        return TerminalRecord(terminal).also {
            it.device = device
            terminals[id] = it
        }
    }

    /**
     * A release plan for a schedule on terminals (release, insert play), released at [releaseTime] (now when null): until
     * then it and its terminals are not released; then every terminal succeeds.
     */
    fun addPlan(scheduleNo: Int, terminalNos: List<Int>, effective: DateTime?, name: String?, type: ReleaseInfoType,
                releaseTime: DateTime? = null): Int {
        val id = planIds.getAndIncrement()
        val schedule = schedules[scheduleNo]
        val plan = SchedulePlan(
            id, scheduleNo, schedule?.scheduleName ?: name, ReleaseType.BY_TERMINAL, terminalNos, releaseTime ?: DateTime.now(),
            ReleaseState.NOT_RELEASE, effective ?: DateTime.now(), name
        )
        val record = PlanRecord(plan).apply {
            infoType = type
            terminalNos.forEach { terminalStates[it] = TaskReleaseState.NOT_RELEASE }
        }
        plans[id] = record
        if (releaseTime?.isAfterNow != true) release(record)
        return id
    }

    /** Releases the plans whose terminals wait for a release time that has come (each request to the platform asks first). */
    @Synchronized
    fun releaseDue() = plans.values.filter {
        TaskReleaseState.NOT_RELEASE in it.terminalStates.values && it.plan.releaseTime?.isAfterNow == false
    }.forEach { release(it) }

    /** The plan goes out: its waiting terminals succeed and play its schedule. */
    @Synchronized
    private fun release(record: PlanRecord) {
        record.plan = record.plan.copy(releaseState = ReleaseState.RELEASED)
        val schedule = schedules[record.plan.scheduleNo]
        for (no in record.terminalStates.filterValues { it == TaskReleaseState.NOT_RELEASE }.keys) {
            record.terminalStates[no] = TaskReleaseState.SUCCESS
            terminals[no]?.let {
                it.scheduleNo = record.plan.scheduleNo
                it.scheduleName = schedule?.scheduleName
                it.terminal = it.terminal.copy(publishState = PublishState.SUCCESS)
            }
        }
    }

    fun planSummary(record: PlanRecord): Plan {
        val plan = record.plan
        val states = record.terminalStates.values
        val state = when {
            states.all { it == TaskReleaseState.NOT_RELEASE } -> TaskReleaseState.NOT_RELEASE
            states.any { it == TaskReleaseState.RELEASING } -> TaskReleaseState.RELEASING
            states.all { it == TaskReleaseState.CANCEL } -> TaskReleaseState.CANCEL
            states.any { it == TaskReleaseState.FAILED } -> TaskReleaseState.FAILED
            else -> TaskReleaseState.SUCCESS
        }
        return Plan(plan.planId, plan.scheduleNo, plan.scheduleName, plan.releaseType, plan.releaseTime, plan.releaseState,
            plan.effectiveTime, state, record.infoType)
    }

    /** Whether a program is used by a stored schedule (then it can't be deleted). */
    fun programInUse(id: Int): Boolean = schedules.values.any { id in programNos(it) }

    fun programNos(schedule: PlaySchedule): List<Int> =
        schedule.loopSchedule?.programNoList.orEmpty() +
            schedule.dailySchedule?.playSpanList.orEmpty().map { it.programNo } +
            schedule.weeklySchedule?.dayList.orEmpty().flatMap { day -> day.playSpanList.orEmpty().map { it.programNo } } +
            listOfNotNull(schedule.defaultSchedule?.programNo)

    companion object {
        /** The page of [all] a search asks for, and the search's status words. */
        fun <T> page(all: List<T>, position: Int, max: Int): Pair<List<T>, SearchResponseStatus> {
            val from = position.coerceIn(0, all.size)
            val to = if (max <= 0) all.size else minOf(all.size, from + max)
            val status = when {
                all.isEmpty() -> SearchResponseStatus.NO_MATCH
                to < all.size -> SearchResponseStatus.MORE
                else -> SearchResponseStatus.OK
            }
            return all.subList(from, to) to status
        }

        fun matches(name: String?, exact: String?, like: String?): Boolean =
            (exact.isNullOrEmpty() || name == exact) && (like.isNullOrEmpty() || name.orEmpty().contains(like, true))

        /** Whether [time] falls in one of the [spans] a search names (none named: any time). */
        fun within(time: DateTime?, spans: List<TimeSpan>?): Boolean = spans.isNullOrEmpty() || time != null && spans.any {
            (it.startTime == null || !time.isBefore(it.startTime)) && (it.endTime == null || !time.isAfter(it.endTime))
        }

        fun approved(state: ApproveState?, wanted: List<ApproveState>?): Boolean =
            wanted.isNullOrEmpty() || ApproveState.ALL in wanted || state in wanted

        fun shared(property: ShareProperty?, wanted: ShareProperty?): Boolean =
            wanted == null || wanted == ShareProperty.ALL || property == null || property == wanted
    }
}
