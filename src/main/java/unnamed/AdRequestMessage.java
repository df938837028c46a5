/*
 * An ad request event whose type tag is always the fixed string "adrequest".
 */
package unnamed;

public final class AdRequestMessage extends AdRequestBase {

    @Override
    public final String getType() {
        return "adrequest";
    }

    public AdRequestMessage(EventContext context) {
        super(context);
    }
}
