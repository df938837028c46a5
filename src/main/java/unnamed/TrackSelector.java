/*
 * Scans a track list and keeps a Track built from the last entry of type 1.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class TrackSelector {
    public TrackInfo.Track track;
    public final ByteBuffer buffer = ByteBuffer.allocateDirect(500);

    public final void selectTrack(final ArrayList trackList) {

        for (int i = 0; i < trackList.size(); i++) {
            if (((TrackInfo.Entry) trackList.get(i)).type == 1) {
                TrackInfo.Track created = null;
                try {
                    created = new TrackInfo.Track((TrackInfo.Entry) trackList.get(i));
                } catch (TrackInfo.TrackException ignored) {}
                track = created;
            }
        }
    }

}
