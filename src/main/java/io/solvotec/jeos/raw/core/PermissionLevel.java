package io.solvotec.jeos.raw.core;

import io.solvotec.jeos.Name;

/**
 * actor@permission authorizing an action.
 */
public class PermissionLevel {

    private Name actor;
    private Name permission;

    public PermissionLevel(Name actor, Name permission) {
        this.actor = actor;
        this.permission = permission;
    }

    public Name getActor() {
        return actor;
    }

    public Name getPermission() {
        return permission;
    }

    public void setActor(Name actor) {
        this.actor = actor;
    }

    public void setPermission(Name permission) {
        this.permission = permission;
    }
}
