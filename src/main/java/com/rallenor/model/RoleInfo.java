/*
 * Role details that the role upload sends as sceneId, roleName and roleLevel.
 */
package com.rallenor.model;

public class RoleInfo {

    public String sceneId;
    public String roleName;
    public String roleLevel;
}
