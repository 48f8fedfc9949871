/*
 * A random UUID is made once, when the class first loads, and the same string is returned for the
 * rest of the process, so each process start gets a new id.
 */
package com.valmelor.android.stats.session;

import java.util.UUID;

/**
 * 会话标识，每次启动一个
 */
public class SessionStore {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String currentSessionId() {
        return SESSION_ID;
    }
}
