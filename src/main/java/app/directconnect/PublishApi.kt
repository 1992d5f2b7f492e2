/*
 * Declares the Retrofit endpoints used to talk directly to a device over its HTTP API. They cover
 * session login, challenge, logout and heartbeat; programs, pages, schedules and materials;
 * terminal, screen, sound, time-zone and activation settings; and screenshots, debug logs, reboot
 * and factory reset. Each method only builds a Retrofit Call, so nothing is sent until the caller
 * runs execute or enqueue, as ProgramFileStore does with getScreenShot. Each method carries a
 * DataFormat kind of XML, JSON or STRING, and exactly the JSON ones use paths ending in
 * ?format=json. getActivateStatus and status hit the same path: one is parsed into ActivateStatus
 * and the other is left as a raw ResponseBody.
 */
package app.directconnect

import com.hikvision.ralrato.obj.EmptyResponse
import com.hikvision.ralrato.obj.dto.directconnect.ActivateStatus
import com.hikvision.ralrato.obj.dto.directconnect.LocalPublishServerCap
import com.hikvision.ralrato.obj.dto.directconnect.ReleaseProgram
import com.hikvision.ralrato.obj.dto.directconnect.UploadStatus
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLoginCap
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLoginRequest
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlay
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.PlayControl
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.terminal.ActivateInfo
import com.hikvision.ralrato.obj.dto.terminal.Challenge
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.DeviceInfo
import com.hikvision.ralrato.obj.dto.terminal.PublicKey
import com.hikvision.ralrato.obj.dto.terminal.ScreenCap
import com.hikvision.ralrato.obj.dto.terminal.ScreenConfig
import com.hikvision.ralrato.obj.dto.terminal.ScreenDirection
import com.hikvision.ralrato.obj.dto.terminal.SoundCfg
import com.hikvision.ralrato.obj.dto.terminal.SwitchPlan
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolutionRatio
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.dto.terminal.VolumePlan

import app.ralrato.api.DataFormat

import okhttp3.ResponseBody

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The XXX header decides how SessionAuthInterceptor rewrites each call. Methods with no XXX header
 * get SID and format=json query parameters added. Those tagged "i" or "iii" (requestChallenge,
 * login, getSessionLoginCapabilities, getActivateStatus, status, activate, getDeviceInfo) go out
 * with their URL unchanged and no SID. Every other method carries the value of getSessionId() as
 * SID.
 */
interface PublishApi {
    //退出登录
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/Security/sessionLogout")
    fun logout(): Call<EmptyResponse>

    //请求公钥
    @DataFormat(DataFormat.FormatKind.XML)
    @Headers("XXX:i")
    @POST("/ISAPI/Security/challenge")
    fun requestChallenge(@Body key: PublicKey): Call<Challenge>

    //分页节目
    @DataFormat(DataFormat.FormatKind.XML)
    @POST("/ISAPI/Publish/ProgramMgr/program/{ID}/page")
    fun addProgramPage(@Path("ID") id: Int, @Body page: Page): Call<EmptyResponse>

    //更新节目
    @DataFormat(DataFormat.FormatKind.XML)
    @POST("/ISAPI/Publish/ProgramMgr/program")
    fun releaseProgram(@Body program: ReleaseProgram): Call<EmptyResponse>

    //登录
    @DataFormat(DataFormat.FormatKind.XML)
    @Headers("XXX:iii")
    @POST("/ISAPI/Security/sessionLogin")
    fun login(@Body request: SessionLoginRequest): Call<ResponseBody>

    //查看能力集
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/Security/sessionLogin/capabilities")
    @Headers("XXX:i")
    fun getSessionLoginCapabilities(@Query("username") username: String): Call<SessionLoginCap>

    //播放
    @DataFormat(DataFormat.FormatKind.XML)
    @POST("/ISAPI/Publish/ScheduleMgr/playSchedule")
    fun addPlaySchedule(@Body schedule: PlaySchedule): Call<EmptyResponse>

    //切换播放策略
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/Publish/ScheduleMgr/release")
    fun releaseSchedule(@Body schedule: ScheduleRelease): Call<EmptyResponse>

    //获取能力集
    @DataFormat(DataFormat.FormatKind.JSON)
    @GET("/ISAPI/Publish/TerminalMgr/capabilities?format=json")
    fun getTerminalCapabilities(): Call<TerminalMangerCap>

    //设置切换策略
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/Publish/TerminalMgr/switchPlanCfg/{ID}/switchPlan")
    fun setSwitchPlan(@Path("ID") id: Int, @Body plan: SwitchPlan): Call<EmptyResponse>

    //获取切换策略
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/Publish/TerminalMgr/switchPlanCfg/{ID}/switchPlan")
    fun getSwitchPlan(@Path("ID") id: Int): Call<SwitchPlan>

    //设置音量
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/Publish/TerminalMgr/volumePlanCfg/{ID}/volumePlan")
    fun setVolumePlan(@Path("ID") id: Int, @Body plan: VolumePlan): Call<EmptyResponse>

    //获取音量
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/Publish/TerminalMgr/volumePlanCfg/{ID}/volumePlan")
    fun getVolumePlan(@Path("ID") id: Int): Call<VolumePlan>

    //获取显示器型号列表
    @DataFormat(DataFormat.FormatKind.JSON)
    @GET("/ISAPI/System/screenConfig/capabilities?format=json")
    fun getScreenCapabilities(): Call<ScreenCap>

    //设置参数
    @DataFormat(DataFormat.FormatKind.JSON)
    @PUT("/ISAPI/System/screenConfig?format=json")
    fun setScreenConfig(@Body config: ScreenConfig): Call<EmptyResponse>

