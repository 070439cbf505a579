package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech SDK (not served): one piece of recognized text, as JSON
 * {"sn":1,"ls":false,"ws":[{"cw":[{"w":"..."}]}]} (sn numbers the pieces, ls marks the last).
 */
public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
