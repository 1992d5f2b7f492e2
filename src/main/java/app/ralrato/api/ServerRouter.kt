/*
 * Holds three RalraToApi implementations and three picture sources, and exposes one matching pair
 * as current. Callers read currentApi and currentSource. setServerType is the only place that
 * changes them, and it also sets serverType, so all three always describe the same backend.
 */
package app.ralrato.api

import app.data.picture.HcpPictureLoader
import app.data.picture.NetSdkPictureSaver
import app.data.picture.PictureSaver
import app.data.picture.PictureSaver2

class ServerRouter(
    val focSignServerApi: RalraToApi,
    val hcpApi: RalraToApi,
    val directConnectApi: RalraToApi,
    val hcpSource: HcpPictureLoader,
    val focSignServerSource: NetSdkPictureSaver,
    val directConnectSource: PictureSaver
) {

    /**
     * Starts on the FocSignServer pair, which agrees with the initial serverType below.
     */
    var currentApi: RalraToApi = focSignServerApi
        private set

    var currentSource: PictureSaver2 = focSignServerSource
        private set

    var serverType: ServerType = ServerType.FocSignServer
        private set

    /**
     * Records the type first, then replaces both currentApi and currentSource in the branch for
     * that enum value.
     */
    fun setServerType(type: ServerType) {
        this.serverType = type
        when (type) {
            ServerType.HCP -> {
                this.currentApi = hcpApi
                this.currentSource = hcpSource
            }
            ServerType.FocSignServer -> {
                currentApi = focSignServerApi
                currentSource = focSignServerSource
            }
            ServerType.DirectConnect -> {
                currentApi = directConnectApi
                currentSource = directConnectSource
            }
            else -> {}
        }
    }

    enum class ServerType {
        HCP, FocSignServer, DirectConnect
    }
}
