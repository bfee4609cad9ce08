/*
 * Enumerates the phases of a transfer: idle, sending, receiving, complete and abort.
 */
package cn.wandersnail.universaldebugging.ui.tools.trans;

import annotations.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransState {
    IDLE,
    SENDING,
    RECEIVING,
    COMPLETE,
    ABORT;

    @NonNull2
    public static EnumEntries<TransState> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() when the class initializes, and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
