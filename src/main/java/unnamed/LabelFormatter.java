/*
 * Maps a Format to a descriptive string chosen by the implementation.
 */
package unnamed;

public interface LabelFormatter {
    String describe(Format format);
}
