/*
 * Text that the share chooser sends as plain text.
 */
package com.rallenor.model;

public class ShareInfo {

    public String text;
}
