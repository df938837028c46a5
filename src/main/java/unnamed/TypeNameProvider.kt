package unnamed

/**
 * A source element that has a name.
 */
public interface TypeNameProvider : SourceInfo {

    /**
     * The name of this element.
     */
    public val name: String
}
