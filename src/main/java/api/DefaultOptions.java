/*
 * An options object with no fields for a Play services API. Every DefaultOptions equals every
 * other and all of them share one hash code, so any instance works the same as a map key.
 */
package api;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class DefaultOptions implements Api.ApiOptions.Optional {
  /**
   * Shared single instance.
   */
  public static final DefaultOptions instance = new DefaultOptions();

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DefaultOptions)) {
      return false;
    }
    // Another DefaultOptions is equal only if every Objects.equal(null, null) check holds.
    if (Objects.equal(null, null)) {
      if (Objects.equal(null, null)) {
        if (Objects.equal(null, null)) {
          if (Objects.equal(null, null)) {
            return Objects.equal(null, null);
          }
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // No fields are hashed, so every instance gets the same value.
    return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
  }
}
