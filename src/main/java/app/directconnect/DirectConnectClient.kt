/*
 * Drives one network terminal over blocking HTTP calls through a Retrofit PublishApi, retargeting
 * it whenever a method supplies a new address or port. Publishing follows a fixed chain:
 * publishSchedule or insertPlay sends the schedule or insert request, loads the referenced
 * programs from the DatabaseManager and releases them. Next, releasePrograms numbers every
 * material and sends the pages, and buildMaterials turns those pages into material records and
 * sends them. The resulting triples let the caller push files with uploadMaterial or
 * waitForUpload. Each stage returns a Result, and an Error from any stage is returned unchanged
 * with later stages skipped. The retrofit/api pair, the address fields and fileCounter are shared
 * mutable state across calls.
 */
package app.directconnect

import android.media.MediaPlayer
import android.os.SystemClock

import com.melrovo.encrypt.SSLUtil
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.EmptyResponse
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.deserializer.NO_DATE
import com.hikvision.ralrato.obj.dto.UserPermission
import com.hikvision.ralrato.obj.dto.XmlResponseStatus
import com.hikvision.ralrato.obj.dto.directconnect.ReleaseProgram
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLoginCap
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayInfo
import com.hikvision.ralrato.obj.dto.material.DocumentFormat
import com.hikvision.ralrato.obj.dto.material.DynamicMaterial
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.PdfFormat
import com.hikvision.ralrato.obj.dto.material.PicFormat
import com.hikvision.ralrato.obj.dto.material.StaticMaterial
import com.hikvision.ralrato.obj.dto.material.VideoFormat
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.terminal.ActivateInfo
import com.hikvision.ralrato.obj.dto.terminal.DeviceInfo
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.PublicKey
import com.hikvision.ralrato.obj.vo.LoginInfo
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.asVo

import app.common.data.Results
import app.error.ApiException
import app.filter.MimeTypes
import app.directconnect.converter.JsonXmlConverterFactory
import app.directconnect.gateway.CookieHolder
import app.directconnect.gateway.CookieInterceptor
import app.error.ErrorMapper
import app.common.data.Result
import app.filter.JsonMappers
import app.util.checksum
import app.util.format
import app.util.logError
import log.core.Log

import hik.common.os.securitymanager.SecurityUtils

import okhttp3.Headers.Companion.headersOf
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the HTTP client for one terminal at a time; the converter factory decodes both JSON and
 * XML bodies, and dataSource supplies the schedules and programs that are published.
 */
