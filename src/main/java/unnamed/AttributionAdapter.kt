/*
 * Adapts a list of attributions to rows of the mapbox attribution list item layout, letting
 * ArrayAdapter create or recycle each row and then restyling its text view with the attribution's
 * title.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.talletix.R

class AttributionAdapter(
        context: Context,
        val attributions: List<Attribution>
) : ArrayAdapter<Attribution>(
        context,
        R.layout.mapbox_attribution_list_item,
        attributions
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = super.getView(position, convertView, parent)
        val attribution = attributions[position]
        (view.findViewById<View>(android.R.id.text1) as TextView).run {
            // An empty URL means the attribution has no link, so the row is drawn gray rather than
            // in the mapbox blue link color.
            setTextColor(
                    if (attribution.url.isEmpty())
                        Color.GRAY
                    else
                        context.getColor(R.color.mapbox_blue)
            )
            text = attribution.title
        }
        return view
    }
}
