package com.calculator.calculatorlock.ModVideo;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHandler {

    // Holder so the main-looper handler is created on first use
    public abstract static class HandlerHolder {
        public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Always returns the same main-looper handler. The JVM's class initialisation makes creating
     * it thread-safe.
     */
    public static Handler getMainHandler() {
        return HandlerHolder.mainHandler;
    }
}