class DirectConnectClient(
    factory: JsonXmlConverterFactory,
    val dataSource: DatabaseManager
) : CookieHolder {

    /**
     * Suffix counter for buildMaterialName; it only grows, so names built in the same second still
     * differ.
     */
    var fileCounter = 0

    /**
     * Used only to measure file-name length in bytes inside buildMaterialName.
     */
    val charset: Charset = Charset.forName("GB2312")

    var loginCap : SessionLoginCap? = null

    var sessionId : String? = null

    /**
     * Starts empty so the first updateDirectAddress call with a real host always rebuilds the
     * client.
     */
    var directIp: String = ""

    var directPort : Int = 80

    var token: String = ""

    var cookie: String? = null

    /**
     * Replaced together with api in updateDirectAddress; the two must always point at the same
     * base URL.
     */
    var retrofit : Retrofit

    var api : PublishApi

    var tag: String

    init {
        // Application interceptors run in the order added, so the logger sees requests after the
        // cookie interceptor has handled them.
        val okClient = OkHttpClient.Builder().apply {
            addInterceptor(CookieInterceptor(this@DirectConnectClient))
            val loggingInterceptor = HttpLoggingInterceptor(DirectConnectLogger)
            // BASIC logs only the request line and the response code and size, not headers or
            // bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC                    //日志级别
            this.addInterceptor(loggingInterceptor)
            this.connectTimeout(30, TimeUnit.SECONDS)    //连接超时
            this.readTimeout(30, TimeUnit.SECONDS)
        }.build()

        tag = ""

        // Initial base URL, used until updateDirectAddress installs the terminal's own host and
        // port.
        retrofit = Retrofit.Builder()
            .client(okClient)
            .addConverterFactory(factory) //JsonXml
            .baseUrl("http://10.19.82.240:80/")
            .build()

        api = retrofit.create(PublishApi::class.java)
    }

    /**
     * 执行请求，并将响应转换为结果；400~405之间的响应码视为设备错误
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> runAsResult(block: () -> Call<T>): Result<T> {
        // Outcomes: a 2xx with a body becomes Success, a 2xx without a body or any EmptyResponse
        // call becomes the shared empty success, and 400–405 become DirectConnectError(3). Any
        // other status throws HttpException, which the last catch turns into ExceptionError. For
        // example, 404 gives code 3 and 500 gives ExceptionError.
        return try {
            val response = block().execute()
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    Log.info("runAsResult", "res为空")
                    Results.emptyResponseSuccess as Result<T>
                } else {
                    Log.info("runAsResult", "res$body")
                    // The reified T lets EmptyResponse calls share a single success value instead
                    // of wrapping the parsed body.
                    if (T::class.java == EmptyResponse::class.java) {
                        Results.emptyResponseSuccess as Result<T>
                    } else {
                        Result.Success(body)
                    }
                }
            } else {
                val code = response.code()
                if (code < 400 || code > 405) {
                    throw HttpException(response)
                }
                Result.Error.DirectConnectError(3, "deviceError")
            }
        } catch (e: ApiException) {
            Result.Error.DirectConnectError(e.code, e.errorMessage)
        } catch (e: Exception) {
            logError("DirectConnectService.runAsResult", "", e)
            Result.Error.ExceptionError(e)
        }
    }

    /**
     * Retargets the client to port 8002 on the given host as a side effect, so later calls without
     * an address also go there.
     */
    fun checkActivation(address: String) = run {
        updateDirectAddress(LoginInfo(directIp = address, directPort = 8002))
        when (val result = runAsResult { api.getActivateStatus() }) {
            is Result.Success -> Result.Success(result.value.activate)
            is Result.Error -> result
        }
    }

    fun getDeviceInfo(address: String): Result<DeviceInfo> {
        updateDirectAddress(LoginInfo(directIp = address, directPort = 8002))
        return runAsResult { api.getDeviceInfo() }
    }

    /**
     * Uses whatever address was last set. A body of exactly "OK" means alive, any other body is
     * read as an XML status, and a body that fails to parse lands in the catch.
     */
    fun ping(): Result<Unit> = try {
        val response = api.sendHeartbeat().execute()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val str = response.body()!!.string()
        if (str == "OK") {
            Result.Success(Unit)
        } else {
            val xmlResponseStatus = JsonMappers.xmlMapper.readValue(str, XmlResponseStatus::class.java)
            Result.Error.DirectConnectError(xmlResponseStatus.statusCode, xmlResponseStatus.subStatusCode)
        }
    } catch (e: Exception) {
        Result.Error.ExceptionError(e)
    }

    /**
     * 将节目信息转换为 [窗口vo,素材，素材文件] 列表，并下发素材
     *
     */
    fun buildMaterials(data: List<Page>): Result<List<Triple<MaterialVo, Material, File?>>> {
        val materialPairs = mutableListOf<Triple<MaterialVo, Material, File?>>()
        // One timestamp shared by every name built in this call; fileCounter keeps the names
        // apart.
        val nowString = Date().format("hhmmss")
        data.forEach { page ->
            page.windowList.orEmpty().forEach { window ->
                val windowVo = window.asVo()
                windowVo.windowItem.materialList().forEach { materialVo ->
                    when (windowVo.windowItem.materialType) {
                        MaterialType.Static -> {
                            // Static materials require a path; a null path throws out of this
                            // method instead of producing a Result.Error.
                            val file = File(materialVo.materialPath!!)
                            val staticType = windowVo.windowItem.staticType
                            val staticMaterial: StaticMaterial? = when (staticType) {
                                StaticType.Picture -> StaticMaterial(
                                    staticType = StaticType.Picture,
                                    picFormat = PicFormat.fromExtension(file.extension),
                                    fileSize = file.length()
                                )
                                StaticType.Video -> {
                                    // Video formats are matched on the lower-cased extension,
                                    // while pictures pass the extension unchanged.
                                    val videoFormat = VideoFormat.from(file.extension.lowercase())
                                    val materialSize = file.length()
                                    //获取实际时长（秒）
                                    var nLength = 0
                                    // The player is used only to read the length. Milliseconds are
                                    // truncated to whole seconds, so 90500 ms gives 90. If prepare
                                    // fails the duration stays 0 and the material is still built.
                                    val player = MediaPlayer()
                                    try {
                                        player.apply {
                                            setDataSource(file.path)
                                            prepare()
                                        }.also {
                                            nLength = it.duration / 1000
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    } finally {
                                        player.release()
                                    }
                                    StaticMaterial(
                                        staticType = StaticType.Video,
                                        videoFormat = videoFormat,
                                        fileSize = materialSize,
                                        duration = nLength
                                    )
                                }
                                StaticType.Document -> {
                                    // Every document is described as TXT whatever its extension.
                                    StaticMaterial(
                                        staticType = StaticType.Document,
                                        documentFormat = DocumentFormat.TXT,
                                        fileSize = file.length()
                                    )
                                }
                                StaticType.Pdf -> {
                                    StaticMaterial(
                                        staticType = StaticType.Pdf,
                                        pdfFormat = PdfFormat.PDF,
                                        fileSize = file.length()
                                    )
                                }
                                StaticType.Web -> {
                                    // A static Web item is sent as a dynamic web material whose
                                    // content is the path, and it carries no file, so it is never
                                    // uploaded.
                                    val material = Material(
                                        materialVo.materialId,
                                        materialVo.materialName,
                                        MaterialType.Dynamic,
                                        ApproveState.APPROVED,
                                        ShareProperty.PUBLIC,
                                        "",
                                        NO_DATE,
                                        0,
                                        false,
                                        null,
                                        DynamicMaterial(DynamicType.Web, materialVo.materialPath!!),
                                        file.checksum()
                                    )
                                    materialPairs.add(Triple(materialVo, material, null))
                                    // Returns from the per-material lambda, skipping the
                                    // static-material null check below for this item.
                                    return@forEach
                                }
                                else -> null
                            }

                            // A null here comes from an unmatched static type and aborts the whole
                            // build with IllegalArgumentException.
                            if (staticMaterial != null) {
                                // Unlike web materials, the name is generated, which advances
                                // fileCounter for each static file.
                                val material = Material(
                                    materialVo.materialId,
                                    buildMaterialName(file, nowString),
                                    MaterialType.Static,
                                    ApproveState.APPROVED,
                                    ShareProperty.PUBLIC,//公共
                                    "",
                                    NO_DATE,
                                    0,
                                    false,
                                    staticMaterial,
                                    null,
                                    file.checksum()
                                )
                                materialPairs.add(Triple(materialVo, material, file))
                            } else {
                                throw IllegalArgumentException("暂不支持${windowVo.windowItem.staticType}类型的素材")
                            }
                        }
                        MaterialType.Dynamic -> {
                            // Only web items produce a dynamic material; other dynamic types add
                            // nothing.
                            if (windowVo.windowItem.dynamicType == DynamicType.Web) {
                                val materialId = materialVo.materialId
                                val materialName = materialVo.materialName
                                val materialType = MaterialType.Dynamic
                                val dynamicMaterial = DynamicMaterial(
                                    DynamicType.Web,
                                    materialVo.materialPath!!
                                )
                                val material = Material(
                                    materialId,
                                    materialName,
                                    materialType,
                                    ApproveState.APPROVED,
                                    ShareProperty.PUBLIC,
                                    "",
                                    NO_DATE,
                                    0,
                                    false,
                                    null,
                                    dynamicMaterial
                                )
                                materialPairs.add(Triple(materialVo, material, null))
                            }
                        }
                        else -> TODO()
                    }
                }
            }

            //将page 的背景图片构建成素材VO
            val (hasBackgroundPic,backgroundVo) = if (page.pageInfo!!.backgroundPicPath == null){
                // Without a background path the pair carries an id of -1 and no path, so the check
                // below skips it. With a path the flag is forced to 1 and the id is the number
                // releasePrograms stored in backgroundPicture.
                page.pageInfo!!.backgroundPicture to MaterialVo(materialId = -1)
            }else{
                1 to
                        MaterialVo(
                            materialId = page.pageInfo!!.backgroundPicture,
                            materialPath = page.pageInfo!!.backgroundPicPath
                        )
            }

            // Background images are always described as pictures, and their triple carries the
            // file so it can be uploaded.
            if (hasBackgroundPic == 1 && backgroundVo.materialPath != null) {
                val file = File(backgroundVo.materialPath!!)
                val material = Material(
                    backgroundVo.materialId,
                    buildMaterialName(file, nowString),
                    MaterialType.Static,
                    ApproveState.APPROVED,
                    ShareProperty.PUBLIC,//公共
                    "",
                    NO_DATE,
                    0,
                    false,
                    StaticMaterial(
                        staticType = StaticType.Picture,
                        picFormat = PicFormat.fromExtension(file.extension),
                        fileSize = file.length()
                    ),
                    null,
                    file.checksum()
                )
                materialPairs.add(Triple(backgroundVo, material, file))
            }
        }

        //去除相同素材的文件
        val uniqueTripleList = mutableListOf<Triple<MaterialVo, Material, File?>>()

        // Two triples count as the same material when their files share a name and length, and the
        // first one seen is kept. For example, logo.png of 2048 bytes used in two windows is sent
        // once. Triples without a file are never merged.
        materialPairs.forEach { match ->
            var alreadyInList = false
            uniqueTripleList.forEach {
                val f1Name = it.third
                val f2Name = match.third
                if (f2Name!=null&&f1Name != null&&f2Name.name == f1Name.name&&f2Name.length()== f1Name.length()) {
                    alreadyInList = true
                    return@forEach
                }
            }

            if (!alreadyInList) {
                uniqueTripleList.add(match)
            }
        }


        //发布素材，失败时继续下发其余素材，返回最后一次失败
        var releaseError: Result.Error? = null

        // Every remaining material is sent even after a failure, so earlier successes stay on the
        // terminal and only the last error is reported.
        uniqueTripleList.forEach {
            val material = it.second
            val releaseResult = runAsResult { api.addMaterial(material) }
            if (releaseResult is Result.Error) {
                releaseError = releaseResult
            }
        }

        return releaseError ?: Result.Success(uniqueTripleList)
    }

    /**
     * Two-step activation on port 8002: a generated public key is sent base64-encoded, the
     * returned key is decoded and combined with the password bytes by SSLUtil, and the base64
     * result is sent to activate.
     */
    fun activateDevice(address: String, userName: String, password: String): Result<Unit> {
        updateDirectAddress(LoginInfo(directIp = address, directPort = 8002))
        val key = SSLUtil.getInstance().generateRsaPublicKey()
        Log.info("DirectConnectServerManager", key.toString())
        // If the challenge fails, activate is never called and that error is returned.
        return when (val challengeResult = runAsResult { api.requestChallenge(PublicKey(SecurityUtils.base64Encode(key))) }) {
            is Result.Error -> challengeResult
            is Result.Success -> {
                val privateKey = SecurityUtils.base64Decode(challengeResult.value.key)
                val sslUtil = SSLUtil.getInstance()
                val secureKey = sslUtil.generatePassword(privateKey, privateKey.size, password.toByteArray(), password.toByteArray().size)
                Log.info("DirectConnectServerManager", secureKey.toString())
                val base64Key = SecurityUtils.base64Encode(secureKey)
                when (val activateResult = runAsResult { api.activate(ActivateInfo(base64Key)) }) {
                    is Result.Success -> Result.Success(Unit)
                    is Result.Error -> activateResult
                }
            }
        }
    }



    /**
     * Fixed permissions, with no network call; material upload and material review are the two
     * switched off.
     */
    fun getUserPermission() : UserPermission{
        return UserPermission().apply {
            isDeviceReviewEnabled = true
            isEditTerminalEnabled = true
            isMaterialReplaceEnabled = true
            isUploadMaterialEnabled = false
            isMaterialReviewEnabled = false
            isEditProgramEnabled = true
            isProgramReviewEnabled = true
            isEditScheduleEnabled = true
            isScheduleReviewEnabled = true
            isInsertMessageEnabled = true
        }
    }

    /**
     * Rebuilds only when the host or port differs, so repeated calls with the same address keep
     * the existing api instance. newBuilder keeps the OkHttp client and converter. The fields
     * change only after build succeeds, so a malformed host leaves the old target in place.
     */
    fun updateDirectAddress(loginInfo: LoginInfo) {
        if (directIp != loginInfo.directIp || directPort != loginInfo.directPort) {
            retrofit = retrofit.newBuilder().baseUrl("http://${loginInfo.directIp}:${loginInfo.directPort}/").build()
            api = retrofit.create(PublishApi::class.java)
            directIp = loginInfo.directIp
            directPort = loginInfo.directPort
        }
    }

    fun publishSchedule(release: ScheduleRelease): Result<List<Triple<MaterialVo, Material, File?>>> {
        //根据获取到的release请求播放计划
        val releaseResult = runAsResult {
            // Sets the type on the caller's object just before the request is made.
            release.scheduleType = "normal"
            api.releaseSchedule(release)
        }
        val playSchedule: Result<PlaySchedule> = when (releaseResult) {
            is Result.Error -> releaseResult
            is Result.Success -> dataSource.getPlaySchedule(release.scheduleNo)
        }
        val addedSchedule: Result<PlaySchedule> = when (playSchedule) {
            is Result.Error -> playSchedule
            is Result.Success -> {
                when (val addResult = runAsResult { api.addPlaySchedule(playSchedule.value) }) {
                    is Result.Success -> Result.Success(playSchedule.value)
                    is Result.Error -> addResult
                }
            }
        }
        val programResult: Result<List<Program>> = when (addedSchedule) {
            is Result.Error -> addedSchedule
            is Result.Success -> {
                val schedule = addedSchedule.value
                // Collects the program numbers the schedule plays. WEEKLY flattens every day's
                // spans, so a program on two days appears twice, and DEFAULT yields 0 when no
                // default schedule is present.
                val programNoList: List<Int> = when (schedule.scheduleType) {
                    ScheduleType.LOOP -> schedule.loopSchedule?.programNoList ?: emptyList()
                    ScheduleType.DAILY -> schedule.dailySchedule?.playSpanList?.map { it.programNo } ?: emptyList()
                    ScheduleType.WEEKLY -> schedule.weeklySchedule?.dayList?.map { day ->
                        day.playSpanList.orEmpty().map { it.programNo }
                    }?.flatten() ?: emptyList()
                    ScheduleType.DEFAULT -> {
                        listOf(schedule.defaultSchedule?.programNo ?: 0)
                    }
                    else -> emptyList()
                }
                when (val programs = dataSource.getPrograms(programNoList)) {
                    is Result.Error -> programs
                    is Result.Success -> {
                        val releasePrograms = programs.value.map {
                            ReleaseProgram.from(it)
                        }

                        //下发节目，遇到失败即停止
                        var releaseError: Result.Error? = null

                        // Programs are released in order; the first failure stops the rest and is
                        // returned instead of the program list.
                        for (releaseProgram in releasePrograms) {
                            val result = runAsResult { api.releaseProgram(releaseProgram) }
                            if (result is Result.Error) {
                                releaseError = result
                                break
                            }
                        }

                        releaseError ?: programs
                    }
                }
            }
        }
        val pageResult: Result<List<Page>> = when (programResult) {
            is Result.Error -> programResult
            is Result.Success -> releasePrograms(programResult.value)
        }
        return when (pageResult) {
            is Result.Error -> pageResult
            is Result.Success -> {
                //要拿出关联节目中的所有素材文件，通过当前文件的名称、大小判断是否是同一文件
                buildMaterials(pageResult.value)
            } //关联节目中的素材文件
        }
    }

    /**
     * Uploads the file, then polls the terminal every 100 ms until the upload finishes or a stop
     * condition is met.
     */
    fun waitForUpload(materialId: Int, path: String): Result<Int> {
        return try {
            when (val uploadResult = uploadMaterial(materialId, path)) {
                is Result.Error -> uploadResult
                is Result.Success -> {
                    var isSuccess = false
                    // Stays -1 unless the terminal reports "failed" with a status string known to
                    // ErrorMapper.
                    var recodeFlag = -1
                    do {
                        SystemClock.sleep(100)
                        // A failed status request ends polling with code -1.
                        val statusResult = runAsResult { api.getUploadStatus(materialId) }
                        if (statusResult !is Result.Success) {
                            break
                        }
                        val uploadStatus = statusResult.value
                        // Finished only when percent is 100 and the status is "success"; 100 with
                        // another status keeps polling.
                        isSuccess = (uploadStatus.percent == 100 && uploadStatus.uploadStatus == "success")
                        if (uploadStatus.uploadStatus == "failed"){
                            recodeFlag = ErrorMapper.uploadErrorCodes[uploadStatus.statusString] ?: -1
                            break
                        }else if (!isSuccess && !((uploadStatus.uploadStatus?.isNotEmpty() == true || uploadStatus.percent != 0) && uploadStatus.percent >= 0)){
                            break
                        }
                    } while (!isSuccess)
                    if (isSuccess){
                        Result.Success(materialId)
                    }else{
                        Result.Error.DirectConnectError(recodeFlag, "上传素材失败")
                    }
                }
            }
        }catch (e: Exception){
            // Exceptions from opening or reading the file in uploadMaterial end up here as code
            // -1.
            e.printStackTrace()
            Result.Error.DirectConnectError(-1, "上传素材失败")
        }
    }

    fun getStatusXml(): Result<String> = try {
        val response = api.status().execute()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val xml = response.body()!!.string()
        // Error replies arrive with a success status code, so the body text decides: either marker
        // means it is parsed as an error status.
        if (xml.contains("ResponseStatus") || xml.contains("errorResponse")) {
            val xmlResponseStatus = JsonMappers.xmlMapper.readValue(xml, XmlResponseStatus::class.java)
            Result.Error.DirectConnectError(xmlResponseStatus.statusCode, xmlResponseStatus.subStatusCode)
        } else {
            Result.Success(xml)
        }
    } catch (e: Exception) {
        Result.Error.ExceptionError(e)
    }

    /**
     * 读取终端时区原文，如 "CST-8:00:00"
     */
    fun getTimeZone(): Result<String> = try {
        val response = api.getTimeZone().execute()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        // Trimmed before the check so the returned zone text has no surrounding whitespace.
        val text = response.body()!!.string().trim()
        if (text.contains("ResponseStatus")) {
            val xmlResponseStatus = JsonMappers.xmlMapper.readValue(text, XmlResponseStatus::class.java)
            Result.Error.DirectConnectError(xmlResponseStatus.statusCode, xmlResponseStatus.subStatusCode)
        } else {
            Result.Success(text)
        }
    } catch (e: Exception) {
        Result.Error.ExceptionError(e)
    }

    /**
     * 为节目页面中的素材分配编号，并下发节目中的页面
     */
    fun releasePrograms(data: List<Program>): Result<List<Page>> {
        // If no program has pages, nothing is sent and the device error code 3 is returned.
        val validPages = data
            .flatMap { it.pageList }
            .takeIf { it.isNotEmpty() }
            ?: return Result.Error.DirectConnectError(3,"deviceError")

        val windows = validPages.flatMap { it.windowList.orEmpty() }
        val items = windows.flatMap { window ->
            window.playItemList
        }

        val materialVoList = mutableListOf<MaterialVo>()

        // Each distinct name-and-path pair gets an entry; the id of 0 is overwritten below.
        items.forEach{
            if (!materialVoList.any { ex ->
                    ex.materialName == it.fileName && ex.materialPath == it.filePath
            }){
                materialVoList.add(MaterialVo(0, it.fileName?:"", it.filePath))
            }
        }

        // A background path gets an entry with an empty name only if no item already uses that
        // path.
        validPages.forEach {
            val backgroundPicPath = it.pageInfo!!.backgroundPicPath
            if (backgroundPicPath != null){
                if (!materialVoList.any { ex ->
                        ex.materialPath == backgroundPicPath
                    }){
                    materialVoList.add(MaterialVo(0, "", backgroundPicPath))
                }
            }
        }

        // Ids are list positions and are local to this call. For example, items a.png and b.mp4
        // plus background c.jpg get 0, 1 and 2.
        materialVoList.forEachIndexed { index, materialVo ->
            materialVo.materialId = index
        }

        // Lookup is by path alone, so items sharing a path but with different names get the id of
        // the first entry with that path.
        items.forEach {
            val materialId = materialVoList.find { vo ->
                it.filePath == vo.materialPath
            }?.materialId
            if (materialId != null) {
                it.materialNo = materialId
            }
        }

        // Pages are shared objects with data's page lists, so these numbers are present in the
        // pages sent below and read later by buildMaterials.
        validPages.forEach {
            val backgroundPicPath = it.pageInfo!!.backgroundPicPath
            if (backgroundPicPath != null) {
                val materialId = materialVoList.find{ vo ->
                    backgroundPicPath == vo.materialPath
                }?.materialId
                if (materialId != null) {
                    it.pageInfo!!.backgroundPicture = materialId
                }
            }
        }

        //下发页面，某节目的页面失败后跳过该节目剩余页面，返回最后一次失败
        var releaseError: Result.Error? = null

        // A failing page skips the rest of that program's pages, but the next program is still
        // tried; only the last error is returned.
        data.forEach { program ->
            for (pageInfo in program.pageList) {
                val result = runAsResult { api.addProgramPage(program.id, pageInfo) }
                if (result is Result.Error) {
                    releaseError = result
                    break
                }
            }
        }

        return releaseError ?: Result.Success(validPages)
    }

    /**
     * 生成素材名
     */
    fun buildMaterialName(file: File, nowString: String): String {
        val fileName = file.nameWithoutExtension
        val index = "$nowString${fileCounter}"
        fileCounter ++
        val fileDisplayName = if (fileName.toByteArray(charset).size > 50){
            fileName.substring(0,10)+index
        }else{
            fileName + index
        }

        return fileDisplayName
    }

    @Throws(IOException::class)
    fun uploadMaterial(materialId: Int, path: String) : Result<Unit> {
        val file = File(path)
        val fileSize = file.length()
        // Unknown extensions are sent as a generic binary type.
        val mimeType = MimeTypes.MIME_TYPES[file.extension.lowercase()]?:"application/octet-stream"
        val LENGTH = 1024 * 1024 * 8

        // Splits the file into 8 MiB chunks, rounding up, so 20 MiB gives 3 chunks of 8, 8 and 4
        // MiB. An empty file gives 0 chunks, sends nothing and returns Success.
        val chunks = Math.ceil(fileSize / LENGTH.toDouble()).toInt()

        val rasf = RandomAccessFile(file, "r")
        try {
        for (i in 0 until chunks) {
            val builder = MultipartBody.Builder()
            // A file smaller than one chunk is sent whole; otherwise every chunk but the last is
            // full size.
            val chunkSize = if (fileSize < LENGTH) {
                fileSize
            } else if (i < chunks - 1) {
                LENGTH.toLong()
            } else {
                // The last chunk is whatever remains after the full chunks.
                fileSize - i.toLong() * LENGTH.toLong()
            }
            val jsonPart = """
            {"chunkSize":$chunkSize}
        """.trimIndent()
            val byteArray = ByteArray(chunkSize.toInt())
            // Each chunk is read from its own offset, so the chunks can be built independently in
            // index order.
            rasf.seek(i.toLong() * LENGTH.toLong())
            rasf.read(byteArray)
            // Every chunk repeats the same descriptive fields; only chunkSize, chunk and the file
            // bytes change between requests.
            builder.addPart(
                headersOf("Content-Disposition", "form-data; name=\"json\""),
                RequestBody.create(null, jsonPart)
            )
            builder.addPart(
                headersOf("Content-Disposition", "form-data; name=\"id\""),
                RequestBody.create(null, "WU_FILE_$materialId")
            )
            val fileName = file.name
            val sb = StringBuffer()
            fileName.forEach {
                if (it > 0x1f.toChar() && it < 0x7f.toChar()) {
                    sb.append(it)
                } else {
                    sb.append(String.format("\\u%04x", it.code))
                }
            }
            builder.addPart(
                headersOf("Content-Disposition", "form-data; name=\"name\""),
                RequestBody.create(null, sb.toString())
            )
            builder.addPart(
                headersOf("Content-Disposition", "form-data; name=\"type\""),
                RequestBody.create(null, mimeType)
            )
            // Sends the current time, not the file's modification time.
            builder.addPart(
                headersOf("Content-Disposition", "form-data; name=\"lastModifiedDate\""),
                RequestBody.create(null, Date().toString())
            )
            // Total file size and chunk count let the terminal reassemble the chunks; chunk is the
            // zero-based index.
            builder.addPart(
                headersOf("Content-Disposition", "form-data; name=\"size\""),
                RequestBody.create(null, "$fileSize")
            )
            builder.addPart(
                headersOf("Content-Disposition", "form-data; name=\"chunks\""),
                RequestBody.create(null, "$chunks")
            )
            builder.addPart(
                headersOf("Content-Disposition", "form-data; name=\"chunk\""),
                RequestBody.create(null, "$i")
            )
            val requestBody =
                RequestBody.create(mimeType.toMediaTypeOrNull(), byteArray)
            val name = file.name
            val sb1 = StringBuffer()
            name.forEach {
                if (it > 0x1f.toChar() && it < 0x7f.toChar()) {
                    sb1.append(it)
                } else {
                    sb1.append(String.format("\\u%04x", it.code))
                }
            }
            // The filename uses the same escaping as the name field.
            val disposition = "form-data; name=\"file\";filename=\"${sb1.toString()}\""
            builder.addPart(
                headersOf("Content-Disposition", disposition),
                requestBody
            )
            builder.setType(MultipartBody.FORM)
            val requestBody2 = builder.build()
            // One request per chunk; the first failing chunk returns at once, and the finally
            // block still closes the file.
            val result: Result<Unit> = try {
                val response = api.uploadMaterial(materialId, requestBody2).execute()
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                Log.debug("上传成功","upload")
                Result.Success(Unit)
            } catch (e: Exception) {
                logError("上传文件", "失败", e)
                Result.Error.ExceptionError(e)
            }
            if (result is Result.Error) {
                return result
            }
        }
        } finally {
            rasf.close()
        }

        return Result.Success(Unit)
    }

    fun insertPlay(param: InsertParam): Result<List<Triple<MaterialVo, Material, File?>>> {
        // Sends the insert request built from param; the program it names is then released through
        // the same chain as publishSchedule.
        val insertResult = runAsResult { api.insertPlay(InsertPlayInfo.from(param).insertPlay!!) }
        val programResult: Result<List<Program>> = when (insertResult) {
            is Result.Error -> insertResult
            is Result.Success -> {
                // Insert always concerns a single program, taken from the request rather than the
                // terminal's reply.
                val programNo = param.insertInfo!!.programInfo!!.programNo
                when (val programs = dataSource.getPrograms(listOf(programNo))) {
                    is Result.Error -> programs
                    is Result.Success -> {
                        val releasePrograms = programs.value.map { ReleaseProgram.from(it) }

                        //下发节目，遇到失败即停止
                        var releaseError: Result.Error? = null

                        // The first failing program stops the rest and its error is returned.
                        for (releaseProgram in releasePrograms) {
                            val result = runAsResult { api.releaseProgram(releaseProgram) }
                            if (result is Result.Error) {
                                releaseError = result
                                break
                            }
                        }

                        releaseError ?: programs
                    }
                }
            }
        }
        // Pages and then materials follow only if every earlier step succeeded.
        val pageResult: Result<List<Page>> = when (programResult) {
            is Result.Error -> programResult
            is Result.Success -> releasePrograms(programResult.value)
        }
        return when (pageResult) {
            is Result.Error -> pageResult
            is Result.Success -> buildMaterials(pageResult.value)
        }
    }

}
