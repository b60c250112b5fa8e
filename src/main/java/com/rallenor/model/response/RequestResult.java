/*
 * Immutable result of a request: the server's code, message and parsed data; CommonApiRequest
 * treats code 0 as success.
 */
package com.rallenor.model.response;

public class RequestResult<T> {

    private final int code;
    private final String msg;
    private final T data;

    public RequestResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
