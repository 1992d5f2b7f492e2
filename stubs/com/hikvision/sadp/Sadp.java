// Stand-in for the SADP discovery library, which is not on Maven Central. Instead of multicast
// discovery it asks each host named in the system property "sadp.hosts" (comma-separated
// host[:port], port 8002 by default) for GET /ISAPI/System/deviceInfo and GET /SDK/activateStatus,
// and reports every host that answers as a found device. Activation sends
// PUT /ISAPI/System/activate to the host whose serial number matches.
package com.hikvision.sadp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Sadp {
    private static final Sadp INSTANCE = new Sadp();
    /** Error code when a device does not answer or refuses. */
    public static final int SADP_ERROR = 2003;

    private final Map<String, String> serialToHost = new LinkedHashMap<>();
    private volatile Thread worker;
    private int lastError;

    public static Sadp getInstance() {
        return INSTANCE;
    }

    public boolean SADP_SetDeviceFilterRule(int rule, Object filter) {
        return true;
    }

    public synchronized boolean SADP_Start_V30(DeviceFindCallBack callback) {
        if (worker != null) return true;
        Thread t = new Thread(() -> {
            for (String host : System.getProperty("sadp.hosts", "").split(",")) {
                if (host.trim().isEmpty()) continue;
                SADP_DEVICE_INFO info = query(host.trim());
                if (info != null) callback.fDeviceFindCallBack(info);
            }
        }, "sadp-search");
        t.setDaemon(true);
        worker = t;
        t.start();
        return true;
    }

    public void SADP_SetAutoRequestInterval(int seconds) {
    }

    public synchronized boolean SADP_Stop() {
        worker = null;
        return true;
    }

    public int SADP_GetLastError() {
        return lastError;
    }

    /** Returns 1 when the device accepted the password. */
    public int SADP_ActivateDevice(String serialNo, String password) {
        String host;
        synchronized (this) {
            host = serialToHost.get(serialNo);
        }
        if (host == null) {
            lastError = SADP_ERROR;
            return 0;
        }
        String body = "<ActivateInfo><password>" + password + "</password></ActivateInfo>";
        if (request(host, "PUT", "/ISAPI/System/activate", body) == null) {
            lastError = SADP_ERROR;
            return 0;
        }
        return 1;
    }

    private SADP_DEVICE_INFO query(String host) {
        String info = request(host, "GET", "/ISAPI/System/deviceInfo", null);
        if (info == null) return null;
        String status = request(host, "GET", "/SDK/activateStatus", null);
        String serial = tag(info, "serialNumber");
        synchronized (this) {
            serialToHost.put(serial, host);
        }
        String address = host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
        int port = host.contains(":") ? Integer.parseInt(host.substring(host.indexOf(':') + 1)) : 8002;
        SADP_DEVICE_INFO d = new SADP_DEVICE_INFO();
        d.iResult = 1;
        d.byActivated = status != null && "false".equals(tag(status, "Activated")) ? 1 : 0;
        copy(tag(info, "macAddress"), d.szMAC);
        copy(tag(info, "model"), d.szDevDesc);
        copy(serial, d.szSerialNO);
        copy(address, d.szIPv4Address);
        copy(tag(info, "firmwareVersion"), d.szDeviceSoftwareVersion);
        d.dwPort = 8000;
        d.wHttpPort = port;
        return d;
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">", Pattern.CASE_INSENSITIVE).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private static void copy(String value, byte[] target) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, target, 0, Math.min(bytes.length, target.length));
    }

    private static String request(String host, String method, String path, String body) {
        try {
            String authority = host.contains(":") ? host : host + ":8002";
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + authority + path).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(4000);
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() / 100 != 2) return null;
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
                return buffer.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
    }
}
