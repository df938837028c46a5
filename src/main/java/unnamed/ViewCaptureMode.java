/*
 * Enumerates two capture modes, CANVAS and PIXEL_COPY; the constants carry no data.
 */
package unnamed;

public enum ViewCaptureMode {
    CANVAS,
    PIXEL_COPY
}
