package com.rallenor.listener;

/**
 * Reports a certification outcome: success with a must-realname flag, cancel, or failure.
 */
public interface CertificationCallback {

    void onSucceeded(boolean isMustRealname);

    void onCanceled();

    void onFailed(String msg);
}
