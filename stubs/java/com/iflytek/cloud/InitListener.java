package com.iflytek.cloud;

/**
 * Stand-in for iFlytek's speech SDK (not served): told when a recognizer is ready; 0 is success.
 */
public interface InitListener {
    void onInit(int code);
}
