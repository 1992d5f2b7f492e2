/*
 * Retrofit interface of the platform's JSON API (base http(s)://<ip>:<port>/, the file-service calls
 * at http://<ip>:9980/ through PictureDownloader). SessionAuthInterceptor appends ?SID=<session>&format=json
 * to every call unless its header XXX is set ("ii": SID only; "i": nothing). JSON bodies: an HcpResponse
 * envelope {"ResponseStatus": {"Data": {<TypeName>: {...}}, "ErrorCode": 0, "ErrorModule": 0,
 * "CascadingErrorInfo": ""}} (HcpResponseCompat: "Data" holds the object itself).
 *
 * method  path                                                      body -> Data
 * -- session (XXX: i, no SID) --
 * GET     ISAPI/Publish/version?ip=<ip>                            - -> Version
 * POST    ISAPI/Security/captcha                                   CaptchaRequest -> Captcha
 * GET     ISAPI/Security/crypto                                    - -> Crypto
 * POST    ISAPI/Security/login?format=json&SID=<crypto sessionId>  LoginRequest -> Login
 * -- session --
 * PUT     ISAPI/Security/logout                                    - -> -
 * PUT     ISAPI/Security/keepLive                                  - -> -
 * PUT     ISAPI/Security/password                                  ChangePasswordRequest -> -
 * GET     ISAPI/Publish/capabilities                               - -> PublishServerCap
 * GET     ISAPI/Publish/ProgramMgr/capabilities                    - -> ProgramCap
 * -- terminals --
 * POST    ISAPI/Publish/TerminalMgr/terminalMoreSearch             TerminalSearchCompat -> TerminalSearchResultCompat
 * GET     ISAPI/Publish/TerminalMgr/terminals/state/{id}           - -> TerminalStateCompat
 * POST    ISAPI/Publish/TerminalMgr/terminals                      AddDeviceRequest -> DeviceAddResponse
 * DELETE  ISAPI/Publish/TerminalMgr/terminals                      TerminalList -> -
 * PUT     ISAPI/Publish/TerminalMgr/terminals/reboot               Reboot -> -
 * PUT     ISAPI/Publish/TerminalMgr/terminals/sleep                Sleep -> -
 * PUT     ISAPI/Publish/TerminalMgr/play/control                   PlayControl -> -
 * PUT     ISAPI/Publish/TerminalMgr/playInfo/Del                   TerminalPlayInfoCompat -> -
 * PUT     ISAPI/Publish/TerminalMgr/insertPlay                     InsertPlayInfo -> PublishInfo
 * PUT     ISAPI/Publish/TerminalMgr/insertPlay/control             InsertPlayControl -> -
 * POST    ISAPI/Publish/TerminalMgr/terminals/batchProgress        BatchProgressCond -> BatchProgressStatus
 * POST    ISAPI/Publish/TerminalMgr/screenShot/{id}                TerminalScreenShot -> -
 * GET     ISAPI/Publish/TerminalMgr/screenShot/{id}/status         - -> TerminalShotResult
 * -- programs --
 * POST    ISAPI/Publish/ProgramMgr/programMoreSearch               ProgramSearchCompat -> ProgramSearchResultCompat
 * POST    ISAPI/Publish/ProgramMgr/program                         ProgramCompat -> AddProgram
 * GET     ISAPI/Publish/ProgramMgr/program/{id}                    - -> ProgramCompat
 * PUT     ISAPI/Publish/ProgramMgr/program/{id}                    ProgramCompat -> -
 * DELETE  ISAPI/Publish/ProgramMgr/program/{id}                    - -> -
 * DELETE  ISAPI/Publish/ProgramMgr/program                         ProgramIdList -> -
 * PUT     ISAPI/Publish/ProgramMgr/programBatchInfo                ProgramBatchInfoCompat -> -
 * POST    ISAPI/Publish/ProgramMgr/doubleSideProgram               DoubleSideProgram -> DoubleSideNo (compat)
 * PUT     ISAPI/Publish/ProgramMgr/doubleSideProgram/{id}          DoubleSideProgram -> DoubleSideNo (compat)
 * -- materials --
 * POST    ISAPI/Publish/MaterialMgr/materialMoreSearch             MaterialSearchCompat -> MaterialSearchResultCompat
 * POST    ISAPI/Publish/MaterialMgr/material                       Material -> MaterialInfo
 * GET     ISAPI/Publish/MaterialMgr/material/{id}                  - -> Material
 * GET     ISAPI/Publish/MaterialMgr/material/{id}/uploadStatus     - -> MaterialInfo
 * GET     ISAPI/Publish/material/1/capabilities                    - -> MaterialCapabilities
 * GET     ISAPI/Publish/MaterialMgr/staticMaterialType/{id}        - -> StaticMaterialType (compat)
 * -- schedules and release plans --
 * POST    ISAPI/Publish/ScheduleMgr/scheduleMoreSearch             ScheduleSearchCompat -> ScheduleSearchResultCompat
 * POST    ISAPI/Publish/ScheduleMgr/playSchedule                   PlayScheduleCompat -> ScheduleId
 * GET     ISAPI/Publish/ScheduleMgr/playSchedule/{id}              - -> PlayScheduleCompat
 * PUT     ISAPI/Publish/ScheduleMgr/playSchedule/{id}              PlayScheduleCompat -> -
 * DELETE  ISAPI/Publish/ScheduleMgr/playSchedule/{id}              - -> -
 * DELETE  ISAPI/Publish/ScheduleMgr/playSchedule                   PlayScheduleList -> -
 * PUT     ISAPI/Publish/ScheduleMgr/playScheduleBatchInfo          PlayScheduleBatchInfoCompat -> -
 * PUT     ISAPI/Publish/ScheduleMgr/release                        ScheduleReleaseCompat -> PublishInfo
 * PUT     ISAPI/Publish/ScheduleMgr/release/cancel                 ScheduleReleaseCompat -> -
 * PUT     ISAPI/Publish/ScheduleMgr/rePublish                      ScheduleRepublish -> -
 * POST    ISAPI/Publish/ScheduleMgr/schedulePlanSearch             PlanSearchCompat -> PlanSearchResultCompat
 * POST    ISAPI/Publish/ScheduleMgr/schedulePlan                   SchedulePlanCompat -> PublishInfo
 * GET     ISAPI/Publish/ScheduleMgr/schedulePlan/{id}              - -> SchedulePlanCompat
 * PUT     ISAPI/Publish/ScheduleMgr/schedulePlan/{id}              SchedulePlanCompat -> -
 * DELETE  ISAPI/Publish/ScheduleMgr/schedulePlan/{id}              - -> -
 * PUT     ISAPI/Publish/ScheduleMgr/schedulePlan/BatchOperate      SchedulePlanIdList -> -
 * POST    ISAPI/Publish/ScheduleMgr/schedulePlan/{planId}/search   SchedulePlanStateCond -> SchedulePlanStateResult
 * -- file service (port 9980; raw bodies, no envelope unless noted) --
 * POST    ISAPI/Publish/ProgramMgr/program/{id}/snapshot           multipart part "file" -> envelope, no Data
 * GET     ISAPI/Publish/ProgramMgr/program/{id}/snapshot           - -> picture bytes
 * GET     ISAPI/Publish/MaterialMgr/material/{id}/file             - -> picture bytes
 * POST    ISAPI/Publish/MaterialMgr/material/{id}/upload           multipart (json {chunkSize}, id, name, type,
 *                                                                  lastModifiedDate, size, chunks, chunk, file) -> any
 * GET     <url> (cloud storage, Authorization and Date headers)    - -> picture bytes
 */
