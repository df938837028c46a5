package unnamed;

/**
 * Entries are addressed by a long location, and get returns them as an ImmutableList.
 */
public interface EntryStore {

  boolean insert(final TimedEntryGroup d,final long p);
 
  void remove(final long location);
 
  ImmutableList<StoredEntry> get(final long location);
 
  void clear();
  
  long prev(final long location);
 
  long next(final long location);
}
