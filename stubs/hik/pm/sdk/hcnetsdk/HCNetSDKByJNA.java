// Stand-in for the vendor's native network SDK, which can't be had (a native library the app loads
// through JNA): its JNA face, with the structures (real JNA Structures) and the calls the app uses.
// No native library is loaded: each call is done over plain HTTP by SdkOverHttp, whose header
// describes the protocol the platform stand-in answers.
package hik.pm.sdk.hcnetsdk;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.ptr.IntByReference;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HCNetSDKByJNA {

    /** A byte buffer in native memory. */
    public static class BYTE_ARRAY extends Structure {
        public byte[] byValue;

        public BYTE_ARRAY(int size) {
            byValue = new byte[size];
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("byValue");
        }
    }

    /** Request of NET_DVR_STDXMLConfig: "METHOD /path" and an optional body. */
    public static class NET_DVR_XML_CONFIG_INPUT extends Structure {
        public int dwSize;
        public Pointer lpRequestUrl;
        public int dwRequestUrlLen;
        public Pointer lpInBuffer;
        public int dwInBufferSize;
        public int dwRecvTimeOut;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("dwSize", "lpRequestUrl", "dwRequestUrlLen", "lpInBuffer", "dwInBufferSize",
                    "dwRecvTimeOut");
        }
    }

    /** Answer of NET_DVR_STDXMLConfig: body buffer, status buffer and the body's length. */
    public static class NET_DVR_XML_CONFIG_OUTPUT extends Structure {
        public int dwSize;
        public Pointer lpOutBuffer;
        public int dwOutBufferSize;
        public int dwReturnedXMLSize;
        public Pointer lpStatusBuffer;
        public int dwStatusSize;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("dwSize", "lpOutBuffer", "dwOutBufferSize", "dwReturnedXMLSize", "lpStatusBuffer",
                    "dwStatusSize");
        }
    }

    /** Login parameters of NET_DVR_Login_V40 (zero-terminated strings). */
    public static class NET_DVR_USER_LOGIN_INFO extends Structure {
        public byte[] sDeviceAddress = new byte[256];
        public short wPort;
        public byte[] sUserName = new byte[128];
        public byte[] sPassword = new byte[128];

        public NET_DVR_USER_LOGIN_INFO() {
        }

        public NET_DVR_USER_LOGIN_INFO(Pointer p) {
            super(p);
            read();
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("sDeviceAddress", "wPort", "sUserName", "sPassword");
        }
    }

    /** What NET_DVR_Login_V40 reports back: lock time and retries left after a refused login. */
    public static class NET_DVR_DEVICEINFO_V40 extends Structure {
        public int dwSurplusLockTime;
        public int byRetryLoginTime;

        public NET_DVR_DEVICEINFO_V40() {
        }

        public NET_DVR_DEVICEINFO_V40(Pointer p) {
            super(p);
            read();
        }

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("dwSurplusLockTime", "byRetryLoginTime");
        }
    }

    private final Map<Integer, Integer> uploadStates = new ConcurrentHashMap<>();
    private final AtomicInteger nextUpload = new AtomicInteger(0);

    /** Logs in; returns the login handle, or -1 (NET_DVR_GetLastError tells why). */
    public int NET_DVR_Login_V40(Pointer loginInfo, Pointer deviceInfo) {
        NET_DVR_USER_LOGIN_INFO in = new NET_DVR_USER_LOGIN_INFO(loginInfo);
        int handle = SdkOverHttp.login(text(in.sDeviceAddress), in.wPort & 0xFFFF, text(in.sUserName),
                text(in.sPassword));
        if (deviceInfo != null) {
            NET_DVR_DEVICEINFO_V40 out = new NET_DVR_DEVICEINFO_V40(deviceInfo);
            int[] lock = handle < 0 ? SdkOverHttp.LAST_LOCK.get() : new int[2];
            out.dwSurplusLockTime = lock[0];
            out.byRetryLoginTime = lock[1];
            out.write();
        }
        return handle;
    }

    /** Sends one request ("METHOD /path" + body) and fills the output and status buffers. */
    public boolean NET_DVR_STDXMLConfig(int userId, NET_DVR_XML_CONFIG_INPUT input, NET_DVR_XML_CONFIG_OUTPUT output) {
        String requestLine = new String(input.lpRequestUrl.getByteArray(0, input.dwRequestUrlLen), StandardCharsets.UTF_8);
        byte[] body = input.lpInBuffer != null ? input.lpInBuffer.getByteArray(0, input.dwInBufferSize) : null;
        SdkOverHttp.Answer answer = SdkOverHttp.request(userId, requestLine, body, input.dwRecvTimeOut);
        output.dwReturnedXMLSize = 0;
        if (answer.code == -1) {
            output.write();
            return false;
        }
        boolean ok = SdkOverHttp.checkHttp(answer);
        if (SdkOverHttp.isStatus(answer.body)) {
            if (!put(output.lpStatusBuffer, output.dwStatusSize, answer.body)) {
                SdkOverHttp.setLastError(28);
                ok = false;
            }
        } else if (ok && answer.body.length > 0) {
            if (put(output.lpOutBuffer, output.dwOutBufferSize, answer.body)) {
                output.dwReturnedXMLSize = answer.body.length;
            } else {
                SdkOverHttp.setLastError(28);
                ok = false;
            }
        }
        output.write();
        return ok;
    }

    /**
     * Uploads a file with the input buffer as its parameter. Returns an upload handle whose state
     * NET_DVR_GetUploadState reports, or -1; the answer (a ResponseStatus) is copied to the output
     * buffer in both cases when there is one.
     */
    public int NET_DVR_UploadFile_V40(int userId, int uploadType, Pointer inBuffer, int inBufferSize, String fileName,
                                      Pointer outBuffer, int outBufferSize) {
        byte[] param = inBuffer != null ? inBuffer.getByteArray(0, inBufferSize) : new byte[0];
        SdkOverHttp.Answer answer = SdkOverHttp.upload(userId, uploadType, param, fileName);
        if (answer.code == -1) {
            return -1;
        }
        if (answer.body != null && answer.body.length > 0) {
            put(outBuffer, outBufferSize, answer.body);
        }
        if (!SdkOverHttp.checkHttp(answer)) {
            return -1;
        }
        int handle = nextUpload.getAndIncrement();
        uploadStates.put(handle, 1);
        return handle;
    }

    /** 1 = done, 2 = still running, other = failed; progress in percent. */
    public int NET_DVR_GetUploadState(int handle, IntByReference progress) {
        Integer state = uploadStates.get(handle);
        if (state == null) {
            SdkOverHttp.setLastError(7);
            return -1;
        }
        if (progress != null) {
            progress.setValue(state == 1 ? 100 : 0);
        }
        return state;
    }

    public boolean NET_DVR_UploadClose(int handle) {
        return uploadStates.remove(handle) != null;
    }

    public int NET_DVR_GetLastError() {
        return SdkOverHttp.lastError();
    }

    /** Copies bytes plus a terminating zero into a native buffer of the given size. */
    private static boolean put(Pointer buffer, int size, byte[] bytes) {
        if (buffer == null || bytes.length + 1 > size) {
            return false;
        }
        buffer.write(0, bytes, 0, bytes.length);
        buffer.setByte(bytes.length, (byte) 0);
        return true;
    }

    private static String text(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }
}
