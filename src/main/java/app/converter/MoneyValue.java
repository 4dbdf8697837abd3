/*
 * Holds an amount paired with a text label and gives it value semantics, where equality and
 * hashing accept amounts that differ only in scale but need exactly matching labels.
 */
package app.converter;

import android.icu.math.BigDecimal;

public final class MoneyValue {

  public String label;
  public BigDecimal amount;

  @Override
  public final String toString() {
    // Prints the amount directly followed by the label with no separator, for example 5 and "kg"
    // give "5kg".
    return amount + label;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    Class<?> otherClass = o.getClass();
    // Needs the exact same class rather than instanceof.
    if (MoneyValue.class != otherClass) {
      return false;
    }
    MoneyValue that = (MoneyValue) o;
    String ownLabel = this.label;
    if (ownLabel == null) {
      if (that.label != null) {
        return false;
      }
    } else if (!ownLabel.equals(that.label)) {
      return false;
    }
    //noinspection RedundantIfStatement
    if (this.amount.compareTo(that.amount) != 0) {
      // compareTo ignores scale, so 1.0 and 1.00 count as equal; this.amount must not be null.
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((label == null) ? 0 : label.hashCode());
    // Hashes the value without trailing zeros, so amounts that compare equal hash alike. A null
    // amount throws here.
    result = prime * result + amount.toBigDecimal().stripTrailingZeros().hashCode();
    return result;
  }
}