package app.hcp.client

import com.hikvision.ralrato.obj.dto.PublishServerCap
import com.hikvision.ralrato.obj.dto.hcp.Captcha
import com.hikvision.ralrato.obj.dto.hcp.Crypto
import com.hikvision.ralrato.obj.dto.hcp.DeviceAddResponse
import com.hikvision.ralrato.obj.dto.hcp.HcpResponse
import com.hikvision.ralrato.obj.dto.hcp.HcpResponseCompat
import com.hikvision.ralrato.obj.dto.hcp.Login
import com.hikvision.ralrato.obj.dto.hcp.Version
import com.hikvision.ralrato.obj.dto.hcp.request.AddDeviceRequest
import com.hikvision.ralrato.obj.dto.hcp.request.CaptchaRequest
import com.hikvision.ralrato.obj.dto.hcp.request.ChangePasswordRequest
import com.hikvision.ralrato.obj.dto.hcp.request.LoginRequest
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayInfo
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType
import com.hikvision.ralrato.obj.dto.jsoncompat.plan.PublishInfo
import com.hikvision.ralrato.obj.dto.jsoncompat.plan.SchedulePlanCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.plan.SchedulePlanIdList
import com.hikvision.ralrato.obj.dto.jsoncompat.program.AddProgram
import com.hikvision.ralrato.obj.dto.jsoncompat.program.DoubleSideNo
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramBatchInfoCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCap
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramIdList
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.PlayScheduleBatchInfoCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.PlayScheduleCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.PlayScheduleList
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.ScheduleId
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.ScheduleReleaseCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.MaterialSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.MaterialSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.PlanSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.PlanSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ProgramSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ProgramSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ScheduleSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ScheduleSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.TerminalSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.TerminalSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.PlayControl
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.Reboot
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.Sleep
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalList
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalPlayInfoCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalScreenShot
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalShotResult
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalStateCompat
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.MaterialCapabilities
import com.hikvision.ralrato.obj.dto.material.MaterialInfo
import com.hikvision.ralrato.obj.dto.plan.ScheduleRepublish
import com.hikvision.ralrato.obj.dto.program.DoubleSideProgram
import com.hikvision.ralrato.obj.dto.search.BatchProgressCond
import com.hikvision.ralrato.obj.dto.search.BatchProgressStatus
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every method returns a Retrofit Call that has not started: nothing is sent until execute() or
 * enqueue() runs it, and a Call runs only once (use clone() to retry). A Call<ResponseBody> hands
 * back the raw stream, which the caller must close. Int path values are written into the path as
 * decimal text, so getProgram(42) requests ISAPI/Publish/ProgramMgr/program/42.
 */
