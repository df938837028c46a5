/*
 * An immutable value object holding age-range, change-approval and install-ID fields, each of
 * which may be null. The constructor sets every field and the getters return them unchanged. Its
 * equals and hashCode compare and mix all six fields in a fixed order.
 */
package unnamed;

import java.util.Date;

public final class AgeSignalsResult extends BaseAgeSignalsResult {

    public final Integer ageRangeSource;

    public final Integer ageLower;

    public final Integer ageUpper;

    public final Date significantChangeApprovalDate;

    public final Integer significantChangeStatus;

    public final String installId;

    public AgeSignalsResult(Integer ageRangeSource, Integer ageLower, Integer ageUpper, Date significantChangeApprovalDate, Integer significantChangeStatus, String installId) {
        this.ageRangeSource = ageRangeSource;
        this.ageLower = ageLower;
        this.ageUpper = ageUpper;
        this.significantChangeApprovalDate = significantChangeApprovalDate;
        this.significantChangeStatus = significantChangeStatus;
        this.installId = installId;
    }

    @Override
    public final Integer getAgeLower() {
        return this.ageLower;
    }

    @Override
    public final Integer getAgeRangeSource() {
        return this.ageRangeSource;
    }

    @Override
    public final Integer getAgeUpper() {
        return this.ageUpper;
    }

    @Override
    public final String getInstallId() {
        return this.installId;
    }

    @Override
    public final Date getSignificantChangeApprovalDate() {
        return this.significantChangeApprovalDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any BaseAgeSignalsResult is accepted and read through its getters, so an instance of
        // another subclass with the same six values counts as equal. Fields are compared in
        // declaration order, and the first mismatch falls through to false.
        if (obj instanceof BaseAgeSignalsResult) {
            BaseAgeSignalsResult other = (BaseAgeSignalsResult) obj;
            Integer num = this.ageRangeSource;
            // A null field matches only a null value on the other object; otherwise the comparison
            // uses the field's own equals.
            if (num != null ? num.equals(other.getAgeRangeSource()) : other.getAgeRangeSource() == null) {
                Integer num2 = this.ageLower;
                if (num2 != null ? num2.equals(other.getAgeLower()) : other.getAgeLower() == null) {
                    Integer num3 = this.ageUpper;
                    if (num3 != null ? num3.equals(other.getAgeUpper()) : other.getAgeUpper() == null) {
                        Date date = this.significantChangeApprovalDate;
                        if (date != null ? date.equals(other.getSignificantChangeApprovalDate()) : other.getSignificantChangeApprovalDate() == null) {
                            Integer num4 = this.significantChangeStatus;
                            if (num4 != null ? num4.equals(other.getSignificantChangeStatus()) : other.getSignificantChangeStatus() == null) {
                                String str = this.installId;
                                if (str == null) {
                                    if (other.getInstallId() == null) {
                                        return true;
                                    }
                                } else if (str.equals(other.getInstallId())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final Integer getSignificantChangeStatus() {
        return this.significantChangeStatus;
    }

    @Override
    public final int hashCode() {
        Integer num = this.ageRangeSource;
        // Each field's hash (0 when null) is XORed into the running value, which is then
        // multiplied by 1000003 with int overflow wrapping. The first field is also XORed with
        // 1000003 before its multiply.
        int iHashCode = ((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003;
        Integer num2 = this.ageLower;
        int iHashCode2 = (iHashCode ^ (num2 == null ? 0 : num2.hashCode())) * 1000003;
        Integer num3 = this.ageUpper;
        int iHashCode3 = (iHashCode2 ^ (num3 == null ? 0 : num3.hashCode())) * 1000003;
        Date date = this.significantChangeApprovalDate;
        int iHashCode4 = (iHashCode3 ^ (date == null ? 0 : date.hashCode())) * 1000003;
        Integer num4 = this.significantChangeStatus;
        int iHashCode5 = (iHashCode4 ^ (num4 == null ? 0 : num4.hashCode())) * 1000003;
        String str = this.installId;
        // The last field is XORed in without a final multiply. This uses the same fields as
        // equals, so equal objects hash alike.
        return iHashCode5 ^ (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null date as "null", matching how the boxed fields print through
        // string concatenation.
        return "AgeSignalsResult{ageRangeSource=" + this.ageRangeSource + ", ageLower=" + this.ageLower + ", ageUpper=" + this.ageUpper + ", significantChangeApprovalDate=" + String.valueOf(this.significantChangeApprovalDate) + ", significantChangeStatus=" + this.significantChangeStatus + ", installId=" + this.installId + "}";
    }
}
