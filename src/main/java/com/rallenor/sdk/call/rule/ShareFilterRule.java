/*
 * Share follows the login rule, so it needs a successful init but not a session.
 */
package com.rallenor.sdk.call.rule;

public class ShareFilterRule extends LoginFilterRule {
}
