/*
 * Keeps the Application in a static field so code without a Context can reach it; both getters
 * return null until setApplication runs.
 */
package com.valmelor.android.common;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Context，由 BaseApplication 启动时设置
 */
public class AppContext {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * The same object as getApplication, typed as Context.
     */
    public static Context getContext() {
        return application;
    }
}
