/*
 * Maps an input to a result according to type. Type 0 turns a pair of an old and a new member name
 * into annotations marking a List member as redundant. Any other type looks up a type parameter's
 * position in a resolver and, if it is known, builds a LazyJavaTypeParameterDescriptor for it.
 */
package unnamed;

import java.util.List;

public final class LookupFunction implements UnaryFunction {

  public final int type;
  public final Object target;

  public LookupFunction(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final Object invoke(Object values) {

    int i = this.type;
    Object obj2 = this.target;


    switch (i) {
      case 0:

        ApiHolder apiHolder = (ApiHolder) obj2;
        NavArgument navArgument = (NavArgument) values;

        navArgument.getClass();
        // first is the List member being replaced and second is the stdlib extension to use
        // instead. For "foo" and "bar", the message names 'foo()' and 'bar()', the replacement is
        // "bar()", and the level is "HIDDEN".
        String oldName = (String) navArgument.first;
        String str2 = (String) navArgument.second;
        List list = ListUtils.listOf(ErrorFactory.create(apiHolder.api.builtIns,
            StringConcat.concat("'", oldName,
                "()' member of List is redundant in Kotlin and might be removed soon. Please use '", str2,
                "()' stdlib extension instead"), str2 + "()", "HIDDEN"));
        // An empty list maps to the shared Empty instance; otherwise the list is wrapped in
        // ListAnnotations.
        return (list.isEmpty()) ? Annotations2.Empty.INSTANCE : new ListAnnotations(list);

      default:

        TypeParameterResolver resolver = (TypeParameterResolver) obj2;
        TypeParameterKey typeParameterKey = (TypeParameterKey) values;

        typeParameterKey.getClass();
        LazyJavaTypeParameterDescriptor findValueForTypeParameter =
            null;
        DeclarationNode containingDeclaration = resolver.containing;
        Number num = (Integer) resolver.typeParamIndices.get(typeParameterKey);

        // A key missing from typeParamIndices leaves the result null.
        if (num != null) {
          int intValue = num.intValue();
          ResolverContext resolverContext = resolver.context;
          resolverContext.getClass();
          DataStoreConfig dataStoreConfig = resolverContext.config;
          LazyValue2<TypeQualifiers> lazyValue = resolverContext.producer;
          // The child context keeps the parent's config and producer but uses this resolver, and
          // is then filtered by the container's annotations.
          ResolverContext childContext = new ResolverContext(dataStoreConfig, resolver, lazyValue);
          ResolverContext filteredContext = AppUtils.withFilter(childContext, containingDeclaration.getAnnotations());
          // The descriptor's index is the resolver's base index plus the parameter's position; for
          // example, base 2 and position 1 give 3.
          int i2 = resolver.index + intValue;
          findValueForTypeParameter = new LazyJavaTypeParameterDescriptor(filteredContext, typeParameterKey, i2, containingDeclaration);
        }
        return findValueForTypeParameter;
    }
  }
}
