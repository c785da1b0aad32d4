package com.telrotia.hssdk.util.carsh;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to the crash file, then passes the exception on
 * to the handler that was installed before. CrashReportHelper sends the file on the next login.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final File file;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(File file, Thread.UncaughtExceptionHandler previous) {
        this.file = file;
        this.previous = previous;
    }

    public static void init(Context context) {
        // Keeps the handler set before, so the earlier crash handling still runs afterwards.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(crashFile(context), Thread.getDefaultUncaughtExceptionHandler()));
    }

    static File crashFile(Context context) {
        return new File(context.getFilesDir(), "crash.log");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // FileWriter without append replaces the file, so only the latest crash is kept.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            e.printStackTrace(writer);
        } catch (IOException ignored) {
        }
        // With no earlier handler, nothing runs after the file is written.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
