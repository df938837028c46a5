/*
 * Turns a Request into its built form. Arguments of any other type fail the cast.
 */
package unnamed;

public final class ContentRequestFactory implements RequestFactory {
    public ContentRequestFactory() {

    }

    @Override
    public final Request create(Object request) {
        return ((Request) request).build();
    }
}
