// Stand-in for the SADP discovery library, which is not on Maven Central: the callback the
// library calls for each device it finds, updates or loses.
package com.hikvision.sadp;

public interface DeviceFindCallBack {
    void fDeviceFindCallBack(SADP_DEVICE_INFO pDeviceInfo);
}