interface PublishApi {

    // session

    @Headers("XXX: i")
    @GET("ISAPI/Publish/version")
    fun getVersion(@Query("ip") ip: String): Call<HcpResponse<Version>>

    /**
     * It sends a JSON body yet carries the no-session header, so it can be called before any login
     * has taken place.
     */
    @Headers("XXX: i")
    @POST("ISAPI/Security/captcha")
    fun getCaptcha(@Body request: CaptchaRequest): Call<HcpResponse<Captcha>>

    /**
     * Run this before login, because login's sessionId argument comes from this reply.
     */
    @Headers("XXX: i")
    @GET("ISAPI/Security/crypto")
    fun getCrypto(): Call<HcpResponse<Crypto>>

    /**
     * [sessionId] is the one getCrypto gave (empty over https).
     */
    @Headers("XXX: i")
    @POST("ISAPI/Security/login?format=json")
    fun login(@Query("SID") sessionId: String, @Body request: LoginRequest): Call<HcpResponse<Login>>

    @PUT("ISAPI/Security/logout")
    fun logout(): Call<HcpResponse<Unit>>

    /**
     * Like logout, this is an empty-bodied PUT sent under the current session, and its Data is
     * read as Unit.
     */
    @PUT("ISAPI/Security/keepLive")
    fun keepLive(): Call<HcpResponse<Unit>>

    /**
     * It carries no fixed header, so it goes out with the session parameters and belongs after
     * login.
     */
    @PUT("ISAPI/Security/password")
    fun changePassword(@Body request: ChangePasswordRequest): Call<HcpResponse<Unit>>

    /**
     * A GET with no parameters whose Data is read as PublishServerCap.
     */
    @GET("ISAPI/Publish/capabilities")
    fun getProductCapabilities(): Call<HcpResponse<PublishServerCap>>

    /**
     * Reads the program-side capabilities as ProgramCap and, like the server capabilities, takes
     * no input.
     */
    @GET("ISAPI/Publish/ProgramMgr/capabilities")
    fun getProgramCapabilities(): Call<HcpResponse<ProgramCap>>

    // terminals

    @POST("ISAPI/Publish/TerminalMgr/terminalMoreSearch")
    fun searchTerminals(@Body search: TerminalSearchCompat): Call<HcpResponse<TerminalSearchResultCompat>>

    /**
     * The terminal id goes in the path, not the body, and the reply uses the same compat style as
     * the terminal search.
     */
    @GET("ISAPI/Publish/TerminalMgr/terminals/state/{id}")
    fun getTerminalState(@Path("id") id: Int): Call<HcpResponse<TerminalStateCompat>>

    /**
     * Unlike the other terminal calls that take a body, this one returns Data, a
     * DeviceAddResponse, instead of Unit.
     */
    @POST("ISAPI/Publish/TerminalMgr/terminals")
    fun addDevice(@Body request: AddDeviceRequest): Call<HcpResponse<DeviceAddResponse>>

