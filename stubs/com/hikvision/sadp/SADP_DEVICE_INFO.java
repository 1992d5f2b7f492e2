// Stand-in for the SADP discovery library, which is not on Maven Central: one found device,
// with the fields the app reads (byte buffers as the native structure has them).
package com.hikvision.sadp;

public class SADP_DEVICE_INFO {
    /** 1 found, 2 updated, 3 gone, 4 restarted. */
    public int iResult;
    /** 0 = activated. */
    public int byActivated;
    public byte[] szMAC = new byte[20];
    public byte[] szDevDesc = new byte[24];
    public byte[] szSerialNO = new byte[48];
    public byte[] szIPv4Address = new byte[16];
    public byte[] szIPv4Gateway = new byte[16];
    public byte[] szIPv4SubnetMask = new byte[16];
    public int dwPort;
    public int wHttpPort;
    public byte[] szIPv6Address = new byte[46];
    public byte[] szIPv6Gateway = new byte[46];
    public int byIPv6MaskLen;
    public int byDhcpEnabled;
    public byte[] szDeviceSoftwareVersion = new byte[48];
    public int dwDeviceType;
}
