/*
 * Carries four account-status flags, each false until its setter runs, with plain getters and
 * setters and no rule tying the flags together.
 */
package com.talletix.models;

public class StatusModel {
    /**
     * Setters accept any combination; complete is stored on its own and never derived from the
     * other three flags.
     */
    private boolean complete;
    private boolean emailActivated;
    private boolean identityActivated;
    private boolean identityAdded;

    public boolean isComplete() {
        return complete;
    }

    public boolean isEmailActivated() {
        return emailActivated;
    }

    public boolean isIdentityActivated() {
        return identityActivated;
    }

    public boolean isIdentityAdded() {
        return identityAdded;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setEmailActivated(boolean emailActivated) {
        this.emailActivated = emailActivated;
    }

    public void setIdentityActivated(boolean identityActivated) {
        this.identityActivated = identityActivated;
    }

    public void setIdentityAdded(boolean identityAdded) {
        this.identityAdded = identityAdded;
    }
}
