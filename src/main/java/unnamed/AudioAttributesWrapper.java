/*
 * Holds a content type and a capture policy and lazily builds one android.media.AudioAttributes
 * from them. The first getAudioAttributes call builds the object and caches it in a mutable field,
 * and later calls return the cached object. Usage is fixed at 1 and flags at 0. On API 29 and
 * above the builder also gets the capture policy and muted haptic channels. On API 32 and above
 * spatialization is turned off. equals and hashCode use only the two ints.
 */
package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

public final class AudioAttributesWrapper {
   public static final AudioAttributesWrapper DEFAULT = new AudioAttributesWrapper(0, 1);
   public final int contentType;
   public final int capturePolicy;
   /**
    * Stays null until the first getAudioAttributes call fills it.
    */
   public AudioAttributes audioAttributes;

   static {
      CollectionUtil.listOf(0, 1, 2, 3, 4);
      MediaUtil.fieldKey(5);
      MediaUtil.fieldKey(6);
   }

   public AudioAttributesWrapper(int contentType, int capturePolicy) {
      super();
      this.contentType = contentType;
      this.capturePolicy = capturePolicy;
   }

   public final AudioAttributes getAudioAttributes() {
      AudioAttributes attributes = this.audioAttributes;
      if (attributes == null) {
         android.media.AudioAttributes.Builder builder = (new android.media.AudioAttributes.Builder()).setContentType(this.contentType).setFlags(0).setUsage(1);
         int sdkInt = Build.VERSION.SDK_INT;
         // The newer builder calls sit in the nested Api29 and Api32 classes and run only once
         // SDK_INT reaches each level. On older versions those settings keep the builder's
         // defaults.
         if (sdkInt >= 29) {
            AudioAttributesWrapper.Api29.setCapturePolicy(builder, this.capturePolicy);
            AudioAttributesWrapper.Api29.muteHaptics(builder);
         }

         if (sdkInt >= 32) {
            AudioAttributesWrapper.Api32.setSpatializationNever(builder);
            AudioAttributesWrapper.Api32.disableContentSpatialization(builder);
         }

         attributes = builder.build();
         this.audioAttributes = attributes;
      }

      return attributes;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null && AudioAttributesWrapper.class == object.getClass()) {
         AudioAttributesWrapper target = (AudioAttributesWrapper) object;
         return this.contentType == target.contentType && this.capturePolicy == target.capturePolicy;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes contentType and capturePolicy with fixed multipliers. Two wrappers that are equal
      // under equals therefore hash the same, while the cached attributes play no part.
      return (((527 + this.contentType) * 961 + 1) * 31 + this.capturePolicy) * 29791 + 1;
   }

   public static final class Api29 {
      public static void setCapturePolicy(android.media.AudioAttributes.Builder builder, int capturePolicy) {
         builder.setAllowedCapturePolicy(capturePolicy);
      }

      public static void muteHaptics(android.media.AudioAttributes.Builder builder) {
         builder.setHapticChannelsMuted(true);
      }
   }

   public static final class Api32 {
      public static void disableContentSpatialization(android.media.AudioAttributes.Builder builder) {
         builder.setIsContentSpatialized(false);
      }

      public static void setSpatializationNever(android.media.AudioAttributes.Builder builder) {
         builder.setSpatializationBehavior(0);
      }
   }
}
