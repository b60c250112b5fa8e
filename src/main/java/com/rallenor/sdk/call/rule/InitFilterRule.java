/*
 * Refuses init once initialisation has already succeeded, so init can run only until its first
 * success.
 */
package com.rallenor.sdk.call.rule;

import com.rallenor.config.AppConfig;
import com.rallenor.utils.WrapStringUtil;

public class InitFilterRule implements FilterRule {

    @Override
    public String refusal() {
        return AppConfig.isInitSuccess() ? WrapStringUtil.getString("sy_filter_init_repeated") : null;
    }
}
