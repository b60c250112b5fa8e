/*
 * Returns refusal text for a blocked call, or null to allow it.
 */
package com.rallenor.sdk.call.rule;

public interface FilterRule {

    String refusal();
}
