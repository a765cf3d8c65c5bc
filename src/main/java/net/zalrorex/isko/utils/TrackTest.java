/*
 * Holds one process-wide, eagerly created map from integer codes to UserTestEntry objects that
 * every caller shares; callers add entries, look them up (null for an unknown code) and clear them
 * all.
 */
package net.zalrorex.isko.utils;

import java.util.HashMap;
import java.util.Map;

import net.zalrorex.isko.dao.model.UserTestEntry;

public class TrackTest {

    private Map<Integer, UserTestEntry> diagnostics;

    private static final TrackTest ourInstance = new TrackTest();

    public static TrackTest getInstance() {
        return ourInstance;
    }

    private TrackTest() {
        diagnostics = new HashMap<>();
    }

    public void addDiagnostics(Integer code, UserTestEntry entry) {
        // A repeated code replaces the earlier entry.
        diagnostics.put(code,entry);
    }

    public UserTestEntry getDiagnosticCode(Integer code) {
        UserTestEntry diagnosticTest = null;
        if(diagnostics.containsKey(code)) {
            diagnosticTest = diagnostics.get(code);
        }
        return diagnosticTest;
    }

    public void clearDiagnostics() {
        diagnostics.clear();
    }
}
