package app.injection.handler

import androidx.fragment.app.Fragment

/**
 * A screen whose fragment can navigate from the login screen to the QR scanner
 * ([NavToScanQrCodeAction]).
 */
interface LoginNavHost {
    val fragment: Fragment
}

/**
 * A screen whose fragment can navigate from the login screen to the Wi-Fi list
 * ([NavToWifiListAction]).
 */
interface LoginNavSource {
    val fragment: Fragment
}
