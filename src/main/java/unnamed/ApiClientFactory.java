/*
 * Producer whose invoke returns the result of ApiClient.create() on each call.
 */
package unnamed;

public final class ApiClientFactory implements Producer {

    @Override
    public final Object invoke() {
        return ApiClient.create();
    }
}
