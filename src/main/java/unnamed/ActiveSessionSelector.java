package unnamed;

public final class ActiveSessionSelector implements UnaryFunction {
    /**
     * The argument must be an ItemSource; sources without a parent give null.
     */
    @Override
    public final Object invoke(Object obj) {
        ItemSource source = (ItemSource) obj;
        ItemGroup parent = source.parent;
        // The parent is returned only when this source is its start entry
        if (parent != null && parent.startInfo.startId == source.info.id) {
            return parent;
        }
        return null;
    }
}
