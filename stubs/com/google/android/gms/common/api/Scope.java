// Stand-in for Google Play services' Scope.
package com.google.android.gms.common.api;

public final class Scope {
  public final String uri;

  public Scope(String uri) {
    // Empty uri accepted, unlike Play services.
    this.uri = uri;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Scope && ((Scope) other).uri.equals(uri);
  }

  @Override
  public int hashCode() {
    return uri.hashCode();
  }
}
