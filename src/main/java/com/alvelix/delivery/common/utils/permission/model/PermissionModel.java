/*
 * Holds one permission's name and its outcome. The shorter constructors set granted and
 * shouldShowRequest to false, and the setters let the outcome be filled in after the system
 * answers.
 */
package com.alvelix.delivery.common.utils.permission.model;

/**
 * The outcome of one permission in a request.
 */
public class PermissionModel {

    private String name;
    /**
     * True when the permission was granted.
     */
    private boolean granted;
    /**
     * Whether the system would still show its request dialog; false for a refused permission
     * means the user chose not to be asked again.
     */
    private boolean shouldShowRequest;

    /**
     * Starts as refused with no rationale, until the setters record the real outcome.
     */
    public PermissionModel(String name) {
        this(name, false, false);
    }

    public PermissionModel(String name, boolean granted) {
        this(name, granted, false);
    }

    public PermissionModel(String name, boolean granted, boolean shouldShowRequest) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequest = shouldShowRequest;
    }

    public boolean getGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public boolean getShouldShowRequest() {
        return shouldShowRequest;
    }

    public void setShouldShowRequest(boolean shouldShowRequest) {
        this.shouldShowRequest = shouldShowRequest;
    }
}
