/*
 * Writes to the Android log under a tag that can be changed, with each message filtered by a level
 * threshold. A message is written only when logLevel is at or below that message's own level. Info
 * is 0 and Detail is 1, so i() prints only when logLevel is 0. startCal and Cal share curTime to
 * time the spans between calls. Their output goes through d(), so it is filtered by the Debug
 * threshold.
 */
package com.lanvevex.common.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import launcher.compat.helper.strings.StringUtils;

public class LogUtil {
    public static final int Log_Level_Detail = 1;
    public static final int Log_Level_Info = 0;
    public static final int Log_Level_Debug = 2;
    public static final int Log_Level_Warnning = 3;
    public static final int Log_Level_Error = 4;
    public static String LOG_TAG = "sharesdk";
    /**
     * With the default Error threshold, only the e(...) overloads print; d, i, v and w stay silent
     * until setLevel lowers the threshold.
     */
    public static int logLevel = Log_Level_Error;
    public static Context mContext = null;
    public static final boolean Log_WITH_POSTION = false;
    public static final boolean Log_IN_FILE = false;
    public static long curTime = 0;

    public static void startCal() {
        curTime = System.currentTimeMillis();
    }

    /**
     * Logs the milliseconds since the last startCal or Cal and then resets the mark, so repeated
     * calls time each interval in turn. For example, startCal at 1000 and Cal("load") at 1250 logs
     * "load cost 250".
     */
    public static void Cal(String msg) {
        long now = System.currentTimeMillis();
        d(msg + " cost " + (now - curTime));
        curTime = now;
    }

    /**
     * The tag argument is ignored; this behaves the same as startCal().
     */
    public static void startCal(String tig) {
        curTime = System.currentTimeMillis();
    }

    public static void e(String info) {
        if (logLevel <= Log_Level_Error) {
            if (info != null) {
                Log.e(LOG_TAG, info);
            } else {
                Log.e(LOG_TAG, "info null");
            }
        }
    }

    public static void e(Throwable e) {
        e(getErrorDetail(e));
    }

    public static void e(String s, Throwable e) {
        if (e == null) {
            e(StringUtils.join(s, ": null"));
        } else {
            e(s + ": " + getErrorDetail(e));
        }
    }

    /**
     * Returns "Caused By:" plus the throwable's toString, then one line per stack frame shaped as
     * File(line):Class:method. For an InvocationTargetException it also appends the detail of the
     * wrapped target, by recursion. A null throwable gives "Exception null".
     */
    public static String getErrorDetail(Throwable e) {
        if (e == null) {
            return "Exception null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Caused By:" + e.toString());
        sb.append("\n");
        StackTraceElement[] te = e.getStackTrace();
        for (StackTraceElement stackTraceElement : te) {
            sb.append(stackTraceElement.getFileName());
            sb.append("(");
            sb.append(stackTraceElement.getLineNumber());
            sb.append(")");
            sb.append(":");
            sb.append(stackTraceElement.getClassName());
            sb.append(":");
            sb.append(stackTraceElement.getMethodName());
            sb.append("\n");
        }
        if (e instanceof InvocationTargetException) {
            InvocationTargetException ie = (InvocationTargetException) e;
            sb.append(getErrorDetail(ie.getTargetException()));
        }
        return sb.toString();
    }

    public static void d(String info) {
        if (logLevel <= Log_Level_Debug) {
            Log.d(LOG_TAG, info);
        }
    }

    public static void i(String info) {
        if (logLevel <= Log_Level_Info) {
            Log.i(LOG_TAG, info);
        }
    }

    public static void v(String info) {
        if (logLevel <= Log_Level_Detail) {
            Log.v(LOG_TAG, info);
        }
    }

    public static void w(String info) {
        if (logLevel <= Log_Level_Warnning) {
            Log.w(LOG_TAG, info);
        }
    }

    public static void openLog(Context context) {
        mContext = context;
    }

    public static void setLevel(int level) {
        logLevel = level;
    }

    public static void setTag(String tag) {
        // A null or empty tag is ignored, so the previous tag stays in place.
        if (tag != null && tag.length() > 0) {
            LOG_TAG = tag;
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    // Nothing is written to a file; always reports success
    public static boolean writeIntoFile(String ms) {
        String message = ms + "\n";
        return true;
    }

}
