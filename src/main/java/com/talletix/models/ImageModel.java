/*
 * Holds nine image strings, grouped as poster, roku and screenshots, each in large, medium and
 * small, with plain getters and setters. Nothing is checked or derived, and each field stays null
 * until its setter runs.
 */
package com.talletix.models;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java computes one from the class shape;
 * adding, removing or retyping members makes data written by the old shape fail to deserialize.
 */
public class ImageModel implements Serializable {
    private String posterLarge;
    private String posterMedium;
    private String posterSmall;
    private String rokuLarge;
    private String rokuMedium;
    private String rokuSmall;
    private String screenshotsLarge;
    private String screenshotsMedium;
    private String screenshotsSmall;

    /**
     * Every getter returns the stored value as-is, which is null when never set.
     */
    public String getPosterLarge() {
        return posterLarge;
    }

    public String getPosterMedium() {
        return posterMedium;
    }

    public String getPosterSmall() {
        return posterSmall;
    }

    public String getRokuLarge() {
        return rokuLarge;
    }

    public String getRokuMedium() {
        return rokuMedium;
    }

    public String getRokuSmall() {
        return rokuSmall;
    }

    public String getScreenshotsLarge() {
        return screenshotsLarge;
    }

    public String getScreenshotsMedium() {
        return screenshotsMedium;
    }

    public String getScreenshotsSmall() {
        return screenshotsSmall;
    }

    /**
     * Every setter stores its argument without validation, so null and empty strings are kept.
     */
    public void setPosterLarge(String posterLarge) {
        this.posterLarge = posterLarge;
    }

    public void setPosterMedium(String posterMedium) {
        this.posterMedium = posterMedium;
    }

    public void setPosterSmall(String posterSmall) {
        this.posterSmall = posterSmall;
    }

    public void setRokuLarge(String rokuLarge) {
        this.rokuLarge = rokuLarge;
    }

    public void setRokuMedium(String rokuMedium) {
        this.rokuMedium = rokuMedium;
    }

    public void setRokuSmall(String rokuSmall) {
        this.rokuSmall = rokuSmall;
    }

    public void setScreenshotsLarge(String screenshotsLarge) {
        this.screenshotsLarge = screenshotsLarge;
    }

    public void setScreenshotsMedium(String screenshotsMedium) {
        this.screenshotsMedium = screenshotsMedium;
    }

    public void setScreenshotsSmall(String screenshotsSmall) {
        this.screenshotsSmall = screenshotsSmall;
    }
}
