package d6;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A write whose success needs nothing more.
 */
public final class a_2 implements OnSuccessListener<Object> {
    @Override
    public final void onSuccess(Object result) {
    }
}
