/*
 * Maps a MediaItem to a back-stack entry. It asks the navigator for a match to the item's source,
 * given the item's arguments and the destination. If the match equals the source, the item itself
 * is returned; otherwise the navigator's state creates a new entry for the match with the item's
 * arguments applied. The result is null when there is no source or no match.
 */
package unnamed;

import android.os.Bundle;

public final class BackStackUpdater implements UnaryFunction {
    public final NavigationController navigator;
    public final ArgumentsParser destination;

    public BackStackUpdater(NavigationController navigationController, ArgumentsParser argumentsParser) {
        this.navigator = navigationController;
        this.destination = argumentsParser;
    }

    @Override
    public final Object invoke(Object obj) {
        MediaItem mediaItem = (MediaItem) obj;
        ItemSource itemSource = mediaItem.itemSource;
        if (itemSource == null) {
            itemSource = null;
        }
        if (itemSource != null) {
            Bundle arguments = mediaItem.arguments();
            NavigationController navigator = this.navigator;
            ItemSource matched = navigator.findMatch(itemSource, arguments, this.destination);
            if (matched != null) {
                // Reusing the item when nothing changed avoids creating a duplicate entry.
                return matched.equals(itemSource) ? mediaItem : navigator.getState().createEntry(matched, matched.withArguments(mediaItem.arguments()));
            }
            return null;
        }
        return null;
    }
}
