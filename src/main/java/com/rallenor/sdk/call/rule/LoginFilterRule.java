/*
 * Refuses login with the not-initialised message until initialisation has succeeded.
 */
package com.rallenor.sdk.call.rule;

import com.rallenor.config.AppConfig;
import com.rallenor.utils.WrapStringUtil;

public class LoginFilterRule implements FilterRule {

    @Override
    public String refusal() {
        return AppConfig.isInitSuccess() ? null : WrapStringUtil.getString("sy_filter_not_init");
    }
}
