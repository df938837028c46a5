/*
 * A value object that pairs a PrivacyContext with a product-id origin that is always
 * EVENT_OVERRIDE, exposing both through the ComplianceBase getters. equals compares through those
 * getters. hashCode combines the two fields, with a null field counting as 0.
 */
package unnamed;

public final class ComplianceData extends ComplianceBase {
   public final PrivacyContext privacyContext;
   public final ComplianceBase.ProductOrigin productIdOrigin;

   public ComplianceData(PrivacyContext privacyContext) {
      super();
      this.privacyContext = privacyContext;
      this.productIdOrigin = ComplianceBase.ProductOrigin.EVENT_OVERRIDE;
   }

   @Override
   public final PrivacyData getPrivacyContext() {
      return this.privacyContext;
   }

   @Override
   public final ComplianceBase.ProductOrigin getProductIdOrigin() {
      return this.productIdOrigin;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (obj instanceof ComplianceBase) {
         ComplianceBase other = (ComplianceBase)obj;
         PrivacyContext privacyContext = this.privacyContext;
         if (privacyContext == null) {
            if (other.getPrivacyContext() != null) {
               return false;
            }
         } else if (!privacyContext.equals(other.getPrivacyContext())) {
            return false;
         }

         ComplianceBase.ProductOrigin productIdOrigin = this.productIdOrigin;
         if (productIdOrigin == null) {
            if (other.getProductIdOrigin() == null) {
               return true;
            }
         } else if (productIdOrigin.equals(other.getProductIdOrigin())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      PrivacyContext privacyContext = this.privacyContext;
      int hash;
      if (privacyContext == null) {
         hash = 0;
      } else {
         hash = privacyContext.hashCode();
      }

      // The context hash is XORed with 1000003 and then multiplied by it, and the origin's hash is
      // XORed in afterwards. Example: with a null context the first step is 1000003 * 1000003,
      // which wraps to -721379959 in int arithmetic.
      hash = (hash ^ 1000003) * 1000003;
      ComplianceBase.ProductOrigin productIdOrigin = this.productIdOrigin;
      return hash ^ (productIdOrigin != null ? productIdOrigin.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + this.productIdOrigin + "}";
   }
}
