// Stand-in for the vendor's SADP discovery library (native, can't be had): the callback it calls
// for each device found, changed or gone (see Sadp).
package com.hikvision.sadp;

public interface DeviceFindCallBack {
    void fDeviceFindCallBack(SADP_DEVICE_INFO pDeviceInfo);
}
