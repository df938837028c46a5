/*
 * Returns Boolean true when a VideoProgressModel's video id equals the stored id; any other type
 * throws ClassCastException.
 */
package unnamed;

public final class VideoIdMatcher implements UnaryFunction {
    public final int videoId;

    public VideoIdMatcher(int videoId) {
        this.videoId = videoId;
    }

    @Override
    public final Object invoke(Object model) {
        return Boolean.valueOf(((VideoProgressModel) model).getVideoId() == videoId);
    }
}
