// Stand-in for the vendor's native network SDK, which can't be had: the device information a
// NET_DVR_Login_V30 call fills in. The app reads none of it, so it holds nothing.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
}
