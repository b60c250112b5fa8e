/*
 * Receives request outcomes; transport and parse errors fall through onError to onFailure unless
 * onError is overridden.
 */
package com.rallenor.listener;

import com.rallenor.model.response.RequestResult;

public abstract class HttpRequestListenerHelper {

    public void onError(String errorMsg) {
        onFailure(errorMsg);
    }

    public abstract void onFailure(String errorMsg);

    public abstract <T> void onSuccess(RequestResult<T> result);
}
