/*
 * Returns an exception's full stack trace as text by printing it into a StringWriter; the flush
 * pushes the PrintWriter's buffer into the writer.
 */
package com.cn.dratara.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常信息转为字符串
 */
public class ExceptionNewPrintUtil {

    public static String errInfo(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
