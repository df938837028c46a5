/*
 * Function0 whose kind picks one of three lazily computed values. Kind 0 builds a frozen copy of a
 * MetadataWrapper's PackageOptions by reading each delegated property through its getter
 * reference, wrapping the value for the copy, and adding two standard paths to the excluded set.
 * Kind 1 gathers category nodes contributed by the owner's supertypes, groups them by name and
 * then by whether they are functions, hands each group with the same-named declared functions to
 * DescriptorSetter, and returns the compacted results followed by the declared functions. Other
 * kinds wrap a DeferredLoader. Any throwable is rethrown as is.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyDataFactory
implements Function0 {
    public final int kind;
    public final Object target;

    public LazyDataFactory(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    PackageOptions current = ((MetadataWrapper) this.target).options;
                    PackageOptions copy = new PackageOptions();
                    Field[] declaredFields = PackageOptions.class.getDeclaredFields();
                    // Only fields holding a PropertyDelegate are copied; other fields keep the
                    // values the new PackageOptions was constructed with.
                    for (Field field : declaredFields) {
                        // only instance fields (8 is the static modifier)
                        if ((field.getModifiers() & 8) == 0) {
                            field.setAccessible(true);
                            Object object = field.get(current);
                            PropertyDelegate delegate;
                            if (object instanceof PropertyDelegate) {
                                delegate = (PropertyDelegate) object;
                            } else {
                                delegate = null;
                            }
                            if (delegate != null) {
                                String name = field.getName();
                                StringUtils.startsWith(name, "is", false);
                                ClassRef klass = Reflection.factory.classOf(PackageOptions.class);
                                String propertyName = field.getName();
                                String getterSuffix = field.getName();
                                // The getter name is "get" plus the field name with its first
                                // letter upper-cased, so a field "enabled" gives "getEnabled"; an
                                // empty name stays "get".
                                if (getterSuffix.length() > 0) {
                                    getterSuffix = Character.toUpperCase(getterSuffix.charAt(0)) + getterSuffix.substring(1);
                                }
                                String getterName = "get".concat(getterSuffix);
                                // The value is read from the current options through its delegate
                                // and stored in the copy inside a new PropertyValue bound to the
                                // copy.
                                Object value = delegate.getValue(current, new PropertyReference(klass, propertyName, getterName));
                                field.set(copy, new PropertyValue(value, copy));
                            }
                        }
                    }
                    int flags = MetadataWrapper.flags;
                    // The primary and secondary paths are added to whatever excluded set was
                    // copied over.
                    copy.setExcluded(MetadataParser.plus(copy.getExcluded(), SetBuilders.setOf(new NodePath[]{StandardNames.Paths.primary, StandardNames.Paths.secondary})));
                    Unit unit = Unit.INSTANCE;
                    // Set after setExcluded, so the change above is applied before the copy is
                    // frozen.
                    copy.frozen = true;
                    return new MetadataWrapper(copy);
                }
                case 1: {
                    DescriptorContext descriptorContext = (DescriptorContext) this.target;
                    List<FunctionDescriptor> functions = descriptorContext.getFunctions();
                    ArrayList<ClassDescriptorNode> out = new ArrayList<>(3);
                    Iterable supertypes = descriptorContext.owner.typeInfo().supertypes();
                    ArrayList contributed = new ArrayList<>();
                    for (Supertype supertype : (Iterable<Supertype>) supertypes) {
                        // Collects contributions from every supertype's member scope into one
                        // list, in supertype order.
                        CollectionHelpers.addAll(DescriptorLookup.INSTANCE.getContributed(supertype.memberScope(), null, 3), contributed);
                    }
                    ArrayList categories = new ArrayList<>();
                    for (Object object : contributed) {
                        if (object instanceof CategoryNode) {
                            categories.add(object);
                        }
                    }
                    // LinkedHashMap keeps names in first-seen order, so the calls to the setter
                    // follow the order of the contributions.
                    LinkedHashMap byName = new LinkedHashMap<>();
                    for (Object object : categories) {
                        Name name = ((CategoryNode) object).getName();
                        Object group = byName.get(name);
                        if (group == null) {
                            group = new ArrayList<>();
                            byName.put(name, group);
                        }
                        ((List) group).add(object);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
                        Name elementName = (Name) entry.getKey();
                        Iterable value = (List) entry.getValue();
                        LinkedHashMap byKind = new LinkedHashMap<>();
                        for (Object object : value) {
                            // Splits each name's nodes into function and non-function groups,
                            // keyed by whether the node is a FunctionDescriptor.
                            Boolean isFunction = object instanceof FunctionDescriptor;
                            Object group = byKind.get(isFunction);
                            if (group == null) {
                                group = new ArrayList<>();
                                byKind.put(isFunction, group);
                            }
                            ((List) group).add(object);
                        }
                        for (Map.Entry entry2 : (Set<Map.Entry>) byKind.entrySet()) {
                            boolean overload = (Boolean) entry2.getKey();
                            List definitions = (List) entry2.getValue();
                            DescriptorSetter setter = DescriptorSetter.INSTANCE;
                            Collection functionsWithName;
                            // Only function groups are matched against declared functions of the
                            // same name; other groups get an empty list. Example: supertypes
                            // contribute two functions "foo" and a non-function "foo" and the
                            // class declares one "foo": the setter is called once with the two
                            // functions and the declared one, then once with the other node and
                            // nothing.
                            if (overload) {
                                ArrayList matching = new ArrayList<>();
                                functionsWithName = matching;
                                Iterator<FunctionDescriptor> iterator = functions.iterator();
                                while (iterator.hasNext()) {
                                    FunctionDescriptor function = iterator.next();
                                    if (ObjectUtils.equalsNullable(function.getName(), elementName)) {
                                        matching.add(function);
                                    }
                                }
                            } else {
                                functionsWithName = EmptyList.INSTANCE;
                            }
                            setter.apply(elementName, definitions, functionsWithName, descriptorContext.owner, new DescriptorCallback(out, descriptorContext));
                        }
                    }
                    // Compacted setter output first, then the class's own declared functions.
                    return ListHelpers.plus(ClassDescriptorUtils.compactList(out), functions);
                }
                default: {
                    DeferredLoader loader = (DeferredLoader) this.target;
                    return new DeferredLoader.Instance<>(loader);
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable without wrapping, including checked reflection
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked reflection exceptions unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any throwable passes through without being
        // declared.
        throw (T) thrown;
    }
}
