/*
 * Uploads a folder of log or crash files to an HTTP(S) endpoint. The public uploadAppLog checks
 * its arguments, then on a ThreadPool thread zips the folder, builds one Runnable per zip file in
 * uploadLogList and starts the first one. Each Runnable posts one zip as a multipart form with
 * device fields from DeviceUtils. A reply whose parsed code is "200" starts the next Runnable, so
 * uploads run strictly one after another. An empty list reports success and removes the zip
 * folder, while any failure reports through logCallback and also removes it. logCallback,
 * uploadLogList and pathTransmittedByUploadMethod are shared across these steps, so a new call
 * replaces them.
 */
package com.altelor.send;

import android.content.Context;
import android.text.TextUtils;

import com.altelor.util.DeviceUtils;
import com.altelor.util.ToolUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class UploadServer {

    // 换行
    public static final String LINEND = "\r\n";
    public static final String PREFIX = "------";
    /**
     * Generated once per class load, so every request in the process uses the same boundary. The
     * header sends it after "----" and each body delimiter starts with PREFIX, which gives the
     * "--" + boundary form.
     */
    public static final String BOUNDARY = UUID.randomUUID().toString();

    public static final String HTTPS_PREFIX = "https://";
    public static final String HTTP_PREFIX = "http://";

    // 超时时间
    public static final int TIME_OUT = 15000;

    // 上传密钥
    public static String upLoadKey = "";
    public static final String MULTIPART_FROM_DATA = "multipart/form-data";

    // zip 文件大小 - 10M
    public static final long MAX_UPLOAD_ZIP_FILE_SIZE = 10485760L;
    public static final String TAG = "UploadServer";

    /***** log 文件上传逻辑 ********/

    public final String defaultUploadLogPath = "https://www.log-upload.example/api/1.0/send";
    /**
     * Set by the public uploadAppLog and read again by the delete helpers after the uploads end;
     * when it is empty those helpers do nothing.
     */
    public String pathTransmittedByUploadMethod;
    /**
     * Pending upload tasks, one per zip file. startUploadLogOneByOne takes and removes the head,
     * and an empty list means every zip was sent.
     */
    public List<Runnable> uploadLogList;
    /**
     * Callback of the most recent public uploadAppLog call; every later success and failure report
     * of the chain goes to it.
     */
    public SendLogCallback logCallback;
    public Context mContext;

    public UploadServer(Context context) {
        mContext = context;
    }

    /**
     * 设置密钥
     */
    public void setSecretKey(String secretKey) {
        // upLoadKey is static, so the key applies to every instance; an empty or null key leaves
        // the previous one in place.
        if (!TextUtils.isEmpty(secretKey)) upLoadKey = secretKey;
    }

    /**
     * Returns at once: the zipping and uploads run on ThreadPool threads, and results arrive only
     * through callback. An empty path reports 303 right away, and a missing folder or no zips
     * reports 301. An empty url falls back to defaultUploadLogPath.
     */
    public synchronized void uploadAppLog(String url, SendLogCallback callback,
                                          final String path, final boolean isLog) {
        if (TextUtils.isEmpty(url)) {
            url = defaultUploadLogPath;
        }
        logCallback = callback;
        if (TextUtils.isEmpty(path)) {
            if (logCallback != null) {
                logCallback.sendLogFail(303, "Not enable write file.", isLog);
            }
            return;
        }

        pathTransmittedByUploadMethod = path;
        final String logURL = checkURL(url);

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // checkFile must run first because it writes the zip files that
                // initUploadLogRunnableList lists; a false result from either one ends in the same
                // 301 report.
                if (checkFile(isLog, path) && initUploadLogRunnableList(logURL, getLogsPathFile(path, isLog), isLog)) {
                    startUploadLogOneByOne(isLog);
                } else {
                    if (logCallback != null)
                        logCallback.sendLogFail(301, "Log file does not exist.", isLog);
                }
            }
        });
    }

    /**
     * Zips the folder contents into the folder named by ZipUtil.getZipFilePath. Returns true only
     * when the folder exists and lists at least one entry; a missing, empty or unlistable folder
     * returns false without zipping.
     */
    private boolean checkFile(boolean isCrashLog, String logPath) {
        boolean result = false;
        if (TextUtils.isEmpty(logPath)) {
            logPath = "";
        }
        if (logPath != null && !logPath.equals("")) {
            File logsFile = getLogsPathFile(logPath, isCrashLog);
            if (logsFile.exists()) {
                File[] files = logsFile.listFiles();
                if (files != null && files.length != 0) {
                    // 每个文件夹下的文件压缩成zip
                    String zipPath = ZipUtil.getZipFilePath(logsFile, isCrashLog);
                    // MAX_UPLOAD_ZIP_FILE_SIZE (10 * 1024 * 1024 bytes) is passed to
                    // ZipUtil.zipFolder as its size argument.
                    ZipUtil.zipFolder(logsFile.getAbsolutePath(), zipPath, MAX_UPLOAD_ZIP_FILE_SIZE);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Builds the folder from the base path, the package name and a fixed leaf. For example, base
     * "/sdcard/app" with the flag true becomes "/sdcard/app/<package>/logs/", and a base already
     * ending in "/logs/" is kept as is. The flag false uses "/crashs/" the same way.
     */
    private File getLogsPathFile(String logPath, boolean isAppLog) {
        String path = logPath;
        if (!path.endsWith("/")) {
            path = logPath + "/";
        }
        if (isAppLog) {
            if (!path.endsWith("/logs/")) {
                path = new StringBuilder().append(path).append(mContext.getPackageName()).append("/logs/").toString();
            }
        } else {
            if (!path.endsWith("/crashs/")) {
                path = new StringBuilder().append(path).append(mContext.getPackageName()).append("/crashs/").toString();
            }
        }
        return new File(path);
    }

    private String checkURL(String url) {
        boolean haveHeader = true;
        if (!url.startsWith(HTTPS_PREFIX)) {
            if (!url.startsWith(HTTP_PREFIX)) {
                haveHeader = false;
            }
        }
        String logURL = url;
        if (!haveHeader) {
            logURL = HTTPS_PREFIX + url;
        }
        return logURL;
    }

    /**
     * Replaces uploadLogList with a fresh list and returns true when the zip folder holds at least
     * one entry. Each task reads upLoadKey only when it runs, so a key set after this call still
     * reaches later uploads.
     */
    private boolean initUploadLogRunnableList(final String url, File logsFile, final boolean isAppLog) {
        boolean result = false;
        uploadLogList = new LinkedList<>();
        String zipPath = ZipUtil.getZipFilePath(logsFile, isAppLog);
        File zipFileDir = new File(zipPath);
        if (zipFileDir.exists()) {
            File[] files = zipFileDir.listFiles();
            if (files != null && files.length > 0) {
                for (final File zipFile : files) {
                    if (zipFile != null) {
                        String trace = new StringBuilder().append("zipFile:").append(zipFile.getAbsolutePath()).toString();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> params = DeviceUtils.collectInfo2Server(
                                        mContext, upLoadKey, isAppLog);
                                uploadAppLog(url, params, zipFile.getAbsolutePath(), isAppLog);
                            }
                        };
                        uploadLogList.add(runnable);
                    }
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * 单步上传Log, 每个文件为独立任务
     */
    private void startUploadLogOneByOne(boolean isAppLog) {
        // Reached once after the list is built and again after each accepted upload. An empty list
        // means the chain has finished: success is reported, the zip folder is removed and, for
        // the false flag, the crash folder is cleared.
        if (uploadLogList == null || uploadLogList.size() == 0) {
            if (logCallback != null)
                logCallback.sendLogSuccess(isAppLog);
            deleteZipFileDirectory(isAppLog);
            if (!isAppLog) {
                deleteCrashLogAfterUploadSucceeded();
            }
        } else {
            // The task is removed right after submission. It runs later on another thread and
            // comes back here through handleLogResponse only if the server accepts the zip.
            ThreadPool.execute(uploadLogList.get(0));
            uploadLogList.remove(0);
        }
    }

    /**
     * Reads the whole zip into memory, deletes it from disk, then posts it and routes the reply to
     * handleLogResponse or handleNetworkFailed. It is synchronized on the same monitor as the
     * public uploadAppLog, so an upload and a new public call do not overlap.
     */
    private synchronized void uploadAppLog(String url, Map<String, String> logParams, final String path, final boolean isAppLog) {
        File file = new File(path);
        InputStream inputStream = null;
        DataOutputStream outputStream = null;
        byte[] fileData = null;
        try {
            inputStream = new FileInputStream(file);
            // The buffer is sized by available() and filled by one read. If opening the file
            // fails, fileData stays null and the request still goes out with no file bytes.
            fileData = new byte[inputStream.available()];
            inputStream.read(fileData);
        } catch (IOException e) {
            e.printStackTrace();
            String trace = e.toString();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The zip is deleted whether or not the read worked, so a failed upload leaves no
                // copy of it behind.
                file.delete();
            }
        }
        HttpURLConnection conn = null;
        InputStream responseStream = null;
        try {
            // 设置https证书校验与域名校验
            SSLContext context = SSLContext.getInstance("TLS");
            // The trust manager passes server certificate checks to the platform default, and this
            // context is applied only to HTTPS connections below.
            context.init(null, new TrustManager[]{new MyTrustManager()}, new SecureRandom());
            URL url1 = new URL(url);
            // Only an https URL gets the custom socket factory and host name verifier; http URLs
            // use a plain connection.
            if (url.toLowerCase().startsWith(HTTPS_PREFIX)) {
                HttpsURLConnection httpsConn = (HttpsURLConnection) url1.openConnection();
                // These settings apply to this connection only, not to other
                // HttpsURLConnections in the process.
                httpsConn.setSSLSocketFactory(context.getSocketFactory());
                httpsConn.setHostnameVerifier(new MyHostnameVerifier());
                conn = httpsConn;
            } else
                conn = (HttpURLConnection) url1.openConnection();
            /* 允许Input、Output，不使用Cache */
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            /* 设置传送方式：POST */
            conn.setReadTimeout(TIME_OUT);
            // Both the connect and the read time out after TIME_OUT, 15000 ms.
            conn.setConnectTimeout(TIME_OUT);
            conn.setRequestMethod("POST");
            // The header boundary is "----" + BOUNDARY, so each body delimiter PREFIX + BOUNDARY
            // is "--" followed by that boundary.
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA +
                    "; boundary=----" + BOUNDARY);
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("User-Agent", "glog");
            conn.setRequestProperty("Accept-Encoding", "gzip");
            /* 开始连接请求 */
            conn.connect();
            outputStream = new DataOutputStream(conn.getOutputStream());
            StringBuilder sb = new StringBuilder();
            /***** log post params ****/
            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"appID\"" + LINEND);
            sb.append(LINEND);
            // Each part is a delimiter line, a Content-Disposition line, a blank line and the
            // value. A missing map entry is written as the text "null" by string concatenation.
            sb.append(logParams.get("appID") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"type\"" + LINEND);
            sb.append(LINEND);
            // type and client_type must be decimal integer strings, since Integer.parseInt
            // converts them before they are written.
            sb.append(Integer.parseInt(logParams.get("type")) + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"client_type\"" + LINEND);
            sb.append(LINEND);
            sb.append(Integer.parseInt(logParams.get("client_type")) + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"device_id\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("device_id") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"device_type\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("device_type") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"system_version\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("system_version") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"name\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("name") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"version_name\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("version_name") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"version_code\"" + LINEND);
            sb.append(LINEND);
            if (!TextUtils.isEmpty(logParams.get("version_code"))) {
                sb.append(Integer.parseInt(logParams.get("version_code")) + LINEND);
            } else {
                // An empty or missing version_code is sent as 999.
                sb.append(999 + LINEND);
            }

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"ip\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("ip") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"secretkey\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("secretkey") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"network_type\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("network_type") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"root\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("root") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"encrypt\"" + LINEND);
            sb.append(LINEND);
            sb.append(logParams.get("encrypt") + LINEND);

            sb.append(PREFIX + BOUNDARY + LINEND);
            sb.append("Content-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"" + LINEND);
            sb.append("Content-Type: application/zip" + LINEND);
            sb.append(LINEND);
            // The fields and the file part headers are encoded as UTF-8 and written before the raw
            // zip bytes.
            outputStream.write(sb.toString().getBytes("UTF-8"));
            /* 写入压缩包数据 */
            if (fileData != null) {
                outputStream.write(fileData);
            }
            // The closing line is CRLF, then PREFIX + BOUNDARY + PREFIX.
            String end = PREFIX + BOUNDARY + PREFIX;
            end = LINEND + end;
            outputStream.write(end.getBytes("UTF-8"));
            /* 写完要记得flush */
            outputStream.flush();
            /*****  获取返回结果 ******/
            int responseCode = conn.getResponseCode();
            responseStream = conn.getInputStream();
            // The request asked for gzip, so a gzip reply is unwrapped before it is read.
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                responseStream = new GZIPInputStream(responseStream);
            }
            int b = -1;
            StringBuilder responseBuilder = new StringBuilder();
            switch (responseCode) {
                case 200:// 传输成功，解析返回结果
                    // Bytes are appended one at a time as chars, which keeps ASCII replies intact.
                    while ((b = responseStream.read()) != -1) {
                        responseBuilder.append((char) b);
                    }
                    handleLogResponse(responseBuilder.toString(), isAppLog);
                    break;
                default:
                    // Any status other than 200 ends the chain with that status and its message.
                    handleNetworkFailed(responseCode, conn.getResponseMessage(), isAppLog);
                    break;
            }

        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            // Network, TLS setup and stream errors all report code 211 and end the chain.
            handleNetworkFailed(211, "Upload fail.", isAppLog);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set only on HTTPS connections opened by uploadAppLog; the private constructor means only
     * UploadServer creates it.
     */
    public static class MyHostnameVerifier implements HostnameVerifier {
        /**
         * Captured when this class loads. It holds the process default verifier, which this
         * class never replaces, so it cannot call back into itself.
         */
        private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        private MyHostnameVerifier() {
        }

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // Accepts the host name of the requested URL when the platform verifier accepts it.
            return PLATFORM_VERIFIER.verify(s, sslSession);
        }
    }

    /**
     * Used by the TLS context in uploadAppLog. Server chains are checked by the platform default
     * trust manager, and client checks do nothing.
     */
    public static class MyTrustManager implements X509TrustManager {
        private MyTrustManager() {
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            // 交由系统默认的证书校验
            getDefaultTrustManager().checkServerTrusted(x509Certificates, s);
        }

        /**
         * Builds a factory on the default algorithm with the system key store (the null argument)
         * and returns its first X509TrustManager. A factory error, or finding no such manager,
         * surfaces as a CertificateException, which fails the handshake.
         */
        private static X509TrustManager getDefaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }

    /**
     * ToolUtils.parseXml extracts a code from the reply body. "200" moves on to the next zip; any
     * other code is reported as a failure and must be an integer string, because Integer.parseInt
     * reads it.
     */
    private void handleLogResponse(String response, boolean isAppLog) {
        String trace = "handleLogResponse::" + response;
        String code = ToolUtils.parseXml(response);
        if (code.equals("200")) {
            startUploadLogOneByOne(isAppLog);
        } else {
            handleNetworkFailed(Integer.parseInt(code), "Server params error.", isAppLog);
        }
    }

    /**
     * 删除压缩包文件夹
     */
    private void deleteZipFileDirectory(boolean isAppLog) {
        // Relies on the base path stored by the public uploadAppLog; when none is stored, nothing
        // is deleted.
        if (ToolUtils.isEmptyCharSequence(pathTransmittedByUploadMethod)) {
            return;
        }
        File logsFile = getLogsPathFile(pathTransmittedByUploadMethod, isAppLog);
        File file = new File(ZipUtil.getZipFilePath(logsFile, isAppLog));
        if (file.exists()) {
            FileUtils.deleteDir(file);
        }
    }

    /**
     * 删除crash日志
     */
    private void deleteCrashLogAfterUploadSucceeded() {
        if (ToolUtils.isEmptyCharSequence(pathTransmittedByUploadMethod)) {
            return;
        }
        // Always uses the crash folder (flag false) and deletes it with its contents, then
        // recreates it empty if the delete removed it.
        File logsFile = getLogsPathFile(pathTransmittedByUploadMethod, false);
        FileUtils.deleteDir(logsFile);
        if (!logsFile.exists()) {
            String trace = "logsFile.mkdirs() result is: " + logsFile.mkdirs();
        }
    }

    /**
     * Reports the failure first, then removes the zip folder, so the remaining zips are dropped.
     * uploadLogList keeps its tasks until a new public call replaces it, but nothing starts them.
     */
    private void handleNetworkFailed(int respCode, String failInfo, boolean isLog) {
        if (logCallback != null)
            logCallback.sendLogFail(respCode, failInfo, isLog);
        deleteZipFileDirectory(isLog);
    }
}
