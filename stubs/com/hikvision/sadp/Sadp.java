// Stand-in for the vendor's SADP discovery library (native, can't be had; on a device it finds
// terminals on the LAN by multicast). Here it discovers the terminal stand-ins over loopback: the
// setting standin.sadp (set by standin.StandIns.start) lists their HTTP ports ("127.0.0.1:port,...");
// each round asks every one GET /ISAPI/System/deviceInfo and GET /SDK/activateStatus and reports
// new, changed and vanished devices to the callback. SADP_ActivateDevice activates one by serial
// number with the terminal's own key exchange (POST /ISAPI/Security/challenge with the SSLUtil
// stand-in's public key, PUT /ISAPI/System/activate with the sealed password).
// Error numbers: 2003 a terminal can't be reached, 2001 no device with that serial number, 2004
// the terminal refused (already activated, weak password).
package com.hikvision.sadp;

import com.melrovo.encrypt.SSLUtil;
import hik.common.os.securitymanager.SecurityUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Sadp {
    private static final Sadp INSTANCE = new Sadp();

    private final Map<String, String[]> known = new HashMap<>(); // serial -> {base URL, state line}
    private volatile int intervalSeconds = 15;
    private volatile Thread worker;
    private final ThreadLocal<Integer> lastError = ThreadLocal.withInitial(() -> 0);

    public static Sadp getInstance() {
        return INSTANCE;
    }

    public boolean SADP_SetDeviceFilterRule(int rule, Object filter) {
        return true;
    }

    public void SADP_SetAutoRequestInterval(int seconds) {
        intervalSeconds = Math.max(1, seconds);
    }

    public synchronized boolean SADP_Start_V30(DeviceFindCallBack callBack) {
        SADP_Stop();
        Thread thread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                discover(callBack);
                try {
                    Thread.sleep(intervalSeconds * 1000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "sadp-standin");
        thread.setDaemon(true);
        worker = thread;
        thread.start();
        return true;
    }

    public synchronized boolean SADP_Stop() {
        Thread thread = worker;
        worker = null;
        if (thread != null) {
            thread.interrupt();
        }
        synchronized (known) {
            known.clear();
        }
        return true;
    }

    public int SADP_GetLastError() {
        return lastError.get();
    }

    /** 1 when the device took the password; otherwise 0 and SADP_GetLastError tells why. */
    public int SADP_ActivateDevice(String serialNo, String password) {
        String base = null;
        for (String address : addresses()) {
            String info = get(address, "/ISAPI/System/deviceInfo");
            if (info != null && serialNo.equals(element(info, "serialNumber"))) {
                base = address;
            }
        }
        if (base == null) {
            lastError.set(2001);
            return 0;
        }
        try {
            SSLUtil ssl = SSLUtil.getInstance();
            String challengeXml = send(base, "POST", "/ISAPI/Security/challenge",
                    "<PublicKey><key>" + SecurityUtils.base64Encode(ssl.generateRsaPublicKey()) + "</key></PublicKey>");
            byte[] challenge = SecurityUtils.base64Decode(element(challengeXml, "key"));
            byte[] secret = password.getBytes(StandardCharsets.UTF_8);
            String sealed = SecurityUtils.base64Encode(ssl.generatePassword(challenge, challenge.length, secret, secret.length));
            String answer = send(base, "PUT", "/ISAPI/System/activate", "<ActivateInfo><password>" + sealed + "</password></ActivateInfo>");
            if (!"1".equals(element(answer, "statusCode"))) {
                lastError.set(2004);
                return 0;
            }
            lastError.set(0);
            return 1;
        } catch (IOException | RuntimeException e) {
            lastError.set(2003);
            return 0;
        }
    }

    private void discover(DeviceFindCallBack callBack) {
        Map<String, String[]> seen = new HashMap<>();
        for (String address : addresses()) {
            String info = get(address, "/ISAPI/System/deviceInfo");
            String activation = get(address, "/SDK/activateStatus");
            if (info == null || activation == null) {
                continue;
            }
            String serial = element(info, "serialNumber");
            seen.put(serial, new String[]{address, info + activation});
        }
        // reported after the lock is left: the callback takes the caller's own lock, under which it may stop the search
        List<SADP_DEVICE_INFO> reports = new ArrayList<>();
        synchronized (known) {
            for (Map.Entry<String, String[]> entry : seen.entrySet()) {
                String[] before = known.get(entry.getKey());
                if (before == null || !before[1].equals(entry.getValue()[1])) {
                    reports.add(device(entry.getValue()[1], before == null ? 1 : 2));
                }
            }
            for (Map.Entry<String, String[]> entry : known.entrySet()) {
                if (!seen.containsKey(entry.getKey())) {
                    reports.add(device(entry.getValue()[1], 3));
                }
            }
            known.clear();
            known.putAll(seen);
        }
        for (SADP_DEVICE_INFO report : reports) {
            if (worker != Thread.currentThread()) {
                return; // stopped meanwhile
            }
            callBack.fDeviceFindCallBack(report);
        }
    }

    private static SADP_DEVICE_INFO device(String xml, int result) {
        SADP_DEVICE_INFO device = new SADP_DEVICE_INFO();
        SADP_DEVICE_INFO.put(device.szSerialNO, element(xml, "serialNumber"));
        SADP_DEVICE_INFO.put(device.szMAC, element(xml, "macAddress"));
        SADP_DEVICE_INFO.put(device.szDevDesc, element(xml, "model"));
        SADP_DEVICE_INFO.put(device.szIPv4Address, element(xml, "ipv4Address"));
        SADP_DEVICE_INFO.put(device.szIPv4Gateway, element(xml, "ipv4Gateway"));
        SADP_DEVICE_INFO.put(device.szIPv4SubnetMask, element(xml, "ipv4SubnetMask"));
        SADP_DEVICE_INFO.put(device.szDeviceSoftwareVersion, element(xml, "firmwareVersion"));
        device.dwPort = parse(element(xml, "commandPort"));
        device.wHttpPort = parse(element(xml, "httpPort"));
        device.byActivated = "true".equals(element(xml, "Activated")) ? 0 : 1;
        device.dwDeviceType = 0x9820; // the stand-ins are all display terminals: their SADP device-type code
        device.iResult = result;
        return device;
    }

    private static String[] addresses() {
        String list = System.getProperty("standin.sadp", "");
        return list.isEmpty() ? new String[0] : list.split(",");
    }

    private static String get(String address, String path) {
        try {
            return send(address, "GET", path, null);
        } catch (IOException e) {
            return null;
        }
    }

    private static String send(String address, String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + address.trim() + path).openConnection(Proxy.NO_PROXY);
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/xml");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(bytes);
            }
            return bytes.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static String element(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + "[^>]*>([^<]*)</" + name + ">").matcher(xml == null ? "" : xml);
        return matcher.find() ? matcher.group(1).trim() : "";
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
