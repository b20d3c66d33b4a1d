/*
 * Rebuilds a SignInResolution from a parcel by reading tagged fields until the end offset taken
 * from g6.b_2.q. A missing field keeps its default, type 0 or a null previous resolution, and
 * unknown field numbers are skipped.
 */
package games.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResolutionCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = g6.b_2.q(parcel);
        int signInType = 0;
        ResolutionResult previousResolution = null;
        // Field 1 holds the sign-in type, field 2 the previous resolution; anything else is skipped.
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Narrowing to char keeps only the low 16 bits of the header int; for example, a
            // header whose low 16 bits equal 2 selects the previous-resolution branch.
            char c = (char) i;
            if (c == 1) {
                signInType = g6.b_2.l(parcel, i);
            } else if (c != 2) {
                g6.b_2.p(parcel, i);
            } else {
                previousResolution = g6.b_2.c(parcel, i, ResolutionResult.CREATOR);
            }
        }
        // Runs once after the loop with the same end offset, before the result is built.
        g6.b_2.i(parcel, end);
        return new SignInResolution(signInType, previousResolution);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignInResolution[i];
    }
}
