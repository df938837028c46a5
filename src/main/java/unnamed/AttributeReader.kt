/*
 * Copies styled attributes from a TypedArray into a StyledView.AttributeHolder and falls back to a
 * default for any attribute that is unset. Dimension defaults are dp values scaled by density, so
 * 4 becomes 8 px at density 2.
 */
package unnamed

import android.content.res.TypedArray
import android.graphics.Color
import android.view.Gravity

class AttributeReader(
    val typedArray: TypedArray,
    val density: Float,
) : (StyledView.AttributeHolder) -> Unit {
    override fun invoke(holder: StyledView.AttributeHolder) {
        // Attributes are read by fixed indices 0 to 7, so these must match the order of the
        // styleable array the TypedArray was obtained with.
        with(holder) {
            isVisible = typedArray.getBoolean(
                1, true,
            )

            color = typedArray.getColor(
                3,
                Color.parseColor("#FF1E8CAB"),
            )

            appearance = typedArray.getInt(
                2,
                Gravity.BOTTOM or Gravity.START,
            )

            logoWidth = typedArray.getDimension(
                5,
                92f * density,
            )

            paddingTop = typedArray.getDimension(
                7,
                4 * density,
            )

            paddingLeft = typedArray.getDimension(
                6,
                4 * density,
            )

            paddingRight = typedArray.getDimension(
                4,
                4 * density,
            )

            autoHide = typedArray.getBoolean(
                0, true,
            )
        }
    }
}
