/*
 * Describes a function reference by optional receiver, owner class, name, signature, arity and
 * packed flags. Equality and hashing use all of them, getOwner resolves the owner through
 * ReflectionSupport, and toString renders the reference as a lambda.
 */
package unnamed;

import java.io.Serializable;

public class FunctionSignatureReference implements FunctionBase, Serializable {
    protected final Object receiver;

    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean isTopLevel;
    private final int arity;
    private final int flags;

    /**
     * Unbound form: the receiver is ReferenceHolder.NO_RECEIVER.
     */
    public FunctionSignatureReference(int arity, Class owner, String name, String signature, int flags) {
        this(arity, ReferenceHolder.NO_RECEIVER, owner, name, signature, flags);
    }

    public FunctionSignatureReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Bit 0 of flags marks a top-level owner and the rest is stored shifted right by one. For
        // example, flags 5 (binary 101) gives isTopLevel true and flags 2.
        this.isTopLevel = (flags & 0b1) == 1;
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FunctionSignatureReference)) return false;

        FunctionSignatureReference that = (FunctionSignatureReference) other;
        // name and signature are compared with equals directly, so both must be non-null; receiver
        // and owner may be null.
        return isTopLevel == that.isTopLevel
                && arity == that.arity
                && flags == that.flags
                && ObjectUtils.equalsNullable(receiver, that.receiver)
                && ObjectUtils.equalsNullable(owner, that.owner)
                && this.name.equals(that.name)
                && this.signature.equals(that.signature);
    }

    public DeclarationContainer getOwner() {
        if (owner == null) return null;
        // A top-level owner resolves to a package and any other owner to a class; a null owner
        // gives null.
        return isTopLevel ? ReflectionSupport.INSTANCE.getOrCreateKotlinPackage(owner) : ReflectionSupport.INSTANCE.getOrCreateKotlinClass(owner);
    }

    @Override
    public int hashCode() {
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        result = HashUtils.mix((result + (owner != null ? owner.hashCode() : 0)) * 31, 31, name);
        result = HashUtils.mix(result, 31, signature);
        // Booleans contribute 1231 or 1237, the values Boolean.hashCode uses, so hashCode covers
        // the same fields as equals.
        return ((result + (isTopLevel ? 1231 : 1237)) * 31
                + arity) * 31
                + flags;
    }

    @Override
    public String toString() {
        return ReflectionSupport.INSTANCE.renderLambdaToString(this);
    }
}
