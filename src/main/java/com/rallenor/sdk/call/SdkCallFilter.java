/*
 * Guards init, login, pay and share with optional rules keyed by operation name, and refuses a
 * call through its callback instead of passing it to the SDK. A Builder registers one rule class
 * per name. pass creates a fresh rule instance on every call, so each rule reads the state as it
 * is at that moment.
 */
package com.rallenor.sdk.call;

import android.content.Context;

import com.rallenor.listener.sdk.init.SdkInitCallback;
import com.rallenor.listener.sdk.login.SdkLoginCallback;
import com.rallenor.listener.sdk.pay.SdkPayCallback;
import com.rallenor.listener.sdk.share.SdkShareCallback;
import com.rallenor.model.ShareInfo;
import com.rallenor.model.sdk.SdkPayParams;
import com.rallenor.sdk.base.BaseSdk;
import com.rallenor.sdk.call.rule.FilterRule;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class SdkCallFilter {

    private final Map<String, Class<? extends FilterRule>> mRules = new HashMap<>();

    /**
     * Returns true when no rule is registered for the name or the rule's refusal is null.
     * Otherwise it sends the refusal text to onRefused and returns false. For example, pay while
     * logged out, with PayFilterRule registered, fails with the not-logged-in text and sdk.pay
     * never runs.
     */
    private boolean pass(String name, Consumer<String> onRefused) {
        String refusal;
        try {
            refusal = mRules.containsKey(name) ? mRules.get(name).newInstance().refusal() : null;
        } catch (ReflectiveOperationException e) {
            // A rule class without a reachable no-argument constructor surfaces as this unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        if (refusal != null) {
            onRefused.accept(refusal);
        }
        return refusal == null;
    }

    public void init(Context context, BaseSdk sdk, SdkInitCallback callback) {
        if (pass("init", callback::onFailure)) {
            sdk.init(context, callback);
        }
    }

    public void login(Context context, BaseSdk sdk, SdkLoginCallback callback) {
        if (pass("login", callback::onFailure)) {
            sdk.login(context, callback);
        }
    }

    public void pay(Context context, BaseSdk sdk, SdkPayParams params, SdkPayCallback callback) {
        if (pass("pay", callback::onFailure)) {
            sdk.pay(context, params, callback);
        }
    }

    public void share(Context context, BaseSdk sdk, ShareInfo shareInfo, SdkShareCallback callback) {
        if (pass("share", callback::onFailure)) {
            sdk.share(context, shareInfo, callback);
        }
    }

    public static class Builder {

        private final SdkCallFilter mFilter = new SdkCallFilter();

        public Builder filterRule(String name, Class<? extends FilterRule> rule) {
            // A second rule for the same name replaces the first.
            mFilter.mRules.put(name, rule);
            return this;
        }

        public SdkCallFilter build() {
            // Returns the builder's own filter, so rules added after build still change it.
            return mFilter;
        }
    }
}
