/*
 * Holds one feed section: an index, a title, and five lists exposed only as read-only views
 * created at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FeedSection {

    public final int index;

    public final String title;

    public final List<String> names;

    public final List<String> aliases;

    public final List<SectionEntry> entries;

    public final List<SectionTag> tagList;

    public final List<SectionLink> links;

    public FeedSection(int index, String title, ArrayList<SectionEntry> entries,
                       ArrayList<String> names, ArrayList<String> aliases,
                       ArrayList<SectionTag> tagList,
                       ArrayList<SectionLink> links) {

        this.index = index;
        this.title = title;
        // Each list is wrapped, not copied, so later changes to the passed ArrayLists stay visible
        // through these fields; a null argument throws NullPointerException here.
        this.entries=Collections.unmodifiableList(entries);
        this.names = Collections.unmodifiableList(names);;
        this.aliases = Collections.unmodifiableList(aliases);
        this.tagList =Collections.unmodifiableList(tagList);
        this.links=Collections.unmodifiableList(links);
    }

}
