/*
 * Callback that takes a ContentItem, sets two shared boolean holders to true, and then asks the
 * NavigationHelper to navigate to the item with the stored enabled flag and options.
 */
package unnamed;

public final class SetupCallback implements UnaryFunction {
    public final BooleanRef firstFlag;
    public final BooleanRef secondFlag;
    public final NavigationHelper helper;
    public final boolean enabled;
    public final Options options;

    public SetupCallback(BooleanRef firstFlag, BooleanRef secondFlag, NavigationHelper helper, boolean enabled, Options options) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.helper = helper;
        this.enabled = enabled;
        this.options = options;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        ContentItem contentItem = (ContentItem) obj;
        // Throws NullPointerException for a null item before any flag changes.
        contentItem.getClass();
        BooleanRef first = this.firstFlag;
        first.element = true;
        BooleanRef second = this.secondFlag;
        // Both flags are set before navigate runs, so they stay true even if navigation throws.
        second.element = true;
        Options options = this.options;
        this.helper.navigate(contentItem, this.enabled, options);
        return Unit.INSTANCE;
    }
}
