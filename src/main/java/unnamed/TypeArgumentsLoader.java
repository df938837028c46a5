/*
 * Computes one of two lists, chosen by kind. For kind 0 it resolves each type parameter of a
 * lazily loaded class through the constructor's context. For any other kind it returns a type's
 * lower and upper bounds.
 */
package unnamed;

import java.util.ArrayList;

public final class TypeArgumentsLoader implements Function0{
    public final int kind;
    public final Object owner;

    public TypeArgumentsLoader(Object owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(){
        Object obj = owner;

        switch(kind){
        case 0:
            LazyClassTypeConstructor typeConstructor = (LazyClassTypeConstructor)obj;
            ClassDescriptor classDescriptor = typeConstructor.classDescriptor;
            ArrayList typeParameters = classDescriptor.getTypeParameters();

            ArrayList arrayList = new ArrayList(CollectionSizing.collectionSizeOrDefault(typeParameters, 10));

            for (TypeParameterDescriptor typeParameterDescriptor : (ArrayList<TypeParameterDescriptor>)typeParameters) {
                TypeParameter2 typeParameter2 = typeConstructor.context.typeParameterResolver.resolveTypeParameter(typeParameterDescriptor);

                // Every parameter declared by the class must resolve, so a failed lookup is an
                // internal error, not a normal result.
                if (typeParameter2 == null) {
                    throw new AssertionError("Parameter " + typeParameterDescriptor + " surely belongs to class " + classDescriptor + ", so it must be resolved");
                }

                arrayList.add(typeParameter2);
            }

            return arrayList;

        default:
            KotlinType type = ((TypeSource)obj).type;
            // The list always has two entries: the lower bound first, then the upper bound.
            return ArrayUtils2.listOf(new SimpleType[]{TypeBoundUtils.lowerBound(type), TypeBoundUtils.upperBound(type)});
        }
    }
}
