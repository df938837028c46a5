/*
 * Static helpers plus a singleton ItemMapper: elementNames collects an ObjectSequence's names,
 * toArray turns a list into an array, and map yields the supertypes of a class descriptor's type
 * constructor, transformed by SupertypeDescriptorMapper and wrapped in an IterableAdapter.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TrackGroupUtil
    implements ItemMapperHost.ItemMapper
{
    public static final Set elementNames(ObjectSequence objectsequence)
    {
        // A StringSetProvider answers directly; any other sequence is walked by index, and
        // duplicate names collapse in the HashSet.
        if (objectsequence instanceof StringSetProvider)
        {
            return ((StringSetProvider)objectsequence).names();
        } else
        {
            HashSet hashset = new HashSet(objectsequence.getElementsCount());
            int i = objectsequence.getElementsCount();
            int j = 0;
            while (j < i) 
            {
                hashset.add(objectsequence.getElementName(j));
                j++;
            }
            return hashset;
        }
    }

    public static final ObjectSequence[] toArray(List list)
    {
        ObjectSequence aobjectsequence[];
label0:
        {
            // Null and empty lists both end with the shared EMPTY_ARRAY instance.
            if (list != null && !list.isEmpty())
            {
                break label0;
            }
            list = null;
        }
        if (list != null)
        {
            aobjectsequence = (ObjectSequence[])list.toArray(new ObjectSequence[0]);
            if (aobjectsequence != null)
            {
                return aobjectsequence;
            }
        }
        return EMPTY_ARRAY;
    }

    @Override
    public Iterable map(Object obj)
    {
        // An argument that is not a ClassDescriptor fails the cast with ClassCastException.
        return new IterableAdapter(SequenceUtilsKt.transform(new CollectionIterable(((ClassifierDescriptor)(ClassDescriptor)obj).getTypeConstructor().getSupertypes()), SupertypeDescriptorMapper.INSTANCE));
    }

    public static final TrackGroupUtil INSTANCE = new TrackGroupUtil();
    public static final ObjectSequence EMPTY_ARRAY[] = new ObjectSequence[0];

}
