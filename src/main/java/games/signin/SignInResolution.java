/*
 * Parcelable value that describes a sign-in step as an integer type plus the result of the
 * previous resolution, which may be null. equals, hashCode and toString all use these two fields.
 * writeToParcel writes them as fields 1 and 2, and SignInResolutionCreator reads them back from
 * those numbers.
 */
package games.signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class SignInResolution extends g6.a_2 {

    public static final Parcelable.Creator<SignInResolution> CREATOR = new SignInResolutionCreator();
    public final ResolutionResult previousResolution;
    public final int signInType;

    public SignInResolution(int signInType, ResolutionResult previousResolution) {
        this.signInType = signInType;
        this.previousResolution = previousResolution;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInResolution)) {
            return false;
        }
        SignInResolution signInResolution = (SignInResolution) obj;
        return this.signInType == signInResolution.signInType && f6.m_2.a(this.previousResolution, signInResolution.previousResolution);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal resolutions at equal
        // hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.signInType), this.previousResolution});
    }

    @Override
    public final String toString() {
        f6.m_2.a_2 helper = new f6.m_2.a_2(this);
        helper.a(Integer.valueOf(this.signInType), "signInType");
        // The label printed by toString is previousStepResolutionResult, not the field name.
        helper.a(this.previousResolution, "previousStepResolutionResult");
        return helper.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = b5.t_2.F(parcel, 20293);
        // Field numbers 1 and 2 must match the cases in SignInResolutionCreator.createFromParcel,
        // or a round trip drops the value.
        b5.t_2.v(parcel, 1, this.signInType);
        b5.t_2.y(parcel, 2, this.previousResolution, i);
        // headerStart from the opening call is passed back here, so the two calls must stay paired
        // around the field writes.
        b5.t_2.M(parcel, headerStart);
    }
}
