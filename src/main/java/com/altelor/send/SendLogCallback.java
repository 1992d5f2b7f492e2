package com.altelor.send;

/**
 * The outcome of a log or crash-log upload (isLog: true for the app log, false for crash logs).
 */
public interface SendLogCallback {

    void sendLogSuccess(boolean isLog);

    void sendLogFail(int code, String message, boolean isLog);
}