    //获取参数
    @DataFormat(DataFormat.FormatKind.JSON)
    @GET("/ISAPI/System/screenConfig?format=json")
    fun getScreenConfig(): Call<ScreenConfig>

    //修改分辨率
    @DataFormat(DataFormat.FormatKind.JSON)
    @PUT(" /ISAPI/Publish/TerminalMgr/terminals/resolution/{id}?format=json")
    fun setResolution(@Path("id") id: Int, @Body resolution: TerminalResolutionRatio): Call<EmptyResponse>

    //获取分辨率
    @DataFormat(DataFormat.FormatKind.JSON)
    @GET("/ISAPI/Publish/TerminalMgr/terminals/resolution/{id}?format=json")
    fun getResolution(@Path("id") id: Int): Call<TerminalResolutionRatio>

    //显示屏型
    @DataFormat(DataFormat.FormatKind.JSON)
    @PUT("/ISAPI/Publish/TerminalMgr/terminals/screenDirection?format=json")
    fun setScreenDirection(@Body direction: ScreenDirection): Call<EmptyResponse>

    //获取屏型
    @DataFormat(DataFormat.FormatKind.JSON)
    @GET("/ISAPI/Publish/TerminalMgr/terminals/screenDirection?format=json")
    fun getScreenDirection(): Call<ScreenDirection>

    //插播播放
    @DataFormat(DataFormat.FormatKind.JSON)
    @PUT("/ISAPI/Publish/TerminalMgr/insertPlay?format=json")
    fun insertPlay(@Body insertPlay: InsertPlay): Call<EmptyResponse>

    //控制插播
    @DataFormat(DataFormat.FormatKind.JSON)
    @PUT("/ISAPI/Publish/TerminalMgr/insertPlay/control?format=json")
    fun controlInsertPlay(@Body control: InsertPlayControl): Call<EmptyResponse>

    //播放控制
    @DataFormat(DataFormat.FormatKind.JSON)
    @PUT("/ISAPI/Publish/TerminalMgr/play/control?format=json")
    fun controlPlay(@Body control: PlayControl): Call<EmptyResponse>

    //终端状态
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/Publish/TerminalMgr/terminals/state/{id}")
    fun getTerminalState(@Path("id") id: Int): Call<TerminalState>

    //控制
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/Publish/TerminalMgr/terminals/control")
    fun controlTerminals(@Body param: ControlParam): Call<EmptyResponse>

    //删除播放信息
    @DataFormat(DataFormat.FormatKind.JSON)
    @PUT("/ISAPI/Publish/TerminalMgr/playInfo/Del?format=json")
    fun deletePlayInfo(@Body info: TerminalPlayInfo): Call<EmptyResponse>

    //修改时区
    @DataFormat(DataFormat.FormatKind.STRING)
    @PUT("/ISAPI/System/time/timeZone")
    fun setTimeZone(@Body timeZone: String): Call<EmptyResponse>

    //获取时区
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/System/time/timeZone")
    fun getTimeZone(): Call<ResponseBody>

    //增加素材
    @DataFormat(DataFormat.FormatKind.XML)
    @POST("/ISAPI/Publish/MaterialMgr/material")
    fun addMaterial(@Body material: Material): Call<EmptyResponse>

    //上传素材
    @DataFormat(DataFormat.FormatKind.JSON)
    @POST("/ISAPI/Publish/MaterialMgr/material/{ID}/upload?format=json")
    fun uploadMaterial(@Path("ID") id: Int, @Body body: MultipartBody): Call<ResponseBody>

    //素材上传状态
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/Publish/MaterialMgr/material/{ID}/uploadStatus")
    fun getUploadStatus(@Path("ID") id: Int): Call<UploadStatus>

    //设备激活状态
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/SDK/activateStatus")
    @Headers("XXX:i")
    fun getActivateStatus(): Call<ActivateStatus>

    //激活
    @DataFormat(DataFormat.FormatKind.XML)
    @Headers("XXX:i")
    @PUT("/ISAPI/System/activate")
    fun activate(@Body info: ActivateInfo): Call<EmptyResponse>

    //获取声音
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/System/SoundCfg")
    fun getSoundConfig(): Call<SoundCfg>

    //设置声音
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/System/SoundCfg")
    fun setSoundConfig(@Body config: SoundCfg): Call<EmptyResponse>

    //恢复出厂设置
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/System/factoryReset")
    fun factoryReset(): Call<EmptyResponse>

    //重启
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/System/reboot")
    fun reboot(): Call<EmptyResponse>

    //获取设备信息
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/System/deviceInfo")
    @Headers("XXX:i")
    fun getDeviceInfo(): Call<DeviceInfo>

    //获取debug日志
    @DataFormat(DataFormat.FormatKind.JSON)
    @GET("/ISAPI/System/debugLog?format=json")
    fun getDebugLog(@Query("moduleType") moduleType: String): Call<ResponseBody>

    //获取发布能力集
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/Publish/capabilities")
    fun getPublishCapabilities(): Call<LocalPublishServerCap>

    //心跳
    @DataFormat(DataFormat.FormatKind.XML)
    @PUT("/ISAPI/Security/sessionHeartbeat")
    fun sendHeartbeat(): Call<ResponseBody>

    //截图
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/ISAPI/Publish/TerminalMgr/screenShot/{ID}")
    fun getScreenShot(@Path("ID") id: Int): Call<ResponseBody>

    //激活状态原文（XML）
    @DataFormat(DataFormat.FormatKind.XML)
    @GET("/SDK/activateStatus")
    @Headers("XXX:i")
    fun status(): Call<ResponseBody>

}
