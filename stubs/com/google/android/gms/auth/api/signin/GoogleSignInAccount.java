// Stand-in for Google Sign-In's GoogleSignInAccount: u = id, v = id token.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
  public final String u;
  public final String v;

  public GoogleSignInAccount(String id, String idToken) {
    this.u = id;
    this.v = idToken;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Unlike Google Sign-In's account, this one parcels only its id and id token.
    out.writeString(u);
    out.writeString(v);
  }

  public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
    @Override
    public GoogleSignInAccount createFromParcel(Parcel in) {
      return new GoogleSignInAccount(in.readString(), in.readString());
    }

    @Override
    public GoogleSignInAccount[] newArray(int size) {
      return new GoogleSignInAccount[size];
    }
  };
}