    @HTTP(method = "DELETE", path = "ISAPI/Publish/TerminalMgr/terminals", hasBody = true)
    fun deleteTerminals(@Body terminals: TerminalList): Call<HcpResponse<Unit>>

    /**
     * The path has no terminal id, so any choice of terminals has to travel inside the Reboot
     * body.
     */
    @PUT("ISAPI/Publish/TerminalMgr/terminals/reboot")
    fun rebootTerminal(@Body reboot: Reboot): Call<HcpResponse<Unit>>

    /**
     * Same shape as reboot: a PUT whose only input is the Sleep body.
     */
    @PUT("ISAPI/Publish/TerminalMgr/terminals/sleep")
    fun sleepTerminal(@Body sleep: Sleep): Call<HcpResponse<Unit>>

    /**
     * It takes no terminal id in the URL, so everything the server needs is in PlayControl.
     */
    @PUT("ISAPI/Publish/TerminalMgr/play/control")
    fun controlTerminalPlay(@Body control: PlayControl): Call<HcpResponse<Unit>>

    @PUT("ISAPI/Publish/TerminalMgr/playInfo/Del")
    fun deleteTerminalPlayInfo(@Body info: TerminalPlayInfoCompat): Call<HcpResponse<Unit>>

    /**
     * Its Data is PublishInfo, a reply type it shares only with releaseSchedule and publishPlan.
     */
    @PUT("ISAPI/Publish/TerminalMgr/insertPlay")
    fun startInsertPlay(@Body info: InsertPlayInfo): Call<HcpResponse<PublishInfo>>

    /**
     * It takes InsertPlayControl, a separate type from the InsertPlayInfo that startInsertPlay
     * sends, and returns no Data.
     */
    @PUT("ISAPI/Publish/TerminalMgr/insertPlay/control")
    fun stopInsertPlay(@Body control: InsertPlayControl): Call<HcpResponse<Unit>>

    /**
     * A read done by POST: the BatchProgressCond body holds the query and BatchProgressStatus
     * comes back.
     */
    @POST("ISAPI/Publish/TerminalMgr/terminals/batchProgress")
    fun getBatchProgress(@Body cond: BatchProgressCond): Call<HcpResponse<BatchProgressStatus>>

    /**
     * Only asks for a capture of terminal id; the reply has no Data, and getScreenShotStatus with
     * the same id is the read side.
     */
    @POST("ISAPI/Publish/TerminalMgr/screenShot/{id}")
    fun takeScreenShot(@Path("id") id: Int, @Body screenShot: TerminalScreenShot): Call<HcpResponse<Unit>>

    /**
     * Reads the outcome of takeScreenShot, using the same id in the path.
     */
    @GET("ISAPI/Publish/TerminalMgr/screenShot/{id}/status")
    fun getScreenShotStatus(@Path("id") id: Int): Call<HcpResponse<TerminalShotResult>>

    // programs

    @POST("ISAPI/Publish/ProgramMgr/programMoreSearch")
    fun searchPrograms(@Body search: ProgramSearchCompat): Call<HcpResponse<ProgramSearchResultCompat>>

    /**
     * ProgramCompat is the body here, the body of updateProgram and the Data of getProgram, so one
     * model passes through add, read and update; this call answers with AddProgram.
     */
    @POST("ISAPI/Publish/ProgramMgr/program")
    fun addProgram(@Body program: ProgramCompat): Call<HcpResponse<AddProgram>>

    /**
     * The program read here comes back as the same ProgramCompat type that updateProgram accepts.
     */
    @GET("ISAPI/Publish/ProgramMgr/program/{id}")
    fun getProgram(@Path("id") id: Int): Call<HcpResponse<ProgramCompat>>

    /**
     * Both the path id and the body are sent; the id in the URL picks which program is replaced.
     */
    @PUT("ISAPI/Publish/ProgramMgr/program/{id}")
    fun updateProgram(@Path("id") id: Int, @Body program: ProgramCompat): Call<HcpResponse<Unit>>

    @DELETE("ISAPI/Publish/ProgramMgr/program/{id}")
    fun deleteProgram(@Path("id") id: Int): Call<HcpResponse<Unit>>

    @HTTP(method = "DELETE", path = "ISAPI/Publish/ProgramMgr/program", hasBody = true)
    fun batchDeletePrograms(@Body ids: ProgramIdList): Call<HcpResponse<Unit>>

