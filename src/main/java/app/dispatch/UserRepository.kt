/*
 * Holds the login state and runs the login flows against whichever server the ServerRouter
 * selects. loginAsync hands a LoginRunnable to the executor, which calls login to pick HCP or
 * FocSignServer, then calls login2 on the current API and, on success, loadPermissions.
 * directConnectLogin runs the same pattern for a direct connection inside a coroutine. The mutable
 * fields permission, programCap, belongOrgNo and directConnected are state shared by these flows
 * and by LogoutRunnable. The server type has to be set before loadPermissions runs, because it
 * branches on session.serverType.
 */
package app.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.ralrato.api.RalraToApi
import app.ralrato.api.ServerRouter
import app.directconnect.DirectConnectClient
import app.hcp.client.HcpClient
import app.signage.ralrato.repository.api.hcp.runAsResult
import app.common.data.unitSuccess
import com.hikvision.ralrato.obj.dto.UserPermission
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCap
import com.hikvision.ralrato.obj.dto.search.UserSearch
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.obj.vo.LoginInfo
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository(
    val session: ServerRouter,
    val hcpClient: HcpClient,
    val localPermissions: DirectConnectClient,
    val executor: Executor,
) {
    /**
     * Stays null until a login loads permissions, and LogoutRunnable sets it back to null.
     */
    var permission: UserPermission? = null
    var programCap: ProgramCap? = null
    /**
     * Only the FocSignServer branch of loadPermissions sets this, and logout resets it to 0.
     */
    var belongOrgNo: Int = 0
    /**
     * True only after login2 succeeds, and for direct connect only after WiFi configuration also
     * succeeds. LogoutRunnable rewrites it from its ping result.
     */
    var directConnected = false

    fun getAuthApi(): RalraToApi = session.currentApi

    fun loginAsync(info: LoginInfo): LiveData<Resource<Unit>> {
        // Loading is posted before the runnable starts. postValue delivers only the latest pending
        // value, so an observer may see only the final result if the runnable finishes first.
        val loginResult = MutableLiveData<Resource<Unit>>()
            .apply { postValue(Resource.loading()) }
        executor.execute(LoginRunnable(loginResult, this, info))
        return loginResult
    }

    class LoginRunnable(
        val liveData: MutableLiveData<Resource<Unit>>,
        val repository: UserRepository,
        val info: LoginInfo,
    ) : Runnable {
        override fun run() {
            // A failed login skips login2 and is passed through unchanged as the result.
            val result = when (val serverResult = repository.login(info)) {
                is Result.Success -> {
                    val configureResult = repository.getAuthApi().login2(info)
                    // Permissions load only when login2 succeeds, and a login2 error still becomes
                    // the returned result.
                    repository.directConnected = configureResult is Result.Success
                    if (repository.directConnected) {
                        repository.loadPermissions(info.name)
                    }
                    configureResult
                }
                is Result.Error -> serverResult
            }
            val finalResult: Resource<Unit> = when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
            }
            liveData.postValue(finalResult)
        }
    }

    /**
     * An HTTPS login selects HCP without any network call. Otherwise the client is configured from
     * info and probed for its version.
     */
    fun login(info: LoginInfo): Result<Unit> =
        if (info.isHttps) {
            session.setServerType(ServerRouter.ServerType.HCP)
            unitSuccess
        } else {
            hcpClient.configureServer(info)
            // An HCP version reply selects HCP, an exception error selects the FocSign server
            val loginResult = hcpClient.api.getVersion(info.ip).runAsResult()
            when (loginResult) {
                is Result.Success -> {
                    session.setServerType(ServerRouter.ServerType.HCP)
                    unitSuccess
                }
                is Result.Error.ExceptionError -> {
                    session.setServerType(ServerRouter.ServerType.FocSignServer)
                    unitSuccess
                }
                is Result.Error -> loginResult
            }
        }

    /**
     * Moves the blocking API call onto the IO dispatcher and returns its Result to the coroutine
     * caller.
     */
    suspend fun getServerCapabilities() = withContext(Dispatchers.IO) {
        getAuthApi().getPublishServerCap()
    }

    /**
     * Unlike LoginRunnable, this neither chooses a server type nor loads permissions nor changes
     * directConnected.
     */
    suspend fun tryLogin(info: LoginInfo) = withContext(Dispatchers.IO) {
        getAuthApi().login2(info)
    }

    suspend fun directConnectLogin(
        networkSSID: String,
        serverIP: String,
        wifiInfo: WiFiInfo,
        ) = withContext(Dispatchers.IO) {
            // The type is set before any getAuthApi call in this flow, so later calls read
            // session.currentApi after the switch.
            session.setServerType(ServerRouter.ServerType.DirectConnect)
            // Missing WiFi credentials are sent as empty strings. WiFi is configured only after
            // login2 succeeds, and a login2 error returns without touching directConnected.
            when (val loginResult = getAuthApi().login2(LoginInfo(
                name = wifiInfo.userName ?: "",
                password = wifiInfo.userPassword ?: "",
                directIp = serverIP, directPort = 8002,
            ))) {
                is Result.Success -> {
                    val wifiResult = getAuthApi().configureWiFi(networkSSID, serverIP, wifiInfo)
                    directConnected = wifiResult is Result.Success
                    if (directConnected) {
                        // The empty account matters only to the FocSignServer branch of
                        // loadPermissions.
                        loadPermissions("")
                    }
                    wifiResult
                }
                is Result.Error -> loginResult
            }
        }

    private fun loadPermissions(account: String) {
        when (session.serverType) {
            ServerRouter.ServerType.FocSignServer -> {
                // Searches users by account name and copies the permission and organisation from
                // the first entry of userList. On a search error, the previous values stay in
                // place.
                val searchResult = getAuthApi().searchUsers(
                    UserSearch(account).asRequest(1, 1),
                )
                if (searchResult is Result.Success) {
                    val info = searchResult.value.userList!![0]
                    permission = info.permission
                    belongOrgNo = info.belongOrgNo
                }
            }
            ServerRouter.ServerType.HCP -> {
                // checkNotNull throws IllegalStateException when hcpClient.login is null, so this
                // branch needs a completed HCP login.
                val webClientPermission = checkNotNull(hcpClient.login)
                    .permission
                    ?.webClientPermission
                // Maps the comma-separated HCP web client permission codes to feature flags
                permission = UserPermission(
                    false, false, false, false, false, false, false,
                    false, false, false, false, false, false,
                ).apply {
                    // A null permission string becomes an empty one, which splits into a single
                    // empty code that matches nothing and leaves every flag false. Unknown codes
                    // are ignored. For example, "641,975" sets device review, material replace and
                    // upload material.
                    for (perm in webClientPermission.orEmpty().split(",")) {
                        when (perm) {
                            "641" -> isDeviceReviewEnabled = true
                            "642" -> isEditTerminalEnabled = true
                            "975" -> {
                                isMaterialReplaceEnabled = true
                                isUploadMaterialEnabled = true
                            }
                            "976" -> isMaterialReviewEnabled = true
                            "977" -> isEditProgramEnabled = true
                            "978" -> isProgramReviewEnabled = true
                            "979" -> isEditScheduleEnabled = true
                            "980" -> isScheduleReviewEnabled = true
                            "981" -> isInsertMessageEnabled = true
                        }
                    }
                }
                // programCap is updated only in the HCP branch, and other server types leave it as
                // it was.
                programCap = hcpClient.programCap
            }
            else -> permission = localPermissions.getUserPermission()
        }
    }
}
