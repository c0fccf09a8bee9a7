/*
 * Uncaught-exception handler that logs the exception's toString text, without a stack trace,
 * through LogWriter, then hands the same thread and exception to the wrapped handler so normal
 * crash handling still follows.
 */
package ir.ixtavio.drdaroo.view.activity;

import ir.ixtavio.drdaroo.controller.log.LogWriter;

class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    final BaseActivity activity;

    final Thread.UncaughtExceptionHandler defaultHandler;

    CrashReportHandler(BaseActivity activity, Thread.UncaughtExceptionHandler defaultHandler) {
        this.activity = activity;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogWriter logWriter = LogWriter.getInstance(activity);
        logWriter.writeLog("", "", ex.toString());
        defaultHandler.uncaughtException(thread, ex);
    }
}
