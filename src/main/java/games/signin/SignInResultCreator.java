/*
 * Rebuilds a SignInResult from a parcel, reading a Bundle from field 1 and an IBinder from field 2
 * until the end offset. Either value stays null if its field is absent, and other field numbers
 * are skipped.
 */
package games.signin;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = g6.b_2.q(parcel);
        Bundle bundle = null;
        IBinder binder = null;
        // Field 1 holds the bundle, field 2 the binder; anything else is skipped.
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Narrowing to char keeps the low 16 bits of the header, which hold the field number
            // used by the branches below.
            char c = (char) i;
            if (c == 1) {
                bundle = g6.b_2.a(parcel, i);
            } else if (c != 2) {
                g6.b_2.p(parcel, i);
            } else {
                binder = g6.b_2.k(parcel, i);
            }
        }
        // Runs once after the loop with the same end offset, before the SignInResult is
        // constructed.
        g6.b_2.i(parcel, end);
        return new SignInResult(bundle, binder);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignInResult[i];
    }
}
