/*
 * Refuses payment with the not-logged-in message while CommonApiRequest holds no session uid.
 */
package com.rallenor.sdk.call.rule;

import com.rallenor.http.CommonApiRequest;
import com.rallenor.utils.WrapStringUtil;

public class PayFilterRule implements FilterRule {

    @Override
    public String refusal() {
        return CommonApiRequest.getDefault().isLogin() ? null : WrapStringUtil.getString("sy_filter_not_login");
    }
}
