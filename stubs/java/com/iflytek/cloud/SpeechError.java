package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech SDK (not served): why a listening session failed.
 */
public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    /** The description, with the error code appended when asked. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + code + ")" : getMessage();
    }
}
