/*
 * Keeps a non-empty subset of a track group's formats, sorted by DEFAULT_COMPARATOR, and records
 * each sorted format's position in the group in trackIndices. Subclasses supply getSelectedIndex,
 * and this class turns it into a format or a group index. Per-track exclusion deadlines in
 * blacklistUntil are checked against SystemClock.elapsedRealtime(), and blacklist refuses to
 * exclude the last track still available. Equality depends on the group and the sorted index
 * order, and the hash code is computed lazily and cached.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class BaseTrackSelection implements TrackSelection {
  public static final FormatComparator DEFAULT_COMPARATOR = new FormatComparator(0);
  public final TrackGroup trackGroup;
  public final int trackCount;
  public final Format[] tracks;
  public final int[] trackIndices;
  public final long[] blacklistUntil;
  /**
   * Zero means "not computed yet", so a hash that really is zero is recomputed on every call.
   */
  public int cachedHashCode;

  public BaseTrackSelection(int type, TrackGroup trackGroup, int[] tracks){
    int length = tracks.length;
    Assertions2.checkArgument(length > 0);
    this.trackGroup = Objects.requireNonNull(trackGroup);
    this.trackCount = tracks.length;
    this.tracks = new Format[trackCount];

    int index = 0;
    while(index < tracks.length){
      int subtypeLoop = tracks[index];

      this.tracks[index] = trackGroup.formats[subtypeLoop];
      index++;
    }

    // Sorting comes before trackIndices is filled, so trackIndices[i] is the group position of the
    // i-th sorted format, not of the i-th requested index.
    Arrays.sort(this.tracks, DEFAULT_COMPARATOR);
    this.trackIndices = new int[trackCount];

    for(int i = 0; i < trackCount; ++i){
      this.trackIndices[i] = trackGroup.indexOf(this.tracks[i]);
    }

    // All deadlines start at 0, which no non-negative elapsed-realtime value is below, so no track
    // starts excluded.
    blacklistUntil = new long[trackCount];
  }

  @Override
  public final Format getTrack(int index){
    return tracks[index];
  }

  @Override
  public final int getTrackRank(int index){
    return trackIndices[index];
  }

  @Override
  public final int indexOfRank(int rank){
    // Linear search over the sorted order, returning -1 when the group index is not part of this
    // selection.
    for(int i = 0; i < trackCount; i++){
      if (trackIndices[i] == rank){
        return i;
      }
    }

    return -1;
  }

  @Override
  public void disable(){}

  @Override
  public final boolean isBlacklisted(int index, long nowMs){
    // Strict comparison, so a track whose deadline equals nowMs is already usable again.
    return blacklistUntil[index] > nowMs;
  }

  @Override
  public final void resetBlacklist(){
    Arrays.fill(blacklistUntil, (long)0);
  }

  @Override
  public final int hashCode(){
    if(cachedHashCode == 0){
      int i = System.identityHashCode(trackGroup);

      cachedHashCode = Arrays.hashCode(trackIndices) + i * 31;
    }

    return cachedHashCode;
  }

  @Override
  public final boolean blacklist(int index, long exclusionDurationMs){
    long nowMs = SystemClock.elapsedRealtime();
    boolean canBlacklist = isBlacklisted(index, nowMs);

    // Allowed if the track is already excluded or another track is still available.
    for(int i = 0; i < trackCount && !canBlacklist; i++){
      // Example: with two tracks where track 1 is excluded, excluding track 0 finds no other
      // available track, so the method returns false.
      canBlacklist = i != index && !isBlacklisted(i, nowMs);
    }

    if(canBlacklist){
      long[] a = blacklistUntil;

      // Math.max keeps a longer existing exclusion: an old deadline of 5000 with now 1000 and
      // duration 2000 stays 5000.
      a[index] = Math.max(a[index], AudioUtil.addMillis(nowMs, exclusionDurationMs));
      return true;
    }else{
      return false;
    }
  }

  @Override
  public final int getSelectedIndexInGroup(){
    return trackIndices[getSelectedIndex()];
  }

  @Override
  public void onPlaybackSpeed(float speed){

  }

  @Override
  public final int length(){
    return trackIndices.length;
  }

  @Override
  public final TrackGroup getTrackGroup(){
    return trackGroup;
  }

  @Override
  public final int indexOf(Format format){
    for(int i = 0; i < trackCount; i++){
      // Compares by reference, so an equal but distinct Format object is not found.
      if(tracks[i] == format){
        return i;
      }
    }

    return -1;
  }

  @Override
  public final Format getSelectedTrack(){
    return tracks[getSelectedIndex()];
  }

  @Override
  public final void onPlaybackPaused(boolean paused){

  }

  @Override
  public void onReset(){

  }

  @Override
  public int getPreferredQueueSize(List loads, long time){
    // By default every queued load is kept.
    return loads.size();
  }

  @Override
  public final boolean equals(Object obj){
    if (this != obj){
      // Exact class match, so two different subclasses are never equal even with the same group
      // and indices.
      if (obj != null && getClass() == obj.getClass()) {
        BaseTrackSelection baseTrackSelection = (BaseTrackSelection) obj;
        return trackGroup.equals(baseTrackSelection.trackGroup) && Arrays.equals(trackIndices, baseTrackSelection.trackIndices);
      }

      return false;
    }

    return true;
  }
}
