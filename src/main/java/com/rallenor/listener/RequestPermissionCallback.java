/*
 * Receives the requested permissions and the subset the user granted.
 */
package com.rallenor.listener;

public interface RequestPermissionCallback {

    void onResult(String[] permissions, String[] grantedPermissions);
}
