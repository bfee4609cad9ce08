/*
 * Checked exception whose four constructors pass straight through to Exception, so the message and
 * the cause may each be null.
 */
package cn.wandersnail.universaldebugging.exception;

import annotations.Nullable2;

public final class FormatException extends Exception {
    public FormatException() {
        super();
    }
    
    public FormatException(@Nullable2 String message) {
        super(message);
    }
    
    public FormatException(@Nullable2 Throwable cause) {
        super(cause);
    }
    
    public FormatException(@Nullable2 String message, @Nullable2 Throwable cause) {
        super(message, cause);
    }
}
