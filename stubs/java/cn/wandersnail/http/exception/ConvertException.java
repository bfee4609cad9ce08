/* Stand-in for the maker's cn.wandersnail.http library: a response body could not be converted.
   Written from its callers. */
package cn.wandersnail.http.exception;

import java.io.IOException;

public class ConvertException extends IOException {
    public ConvertException(String message, Throwable cause) {
        super(message, cause);
    }
}
