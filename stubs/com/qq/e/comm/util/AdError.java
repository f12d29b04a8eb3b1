// Stand-in for the GDT (Tencent) ad SDK's error value: plain placeholder so the project's code runs.
package com.qq.e.comm.util;

/**
 * Lacks the SDK's getErrorCode(); only the message can be read.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMsg() { return message; }
}
