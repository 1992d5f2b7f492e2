// Stand-in for the vendor's SADP discovery library (native, can't be had): one device as the
// discovery reports it (see Sadp). Texts are zero-padded byte arrays; byActivated is 0 for an
// activated device, 1 for one that still needs activating; iResult 1 found, 2 changed, 3 gone.
package com.hikvision.sadp;

import java.nio.charset.StandardCharsets;

public class SADP_DEVICE_INFO {
    public byte[] szSerialNO = new byte[48];
    public byte[] szMAC = new byte[20];
    public byte[] szDevDesc = new byte[24];
    public byte[] szIPv4Address = new byte[16];
    public byte[] szIPv4Gateway = new byte[16];
    public byte[] szIPv4SubnetMask = new byte[16];
    public byte[] szIPv6Address = new byte[46];
    public byte[] szIPv6Gateway = new byte[46];
    public byte[] szDeviceSoftwareVersion = new byte[48];
    public int dwPort;
    public int wHttpPort;
    public int byIPv6MaskLen;
    public int byDhcpEnabled;
    public int byActivated;
    public int dwDeviceType;
    public int iResult;

    static void put(byte[] target, String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, target, 0, Math.min(bytes.length, target.length - 1));
    }
}
