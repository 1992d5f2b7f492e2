package com.altelor.send.other;

/**
 * One log record: level, tag, message, time, and the class, method and line it comes from.
 */
public class LogBean {
    public int level;
    public String tag;
    public String msg;
    public String timeStr;
    public String className;
    public String func;
    public int line;

    @Override
    public String toString() {
        return "[" + level + "][" + timeStr + "][" + tag + "][" + className + ", " + func + ", "
                + line + "]" + msg + "\n";
    }
}
