/*
 * Builds the permission-request Intent from an array of permission names and converts the answer
 * into a map from permission to a granted flag. getSynchronousResult runs before any launch: an
 * empty array returns k_2.t at once. If every permission passes the d0.a_2.a check, it returns a
 * map of all-true entries. Otherwise it returns null, so the Intent from createIntent is used.
 * parseResult then zips the returned names with their grant codes.
 */
package app.activity.contracts;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.d_2;
import nc.k_2;
import nc.n_2;

public final class RequestPermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {

    @Override
    public final Intent createIntent(ComponentActivity context, Object value) {
        String[] input = (String[]) value;
        tc.e_2.e(context, "context");
        tc.e_2.e(input, "input");
        // The same array goes out under EXTRA_PERMISSIONS, and parseResult reads it back from the
        // result Intent under that key.
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        tc.e_2.d(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public final ResultValue getSynchronousResult(ComponentActivity context, Object value) {
        String[] input = (String[]) value;
        tc.e_2.e(context, "context");
        tc.e_2.e(input, "input");
        // An empty request has nothing to check, so it returns k_2.t without touching the
        // map-building path below.
        if (input.length == 0) {
            return new ResultValue<>(k_2.t);
        } else {
            boolean allGranted = true;
            String[] permissions = input;
            int count = input.length;

            for(int index = 0; index < count; ++index) {
                String permission = permissions[index];
                // A single nonzero answer is enough to stop scanning, since one failing permission
                // already rules out the shortcut result.
                if (d0.a_2.a(context, permission) != 0) {
                    allGranted = false;
                    break;
                }
            }
            // All checks returned 0, so every requested permission is put into an
            // insertion-ordered map as true. Duplicate names collapse into one key.
            if (allGranted) {
                permissions = input;
                count = input.length;
                int expectedCapacity = d6.a_2.g(count);
                // The capacity derived from the count is floored at 16, so even a one-permission
                // request gets a table of size 16.
                int capacity = expectedCapacity < 16 ? 16 : expectedCapacity;
                Map map = new LinkedHashMap<>(capacity);
                int start = 0;

                for(int index = start; index < count; ++index) {
                    Object key = permissions[index];
                    map.put(key, true);
                }

                return new ResultValue<>(map);
            } else {
                return null;
            }
        }
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Any result code other than -1 (Activity.RESULT_OK), or a missing Intent, yields k_2.t
        // rather than a partial map.
        if (resultCode != -1) {
            return k_2.t;
        } else if (intent == null) {
            return k_2.t;
        } else {
            String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // Both arrays must be present. If either extra is absent, the result is k_2.t, just as
            // for a cancelled request.
            if (grantResults != null && permissions != null) {
                ArrayList resultList = new ArrayList(grantResults.length);
                int[] results = grantResults;
                int count = grantResults.length;

                // Each grant code becomes a Boolean: 0 (PackageManager.PERMISSION_GRANTED) maps to
                // true and anything else to false. For example, [0, -1] becomes [true, false].
                for(int index = 0; index < count; ++index) {
                    int grantResult = results[index];
                    resultList.add(grantResult == 0);
                }

                // Null entries in the returned name array are dropped before pairing, so pairing
                // runs over the filtered list.
                ArrayList nonNullPermissions = new ArrayList();
                for (String permission : permissions) {
                    if (permission != null) {
                        nonNullPermissions.add(permission);
                    }
                }
                Iterator first = nonNullPermissions.iterator();

                Iterator second = resultList.iterator();
                // The list is sized to the shorter of the two lists, because the loop below stops
                // as soon as either list runs out.
                ArrayList arrayList = new ArrayList(Math.min(d_2.k(nonNullPermissions), d_2.k(resultList)));

                // Pair each permission with its grant result
                while(first.hasNext() && second.hasNext()) {
                    Object permission = first.next();
                    Object granted = second.next();
                    arrayList.add(new mc.e_2(permission, granted));
                }

                // The positional pairs are handed to n_2.E to build the returned value.
                return n_2.E(arrayList);
            } else {
                return k_2.t;
            }
        }
    }

}
