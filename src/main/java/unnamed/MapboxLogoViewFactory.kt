/*
 * Builds a logo view for a map, setting its icon, layout parameters, gravity and density-scaled
 * margins.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talletix.R
import kotlin.jvm.internal.Lambda

object MapboxLogoViewFactory : Lambda<LogoView>(1), Function1<Context, LogoView> {
    override fun invoke(context: Context): LogoView {
        val markerView = LogoView(context, null as AttributeSet?)
        val resources: Resources = markerView.resources
        val drawable: Drawable? = resources.getDrawable(R.drawable.mapbox_logo_icon, null)
        // If the drawable resolves to null, the image is left unset and the rest of the setup
        // still runs.
        if (drawable != null) {
            markerView.setImageDrawable(drawable)
        }
        val density = markerView.context.resources.displayMetrics.density
        markerView.layoutParams = FrameLayout.LayoutParams(-2, -2)
        // bottom | start
        markerView.setLogoGravity(8388691)
        // Four density-independent pixels are converted to pixels and truncated; for example,
        // density 2.625 gives 10.5, so each side gets 10 px.
        val margin = (4.0f * density).toInt()
        markerView.setLogoMargins(margin, margin, margin, margin)
        return markerView
    }
}
