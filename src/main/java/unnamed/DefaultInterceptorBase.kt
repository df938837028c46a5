/*
 * Concrete InterceptorBase that adds nothing of its own.
 */
package unnamed

class DefaultInterceptorBase : InterceptorBase() {

}
