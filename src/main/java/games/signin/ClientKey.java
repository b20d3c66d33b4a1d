/*
 * Identifies a client by an integer type and a package name, with value equality so that two keys
 * built from the same pair compare as equal and hash alike.
 */
package games.signin;

import java.util.Arrays;

public final class ClientKey implements c6.a_2.c_2 {
    public final int clientType;
    public final String packageName;

    public ClientKey(int i, String str) {
        this.clientType = i;
        this.packageName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientKey)) {
            return false;
        }
        ClientKey clientKey = (ClientKey) obj;
        return this.clientType == clientKey.clientType && f6.m_2.a(this.packageName, clientKey.packageName);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys get equal hashes;
        // Arrays.hashCode also accepts a null package name.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.clientType), this.packageName});
    }
}
