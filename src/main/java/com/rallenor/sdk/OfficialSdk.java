/*
 * Singleton that uses every BaseSdk default unchanged, including device-id login and server pay.
 */
package com.rallenor.sdk;

import com.rallenor.sdk.base.BaseSdk;

public class OfficialSdk extends BaseSdk {

    private static final OfficialSdk INSTANCE = new OfficialSdk();

    public static OfficialSdk getInstance() {
        return INSTANCE;
    }
}
