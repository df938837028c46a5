/*
 * Holds the parsed timing values and period list of a DASH manifest, and derives filtered
 * manifests from it. copy keeps only the periods, adaptation sets and representations named by a
 * list of TrackKey values. It shifts each kept period's start back by the length of the dropped
 * periods before it. getPeriodDurationMs supplies those lengths from consecutive period starts,
 * with durationMs closing the last period. All fields are final, and copy always returns a new
 * DashManifest.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class DashManifest implements FilterableManifest {
  public final long availabilityStartTimeMs;
  public final long durationMs;
  public final long minBufferTimeMs;
  public final boolean dynamic;
  public final long minUpdatePeriodMs;
  public final long timeShiftBufferDepthMs;
  public final long suggestedPresentationDelayMs;
  public final long publishTimeMs;
  public final ServiceDescriptionInfo serviceDescription;
  public final UtcTimingElement utcTiming;
  public final LocationInfo location;
  public final List<ManifestPeriod> periods;
  public final ImmutableList<ProgramInfo> programInformation;

  public DashManifest(
      long availabilityStartTimeMs,
      long durationMs,
      long minBufferTimeMs,
      boolean dynamic,
      long minUpdatePeriodMs,
      long timeShiftBufferDepthMs,
      long suggestedPresentationDelayMs,
      long publishTimeMs,
      UtcTimingElement utcTiming,
      LocationInfo location,
      ServiceDescriptionInfo serviceDescription,
      ArrayList<ManifestPeriod> periods,
      List<ProgramInfo> programInformation) {
    this.availabilityStartTimeMs = availabilityStartTimeMs;
    this.durationMs = durationMs;
    this.minBufferTimeMs = minBufferTimeMs;
    this.dynamic = dynamic;
    this.minUpdatePeriodMs = minUpdatePeriodMs;
    this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
    this.suggestedPresentationDelayMs = suggestedPresentationDelayMs;
    this.publishTimeMs = publishTimeMs;
    this.utcTiming = utcTiming;
    this.location = location;
    this.serviceDescription = serviceDescription;
    this.periods = periods;
    // A null programInformation becomes ArrayImmutableList.EMPTY, so this field is never null. The
    // periods field, by contrast, keeps the very list reference passed in.
    this.programInformation =
        programInformation == null ? ArrayImmutableList.EMPTY : ImmutableList.copyOf(programInformation);
    if (programInformation != null && !programInformation.isEmpty()) {
      Uri lastUri = ((ProgramInfo) CollectionUtil.last(programInformation)).uri;
    }
  }

  @Override
  public final Object copy(List filterIndices) {
    // Copying into a LinkedList keeps the sort and the added sentinel out of the caller's list. It
    // also lets keys be polled and pushed back at the front.
    LinkedList currentFilterIndices = new LinkedList<>(filterIndices);
    // Keys are sorted as TrackKey defines. The loops below group consecutive keys by periodIndex
    // and then groupIndex, so keys of one period and group must end up adjacent.
    Collections.sort(currentFilterIndices);
    // Sentinel key that ends the last run of keys.
    currentFilterIndices.add(new TrackKey());
    ArrayList<ManifestPeriod> filteredPeriods = new ArrayList<>();
    long elapsedDurationMs = 0L;
    int filterIndex = 0;
    // Example: period starts 0, 10000 and 25000, durationMs 40000, and keys (1,0,0) and (1,0,2).
    // Period 0 is dropped, making elapsedDurationMs 10000. Period 1 is kept with start 0 and one
    // adaptation set holding representations 0 and 2. Period 2 is dropped, raising
    // elapsedDurationMs to 25000, so the result's duration is 15000.
    while (filterIndex < periods.size()) {
      TrackKey nextFilterIndex = (TrackKey) currentFilterIndices.peek();
      // A period with no key is dropped. Its length is added to elapsedDurationMs unless it equals
      // the marker value -9223372036854775807L.
      if (nextFilterIndex.periodIndex != filterIndex) {
        long duration = getPeriodDurationMs(filterIndex);
        if (duration != -9223372036854775807L) {
          elapsedDurationMs += duration;
        }
      } else {
        ManifestPeriod period = getPeriod(filterIndex);
        List<AdaptationGroup> adaptationSets = period.adaptationSets;
        TrackKey lastFilterIndex = (TrackKey) currentFilterIndices.poll();
        int periodIndex = lastFilterIndex.periodIndex;
        ArrayList<AdaptationGroup> filteredAdaptationSets = new ArrayList<>();
        // Each pass builds one adaptation set from the run of keys sharing this period and group
        // index. The loop ends once the polled key belongs to another period.
        while (true) {
          int adaptationSetIndex = lastFilterIndex.groupIndex;
          AdaptationGroup currentAdaptationSet = adaptationSets.get(adaptationSetIndex);
          List<StreamRepresentation> representations = currentAdaptationSet.representations;
          ArrayList<StreamRepresentation> newRepresentations = new ArrayList<>();
          int nextPeriodIndex;
          do {
            newRepresentations.add(representations.get(lastFilterIndex.streamIndex));
            lastFilterIndex = (TrackKey) currentFilterIndices.poll();
            nextPeriodIndex = lastFilterIndex.periodIndex;
          } while (nextPeriodIndex == periodIndex && lastFilterIndex.groupIndex == adaptationSetIndex);
          AdaptationGroup newAdaptationSet = new AdaptationGroup(currentAdaptationSet.id, currentAdaptationSet.type, newRepresentations, currentAdaptationSet.accessibilityDescriptors, currentAdaptationSet.essentialProperties, currentAdaptationSet.supplementalProperties);
          filteredAdaptationSets.add(newAdaptationSet);
          // The key for a later period has already been polled, so it goes back to the front for
          // the outer loop.
          if (nextPeriodIndex != periodIndex) {
            currentFilterIndices.addFirst(lastFilterIndex);
            // The start shifts only by the length of earlier dropped periods; kept periods before
            // it do not count.
            ManifestPeriod newPeriod = new ManifestPeriod(period.id, period.startMs - elapsedDurationMs, filteredAdaptationSets, period.metadata);
            filteredPeriods.add(newPeriod);
            break;
          }
        }
      }
      filterIndex++;
    }
    // The marker value passes through unchanged; any other duration loses the total length of the
    // dropped periods.
    long filteredPeriodDurationMs = durationMs;
    if (filteredPeriodDurationMs != -9223372036854775807L) {
      filteredPeriodDurationMs -= elapsedDurationMs;
    }
    return new DashManifest(
        availabilityStartTimeMs,
        filteredPeriodDurationMs,
        minBufferTimeMs,
        dynamic,
        minUpdatePeriodMs,
        timeShiftBufferDepthMs,
        suggestedPresentationDelayMs,
        publishTimeMs,
        utcTiming,
        location,
        serviceDescription,
        filteredPeriods,
        programInformation);
  }

  public final ManifestPeriod getPeriod(int i) {
    return periods.get(i);
  }

  /**
   * The last period runs from its start to durationMs, and the marker is returned when durationMs
   * is the marker. Any other period runs to the next one's start. For example, starts 0 and 10000
   * with durationMs 40000 give 10000 and 30000.
   */
  public final long getPeriodDurationMs(int i) {
    long endMs;
    long startMs;
    if (i == periods.size() - 1) {
      endMs = durationMs;
      if (endMs == -9223372036854775807L) {
        return -9223372036854775807L;
      }
      startMs = periods.get(i).startMs;
    } else {
      endMs = periods.get(i + 1).startMs;
      startMs = periods.get(i).startMs;
    }
    return endMs - startMs;
  }

  public final long getPeriodDurationUs(int index) {
    return AudioUtil.msToUs(getPeriodDurationMs(index));
  }
}
