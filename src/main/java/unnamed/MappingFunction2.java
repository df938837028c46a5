/*
 * Single-argument function with two modes. Mode 0 treats the argument as a list and returns
 * ArrayKt.l of it. Any other mode returns an IdentityModel's domain name and throws on null.
 */
package unnamed;

import com.google.firebase.firestore.pipeline.evaluation.ArrayKt;

import java.util.List;

public final class MappingFunction2 implements UnaryFunction {
    public final int mode;

    public MappingFunction2(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object p1) {
        if (this.mode != 0) {
            IdentityModel fraudsenseIdentityModel = (IdentityModel) p1;
            fraudsenseIdentityModel.getClass();
            return fraudsenseIdentityModel.getDomainName();
        }
        List infos = (List) p1;
        return ArrayKt.l(infos);
    }
}