    /**
     * A PUT to a separate batch path, where the programs affected are named only in the body.
     */
    @PUT("ISAPI/Publish/ProgramMgr/programBatchInfo")
    fun updateProgramBatchInfo(@Body info: ProgramBatchInfoCompat): Call<HcpResponse<Unit>>

    /**
     * One of three methods typed HcpResponseCompat (with updateDoubleSideProgram and
     * getStaticMaterialType), so its reply is unwrapped through a different type than HcpResponse.
     */
    @POST("ISAPI/Publish/ProgramMgr/doubleSideProgram")
    fun addDoubleSideProgram(@Body program: DoubleSideProgram): Call<HcpResponseCompat<DoubleSideNo>>

    /**
     * Same body and reply types as addDoubleSideProgram, with the program id added to the path.
     */
    @PUT("ISAPI/Publish/ProgramMgr/doubleSideProgram/{id}")
    fun updateDoubleSideProgram(@Path("id") id: Int, @Body program: DoubleSideProgram): Call<HcpResponseCompat<DoubleSideNo>>

    // materials

    @POST("ISAPI/Publish/MaterialMgr/materialMoreSearch")
    fun searchMaterials(@Body search: MaterialSearchCompat): Call<HcpResponse<MaterialSearchResultCompat>>

    /**
     * Sends Material as JSON and reads back MaterialInfo, the same Data type that
     * getMaterialUploadStatus returns.
     */
    @POST("ISAPI/Publish/MaterialMgr/material")
    fun addMaterial(@Body material: Material): Call<HcpResponse<MaterialInfo>>

    /**
     * Its Data is a Material, the same type that addMaterial sends.
     */
    @GET("ISAPI/Publish/MaterialMgr/material/{id}")
    fun getMaterial(@Path("id") id: Int): Call<HcpResponse<Material>>

    /**
     * Each Call is a single GET, and a Retrofit Call cannot be executed twice, so every new status
     * check needs a new Call or clone().
     */
    @GET("ISAPI/Publish/MaterialMgr/material/{id}/uploadStatus")
    fun getMaterialUploadStatus(@Path("id") id: Int): Call<HcpResponse<MaterialInfo>>

    /**
     * A fixed path with no parameters, found under ISAPI/Publish/material rather than MaterialMgr.
     */
    @GET("ISAPI/Publish/material/1/capabilities")
    fun getMaterialCapabilities(): Call<HcpResponse<MaterialCapabilities>>

    /**
     * Read through HcpResponseCompat like the double-sided program calls, so its Data is unwrapped
     * with that type.
     */
    @GET("ISAPI/Publish/MaterialMgr/staticMaterialType/{id}")
    fun getStaticMaterialType(@Path("id") id: Int): Call<HcpResponseCompat<StaticMaterialType>>

    // schedules and release plans

    @POST("ISAPI/Publish/ScheduleMgr/scheduleMoreSearch")
    fun searchSchedules(@Body search: ScheduleSearchCompat): Call<HcpResponse<ScheduleSearchResultCompat>>

    /**
     * Creation returns only a ScheduleId, and the full schedule is read back with getScheduleInfo
     * on that id.
     */
    @POST("ISAPI/Publish/ScheduleMgr/playSchedule")
    fun addSchedule(@Body schedule: PlayScheduleCompat): Call<HcpResponse<ScheduleId>>

    /**
     * Returns PlayScheduleCompat, the same type that addSchedule and updateScheduleInfo send.
     */
    @GET("ISAPI/Publish/ScheduleMgr/playSchedule/{id}")
    fun getScheduleInfo(@Path("id") id: Int): Call<HcpResponse<PlayScheduleCompat>>

    /**
     * Replaces the schedule chosen by the path id with the PlayScheduleCompat body and returns no
     * Data.
     */
    @PUT("ISAPI/Publish/ScheduleMgr/playSchedule/{id}")
    fun updateScheduleInfo(@Path("id") id: Int, @Body schedule: PlayScheduleCompat): Call<HcpResponse<Unit>>

    @DELETE("ISAPI/Publish/ScheduleMgr/playSchedule/{id}")
    fun deleteScheduleInfo(@Path("id") id: Int): Call<HcpResponse<Unit>>

    @HTTP(method = "DELETE", path = "ISAPI/Publish/ScheduleMgr/playSchedule", hasBody = true)
    fun batchDeleteSchedules(@Body ids: PlayScheduleList): Call<HcpResponse<Unit>>

