// Stand-in for the vendor's native network SDK, which can't be had (it is a native library loaded
// through JNA): the shared part of the stand-in. Every SDK call of the app is done over plain HTTP
// to the host:port given at login. The platform stand-in answers this protocol:
//
//   Login      POST http://<ip>:<port>/SDK/login
//              body (JSON) {"userName": "...", "password": "..."}
//              200 -> {"userId": <int>}            (the server's session number)
//              else -> {"errorCode": <int>, "surplusLockTime": <int>, "retryLoginTime": <int>}
//                      (all optional; without errorCode the refusal counts as an HTTP error, 9)
//   Logout     POST http://<ip>:<port>/SDK/logout            -> any 2xx
//   Request    <METHOD> http://<ip>:<port><path>   (NET_DVR_STDXMLConfig "METHOD /path?query")
//              body: the request body as given (Content-Type application/json when the path has
//              "format=json", else application/xml); no body when none is given.
//              Answer: a ResponseStatus document (XML root element <ResponseStatus>, or a JSON
//              object with a top-level "statusCode") goes to the status buffer; any other answer
//              body goes to the output buffer. 2xx -> call succeeds; other codes -> call fails.
//   Upload     POST http://<ip>:<port>/SDK/upload?type=<upload type>   (NET_DVR_UploadFile_V40)
//              multipart/form-data: part "param" = the input buffer as given (raw bytes),
//              part "file" = the file (its name as filename).
//              Answer: a ResponseStatus (XML, with <ID> of what was created), copied UTF-8 into
//              the caller's output buffer. 2xx -> upload done (state 1); else the call fails.
//   Every request after login carries the header "SDK-User: <userId from login>".
//
// Error numbers left for NET_DVR_GetLastError: 0 none, 1 login refused (or the errorCode the
// login answer gives), 7 can't connect or no such login handle, 9 other I/O failure or other HTTP
// error, 10 time-out, 13 HTTP 401/403, 23 HTTP 404/405/501, 28 answer larger than the caller's
// buffer, 29 HTTP error answer carrying a ResponseStatus (copied to the status buffer).
package hik.pm.sdk.hcnetsdk;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SdkOverHttp {

    /** Answer of one HTTP exchange; code -1 when no answer came (lastError is then set). */
    public static final class Answer {
        public final int code;
        public final byte[] body;

        Answer(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }

        public boolean ok() {
            return code >= 200 && code < 300;
        }
    }

    private static final class Login {
        final String base;
        final int serverUserId;

        Login(String base, int serverUserId) {
            this.base = base;
            this.serverUserId = serverUserId;
        }
    }

    private static final ObjectMapper JSON = new ObjectMapper();
    private static volatile OkHttpClient CLIENT = newClient();
    private static final Map<Integer, Login> LOGINS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(0);
    private static final ThreadLocal<Integer> LAST_ERROR = ThreadLocal.withInitial(() -> 0);

    /** Lock time and retries left, from the last refused login of this thread. */
    public static final ThreadLocal<int[]> LAST_LOCK = ThreadLocal.withInitial(() -> new int[2]);

    private SdkOverHttp() {
    }

    private static OkHttpClient newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Drops the logins and takes a new client with its own connection pool, so that stand-ins started later are
     * never reached over a connection of an earlier one (a call still running returns its connection to the old pool).
     */
    public static void reset() {
        OkHttpClient old = CLIENT;
        CLIENT = newClient();
        old.connectionPool().evictAll();
        LOGINS.clear();
    }

    public static int lastError() {
        return LAST_ERROR.get();
    }

    public static void setLastError(int error) {
        LAST_ERROR.set(error);
    }

    /** Returns a local login handle (>= 0), or -1 with lastError set. */
    public static int login(String ip, int port, String user, String password) {
        String base = "http://" + ip + ":" + port;
        byte[] body;
        try {
            body = JSON.writeValueAsBytes(JSON.createObjectNode().put("userName", user).put("password", password));
        } catch (IOException e) {
            setLastError(9);
            return -1;
        }
        Answer answer = exchange(new Request.Builder().url(base + "/SDK/login")
                .post(RequestBody.create(body, MediaType.parse("application/json"))), 15000);
        if (answer.code == -1) {
            return -1;
        }
        JsonNode node = parse(answer.body);
        if (!answer.ok()) {
            LAST_LOCK.set(new int[]{node.path("surplusLockTime").asInt(0), node.path("retryLoginTime").asInt(0)});
            setLastError(node.path("errorCode").asInt(9));
            return -1;
        }
        int handle = NEXT_ID.getAndIncrement();
        LOGINS.put(handle, new Login(base, node.path("userId").asInt(0)));
        setLastError(0);
        return handle;
    }

    public static boolean logout(int handle) {
        Login login = LOGINS.remove(handle);
        if (login == null) {
            setLastError(7);
            return false;
        }
        Answer answer = exchange(new Request.Builder().url(login.base + "/SDK/logout")
                .header("SDK-User", String.valueOf(login.serverUserId))
                .post(RequestBody.create(new byte[0], null)), 15000);
        return answer.code != -1 && checkHttp(answer);
    }

    /** Sends "METHOD /path" with an optional body to the host of the login. */
    public static Answer request(int handle, String requestLine, byte[] body, int timeoutMs) {
        Login login = LOGINS.get(handle);
        if (login == null) {
            setLastError(7);
            return new Answer(-1, null);
        }
        int space = requestLine.indexOf(' ');
        String method = requestLine.substring(0, space).trim();
        String path = requestLine.substring(space + 1).trim();
        MediaType type = MediaType.parse(path.contains("format=json") ? "application/json" : "application/xml");
        RequestBody requestBody = body != null
                ? RequestBody.create(body, type)
                : (method.equals("GET") || method.equals("DELETE") ? null : RequestBody.create(new byte[0], type));
        Request.Builder builder = new Request.Builder().url(login.base + path)
                .header("SDK-User", String.valueOf(login.serverUserId))
                .method(method, requestBody);
        return exchange(builder, timeoutMs);
    }

    /** Posts the input buffer and the file as a multipart upload. */
    public static Answer upload(int handle, int type, byte[] param, String fileName) {
        Login login = LOGINS.get(handle);
        if (login == null) {
            setLastError(7);
            return new Answer(-1, null);
        }
        File file = new File(fileName);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("param", "param", RequestBody.create(param, MediaType.parse("application/octet-stream")))
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        return exchange(new Request.Builder().url(login.base + "/SDK/upload?type=" + type)
                .header("SDK-User", String.valueOf(login.serverUserId))
                .post(body), 120000);
    }

    /** True for a ResponseStatus document (XML or JSON). */
    public static boolean isStatus(byte[] body) {
        if (body == null || body.length == 0) {
            return false;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return parse(body).has("statusCode");
        }
        int at = 0;
        while (text.startsWith("<?", at) || text.startsWith("<!--", at)) {
            int end = text.indexOf('>', at);
            if (end < 0) {
                return false;
            }
            at = end + 1;
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }
        return text.startsWith("<ResponseStatus", at);
    }

    /** Sets lastError for a non-2xx answer without a ResponseStatus; true for 2xx. */
    public static boolean checkHttp(Answer answer) {
        if (answer.ok()) {
            setLastError(0);
            return true;
        }
        if (isStatus(answer.body)) {
            setLastError(29);
        } else if (answer.code == 401 || answer.code == 403) {
            setLastError(13);
        } else if (answer.code == 404 || answer.code == 405 || answer.code == 501) {
            setLastError(23);
        } else {
            setLastError(9);
        }
        return false;
    }

    private static JsonNode parse(byte[] body) {
        try {
            JsonNode node = body == null || body.length == 0 ? null : JSON.readTree(body);
            return node != null ? node : JSON.createObjectNode();
        } catch (IOException e) {
            return JSON.createObjectNode();
        }
    }

    private static Answer exchange(Request.Builder builder, int timeoutMs) {
        OkHttpClient client = timeoutMs > 0
                ? CLIENT.newBuilder().readTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
                : CLIENT;
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            return new Answer(response.code(), body != null ? body.bytes() : new byte[0]);
        } catch (ConnectException | UnknownHostException e) {
            setLastError(7);
        } catch (InterruptedIOException e) {
            setLastError(10);
        } catch (IOException | IllegalArgumentException e) {
            setLastError(9);
        }
        return new Answer(-1, null);
    }
}
