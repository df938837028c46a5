/*
 * Forwards a typeface lookup result to a callback on a given executor, as a success task or a
 * failure task.
 */
package unnamed;

public final class FontResultDispatcher {

    public final TypefaceCompatLoader.FontCallback callback;

    public final FontCallbackExecutor executor;

    public FontResultDispatcher(TypefaceCompatLoader.FontCallback callback, FontCallbackExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public final void dispatchResult(FontRequestLoader.TypefaceResult result) {
        int resultCode = result.resultCode;
        // Code 0 means success and passes the typeface; any other code is forwarded as a failure
        // code without the typeface.
        if (resultCode == 0) {
            this.executor.execute(new TypefaceRetrievedTask(this.callback, result.typeface));
        } else {
            this.executor.execute(new TypefaceFailedTask(this.callback, resultCode));
        }
    }
}