    /**
     * A batch update by PUT, where the schedules affected are named only in the body.
     */
    @PUT("ISAPI/Publish/ScheduleMgr/playScheduleBatchInfo")
    fun updateScheduleBatchInfo(@Body info: PlayScheduleBatchInfoCompat): Call<HcpResponse<Unit>>

    /**
     * Takes the same ScheduleReleaseCompat body as cancelRelease, but only this call returns
     * PublishInfo.
     */
    @PUT("ISAPI/Publish/ScheduleMgr/release")
    fun releaseSchedule(@Body release: ScheduleReleaseCompat): Call<HcpResponse<PublishInfo>>

    /**
     * Takes the same body type as releaseSchedule and returns no Data.
     */
    @PUT("ISAPI/Publish/ScheduleMgr/release/cancel")
    fun cancelRelease(@Body release: ScheduleReleaseCompat): Call<HcpResponse<Unit>>

    /**
     * Republishing has its own ScheduleRepublish body, not the ScheduleReleaseCompat used by
     * release and cancel.
     */
    @PUT("ISAPI/Publish/ScheduleMgr/rePublish")
    fun republishSchedule(@Body republish: ScheduleRepublish): Call<HcpResponse<Unit>>

    /**
     * A search done by POST: the PlanSearchCompat body holds the criteria and a
     * PlanSearchResultCompat comes back.
     */
    @POST("ISAPI/Publish/ScheduleMgr/schedulePlanSearch")
    fun searchPlans(@Body search: PlanSearchCompat): Call<HcpResponse<PlanSearchResultCompat>>

    /**
     * Creating a plan returns PublishInfo rather than an id, unlike addSchedule and addProgram.
     */
    @POST("ISAPI/Publish/ScheduleMgr/schedulePlan")
    fun publishPlan(@Body plan: SchedulePlanCompat): Call<HcpResponse<PublishInfo>>

    /**
     * Reads the plan back as the SchedulePlanCompat type that publishPlan and updatePlanInfo send.
     */
    @GET("ISAPI/Publish/ScheduleMgr/schedulePlan/{id}")
    fun getPlanInfo(@Path("id") id: Int): Call<HcpResponse<SchedulePlanCompat>>

    /**
     * Replaces the plan chosen by the path id and returns no Data.
     */
    @PUT("ISAPI/Publish/ScheduleMgr/schedulePlan/{id}")
    fun updatePlanInfo(@Path("id") id: Int, @Body plan: SchedulePlanCompat): Call<HcpResponse<Unit>>

    /**
     * Deletes a single plan by its path id and sends no body.
     */
    @DELETE("ISAPI/Publish/ScheduleMgr/schedulePlan/{id}")
    fun deletePlanInfo(@Path("id") id: Int): Call<HcpResponse<Unit>>

    /**
     * Acts on many plans with a PUT to BatchOperate, not with a DELETE body like the batch deletes
     * for programs and schedules.
     */
    @PUT("ISAPI/Publish/ScheduleMgr/schedulePlan/BatchOperate")
    fun batchOperatePlans(@Body ids: SchedulePlanIdList): Call<HcpResponse<Unit>>

    @POST("ISAPI/Publish/ScheduleMgr/schedulePlan/{planId}/search")
    fun searchPlanDetails(@Path("planId") planId: Int, @Body cond: SchedulePlanStateCond): Call<HcpResponse<SchedulePlanStateResult>>

    // file service

    @Multipart
    @POST("ISAPI/Publish/ProgramMgr/program/{id}/snapshot")
    fun uploadMaterial(@Path("id") id: Int, @Part file: MultipartBody.Part): Call<HcpResponse<Unit>>

    /**
     * Reads the snapshot path that uploadMaterial posts to as raw bytes, with no envelope, so the
     * ResponseBody must be closed after reading.
     */
    @GET("ISAPI/Publish/ProgramMgr/program/{id}/snapshot")
    fun getProgramPicture(@Path("id") id: Int): Call<ResponseBody>

    /**
     * Returns the raw file bytes of material id; the caller reads the stream and then closes it.
     */
    @GET("ISAPI/Publish/MaterialMgr/material/{id}/file")
    fun getMaterialPicture(@Path("id") id: Int): Call<ResponseBody>

    @POST("ISAPI/Publish/MaterialMgr/material/{id}/upload")
    fun uploadMaterialChunk(@Path("id") id: Int, @Body body: MultipartBody): Call<ResponseBody>

    @GET
    fun getByUrl(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("Date") date: String
    ): Call<ResponseBody>
}
