/*
 * Passes a finished bitmap load, or its failure, to the ImageCallback target held by the
 * RequestAction base. Both paths skip delivery when getTarget returns null.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapTargetAction extends RequestAction<ImageCallback> {
	public BitmapTargetAction(Dispatcher dispatcher, Object target, RequestData data, String key) {
		super(dispatcher, target, data, key);
	}

	@Override
	public final void complete(Bitmap bitmap, int from) {
		if(bitmap != null) {
			ImageCallback callback = getTarget();
			if(callback != null) {
				callback.complete(bitmap, from);
				// Checked only after the callback returns. A recycled bitmap is logged as an error
				// but not thrown.
				if(bitmap.isRecycled()) {
					Log2.e("Target callback must not recycle bitmap!");
				}
			}
		}
		else IterationGuard.e(this, "Attempted to complete action with no result!\n");
	}

	@Override
	public final void error(Exception ex) {
		ImageCallback callback = getTarget();
		if(callback != null) {
			callback.error(ex);
		}
	}
}
