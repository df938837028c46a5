/*
 * Immutable settings for a 3D location puck, most given as fixed values with an optional
 * expression string beside them. equals and hashCode cover every constructor property, and
 * toString prints each one. writeToParcel and CREATOR.createFromParcel form a matched pair. Float
 * lists go as a size followed by the elements, the two enums as their names and booleans as 0 or 1
 * Ints. All other fields follow in one fixed order that both sides must keep in step.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.mapbox.maps.plugin.ModelElevationReference
import com.mapbox.maps.plugin.ModelScaleMode

/**
 * Parameters for configuring the 3D puck.
 */
public class LocationPuck3D(
    public val modelUri: String,
    public val position: List<Float>,
    public val modelOpacity: Float,
    public val modelScale: List<Float>,
    public val modelScaleExpression: String?,
    public val modelTranslation: List<Float>,
    public val modelRotation: List<Float>,
    public val modelCastShadows: Boolean,
    public val modelReceiveShadows: Boolean,
    public val modelScaleMode: ModelScaleMode,
    public val modelEmissiveStrength: Float,
    public val modelEmissiveStrengthExpression: String?,
    public val modelOpacityExpression: String?,
    public val modelRotationExpression: String?,
    public val modelColor: Int,
    public val modelColorExpression: String?,
    public val modelColorMixIntensity: Float,
    public val modelColorMixIntensityExpression: String?,
    public val materialOverrides: List<String>,
    public val nodeOverrides: List<String>,
    public val modelElevationReference: ModelElevationReference,
    public val modelColorUseTheme: String,
    public val modelColorUseThemeExpression: String?,
) : LocationPuck() {
    /**
     * No file descriptors or other special objects are written, so the contents flag is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Identity is checked first as a shortcut. Lists then compare element by element, and strings
     * and nullable expressions compare by value, with null equal only to null.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is LocationPuck3D &&
                this.modelUri == other.modelUri &&
                this.position == other.position &&
                this.modelOpacity.compareTo(other.modelOpacity) == 0 &&
                this.modelScale == other.modelScale &&
                this.modelScaleExpression == other.modelScaleExpression &&
                this.modelTranslation == other.modelTranslation &&
                this.modelRotation == other.modelRotation &&
                this.modelCastShadows == other.modelCastShadows &&
                this.modelReceiveShadows == other.modelReceiveShadows &&
                this.modelScaleMode == other.modelScaleMode &&
                this.modelEmissiveStrength.compareTo(other.modelEmissiveStrength) == 0 &&
                this.modelEmissiveStrengthExpression == other.modelEmissiveStrengthExpression &&
                this.modelOpacityExpression == other.modelOpacityExpression &&
                this.modelRotationExpression == other.modelRotationExpression &&
                this.modelColor == other.modelColor &&
                this.modelColorExpression == other.modelColorExpression &&
                this.modelColorMixIntensity.compareTo(other.modelColorMixIntensity) == 0 &&
                this.modelColorMixIntensityExpression == other.modelColorMixIntensityExpression &&
                this.materialOverrides == other.materialOverrides &&
                this.nodeOverrides == other.nodeOverrides &&
                this.modelElevationReference == other.modelElevationReference &&
                this.modelColorUseTheme == other.modelColorUseTheme &&
                this.modelColorUseThemeExpression == other.modelColorUseThemeExpression
        }
    }

    /**
     * Folds the same fields that equals compares, in the same order, with multiplier 31. Nullable
     * strings add 0 when null, and booleans add 1 or 0; e.g. cast true then receive false turns r
     * into 31*(31*r+1).
     */
    override fun hashCode(): Int {
        var result = modelUri.hashCode()
        result = 31 * result + position.hashCode()
        // Float.hashCode follows the float's bit pattern, so it is consistent with the
        // compareTo-based equality above.
        result = 31 * result + modelOpacity.hashCode()
        result = 31 * result + modelScale.hashCode()
        result = 31 * result + (modelScaleExpression?.hashCode() ?: 0)
        result = 31 * result + modelTranslation.hashCode()
        result = 31 * result + modelRotation.hashCode()
        result = 31 * result + (if (modelCastShadows) 1 else 0)
        result = 31 * result + (if (modelReceiveShadows) 1 else 0)
        result = 31 * result + modelScaleMode.hashCode()
        result = 31 * result + modelEmissiveStrength.hashCode()
        result = 31 * result + (modelEmissiveStrengthExpression?.hashCode() ?: 0)
        result = 31 * result + (modelOpacityExpression?.hashCode() ?: 0)
        result = 31 * result + (modelRotationExpression?.hashCode() ?: 0)
        result = 31 * result + modelColor.hashCode()
        result = 31 * result + (modelColorExpression?.hashCode() ?: 0)
        result = 31 * result + modelColorMixIntensity.hashCode()
        result = 31 * result + (modelColorMixIntensityExpression?.hashCode() ?: 0)
        result = 31 * result + materialOverrides.hashCode()
        result = 31 * result + nodeOverrides.hashCode()
        result = 31 * result + modelElevationReference.hashCode()
        result = 31 * result + modelColorUseTheme.hashCode()
        result = 31 * result + (modelColorUseThemeExpression?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocationPuck3D(modelUri=$modelUri, position=$position, modelOpacity=$modelOpacity, modelScale=$modelScale, modelScaleExpression=$modelScaleExpression, modelTranslation=$modelTranslation, modelRotation=$modelRotation, modelCastShadows=$modelCastShadows, modelReceiveShadows=$modelReceiveShadows, modelScaleMode=$modelScaleMode, modelEmissiveStrength=$modelEmissiveStrength, modelEmissiveStrengthExpression=$modelEmissiveStrengthExpression, modelOpacityExpression=$modelOpacityExpression, modelRotationExpression=$modelRotationExpression, modelColor=$modelColor, modelColorExpression=$modelColorExpression, modelColorMixIntensity=$modelColorMixIntensity, modelColorMixIntensityExpression=$modelColorMixIntensityExpression, materialOverrides=$materialOverrides, nodeOverrides=$nodeOverrides, modelElevationReference=$modelElevationReference, modelColorUseTheme=$modelColorUseTheme, modelColorUseThemeExpression=$modelColorUseThemeExpression)"
    }

    /**
     * The order of writes here is the wire format. createFromParcel reads in exactly this
     * sequence, so a field added or moved on one side must be mirrored on the other.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(this.modelUri)
        // Each float list is written as its size followed by the elements, e.g. [1f, 2f, 3f]
        // becomes 3, 1.0, 2.0, 3.0.
        parcel.writeInt(this.position.size)
        for (value in this.position) {
            parcel.writeFloat(value)
        }

        parcel.writeFloat(this.modelOpacity)
        parcel.writeInt(this.modelScale.size)
        for (value in this.modelScale) {
            parcel.writeFloat(value)
        }

        // Nullable strings go straight through writeString, and readString gives null back for
        // them on the reading side.
        parcel.writeString(this.modelScaleExpression)
        parcel.writeInt(this.modelTranslation.size)
        for (value in this.modelTranslation) {
            parcel.writeFloat(value)
        }

        parcel.writeInt(this.modelRotation.size)
        for (value in this.modelRotation) {
            parcel.writeFloat(value)
        }

        // Booleans are stored as Int 1 or 0.
        parcel.writeInt(if (this.modelCastShadows) 1 else 0)
        parcel.writeInt(if (this.modelReceiveShadows) 1 else 0)
        // Enums are written by name and restored with valueOf, so these strings must equal the
        // constant names. The when has no else branch, so a new ModelScaleMode constant stops this
        // from compiling until a case is added.
        val scaleModeName: String = when (this.modelScaleMode) {
            ModelScaleMode.MAP -> "MAP"
            ModelScaleMode.VIEWPORT -> "VIEWPORT"
        }

        parcel.writeString(scaleModeName)
        parcel.writeFloat(this.modelEmissiveStrength)
        parcel.writeString(this.modelEmissiveStrengthExpression)
        parcel.writeString(this.modelOpacityExpression)
        parcel.writeString(this.modelRotationExpression)
        parcel.writeInt(this.modelColor)
        parcel.writeString(this.modelColorExpression)
        parcel.writeFloat(this.modelColorMixIntensity)
        parcel.writeString(this.modelColorMixIntensityExpression)
        // String lists use the Parcel's own list format, paired with createStringArrayList when
        // reading.
        parcel.writeStringList(this.materialOverrides)
        parcel.writeStringList(this.nodeOverrides)
        val elevationReferenceName: String = when (this.modelElevationReference) {
            ModelElevationReference.SEA -> "SEA"
            ModelElevationReference.GROUND -> "GROUND"
        }

        parcel.writeString(elevationReferenceName)
        // modelColorUseTheme is non-null and is read back with a non-null assertion, while the
        // expression written after it may be null.
        parcel.writeString(this.modelColorUseTheme)
        parcel.writeString(this.modelColorUseThemeExpression)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<LocationPuck3D> = object : Parcelable.Creator<LocationPuck3D> {
            override fun createFromParcel(parcel: Parcel): LocationPuck3D {
                // The non-null assertion throws if the string read here is null.
                val modelUri: String = parcel.readString()!!

                // The size is read first and used as both the ArrayList capacity and the loop
                // count; a size of 0 gives an empty list.
                val positionSize = parcel.readInt()
                val position = ArrayList<Float>(positionSize)
                repeat(positionSize) {
                    position.add(parcel.readFloat())
                }

                val modelOpacity = parcel.readFloat()

                val modelScaleSize = parcel.readInt()
                val modelScale = ArrayList<Float>(modelScaleSize)
                repeat(modelScaleSize) {
                    modelScale.add(parcel.readFloat())
                }

                val modelScaleExpression = parcel.readString()

                val modelTranslationSize = parcel.readInt()
                val modelTranslation = ArrayList<Float>(modelTranslationSize)
                repeat(modelTranslationSize) {
                    modelTranslation.add(parcel.readFloat())
                }

                val modelRotationSize = parcel.readInt()
                val modelRotation = ArrayList<Float>(modelRotationSize)
                repeat(modelRotationSize) {
                    modelRotation.add(parcel.readFloat())
                }

                // Any nonzero Int counts as true, which covers the 1 written for true.
                val modelCastShadows = parcel.readInt() != 0
                val modelReceiveShadows = parcel.readInt() != 0
                // valueOf throws IllegalArgumentException if the name matches no constant.
                val modelScaleMode = ModelScaleMode.valueOf(parcel.readString()!!)

                val modelEmissiveStrength = parcel.readFloat()
                val modelEmissiveStrengthExpression = parcel.readString()
                val modelOpacityExpression = parcel.readString()
                val modelRotationExpression = parcel.readString()
                val modelColor = parcel.readInt()
                val modelColorExpression = parcel.readString()
                val modelColorMixIntensity = parcel.readFloat()
                val modelColorMixIntensityExpression = parcel.readString()
                // Reads back the lists written by writeStringList; the non-null assertion throws
                // if a null list is read.
                val materialOverrides = parcel.createStringArrayList()!!
                val nodeOverrides = parcel.createStringArrayList()!!
                val modelElevationReference = ModelElevationReference.valueOf(parcel.readString()!!)
                val modelColorUseTheme = parcel.readString()!!
                val modelColorUseThemeExpression = parcel.readString()

                // Arguments are positional, so their order must match the constructor's
                // parameters. Several neighbours share a type, so swapping two Floats or two
                // nullable Strings would still compile.
                return LocationPuck3D(
                    modelUri, position, modelOpacity, modelScale, modelScaleExpression, modelTranslation,
                    modelRotation, modelCastShadows, modelReceiveShadows, modelScaleMode, modelEmissiveStrength,
                    modelEmissiveStrengthExpression, modelOpacityExpression, modelRotationExpression, modelColor,
                    modelColorExpression, modelColorMixIntensity, modelColorMixIntensityExpression,
                    materialOverrides, nodeOverrides, modelElevationReference, modelColorUseTheme,
                    modelColorUseThemeExpression
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed arrays.
            override fun newArray(size: Int): Array<LocationPuck3D?> {
                return arrayOfNulls(size)
            }
        }
    }
}
