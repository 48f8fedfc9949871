/*
 * Returns SessionStore's identifier, which stays fixed for the life of the process.
 */
package com.valmelor.android.core.storage;

import com.valmelor.android.stats.session.SessionStore;

/**
 * 当前会话
 */
public class SessionInfo {
    public static String currentId() {
        return SessionStore.currentSessionId();
    }
}
