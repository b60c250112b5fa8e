/*
 * Payment parameters; only orderId is sent with the pay request.
 */
package com.rallenor.model.sdk;

public class SdkPayParams {

    public String orderId;
}
