/*
 * Defines the sign-in ApiKind in a static initializer that also builds profile and email Scope
 * objects.
 */
package api;

import com.google.android.gms.common.api.Scope;

/**
 * Holds api, which is created once when the class loads.
 */
public abstract class SignInApi {
  public static final ApiKind api;

  static {
    api = new ApiKind(2);
    new Scope("profile");
    new Scope("email");
  }
}
