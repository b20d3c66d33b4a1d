// Stand-in for Google Play services' Status: y = success, A = internal error; G0 = isSuccess.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
  public static final Status y = new Status(0);
  public static final Status A = new Status(8);

  public final int code;

  public Status(int code) {
    this.code = code;
  }

  public boolean G0() {
    return code <= 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Parcels only the code; Play services' Status also carries a message and resolution.
    out.writeInt(code);
  }

  public static final Creator<Status> CREATOR = new Creator<Status>() {
    @Override
    public Status createFromParcel(Parcel in) {
      return new Status(in.readInt());
    }

    @Override
    public Status[] newArray(int size) {
      return new Status[size];
    }
  };
}
