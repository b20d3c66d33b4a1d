/*
 * Rejects every value by throwing bb.b_2 with a message naming the value's canonical class, and a
 * null value fails earlier.
 */
package codec;

public final class UnknownTypeEncoder implements bb.d_2 {
    @Override
    public final void a(Object value, Object target) {
        bb.e_2 encoderContext = (bb.e_2) target;
        StringBuilder message = android.support.v4.media.d_2.b("Couldn't find encoder for type ");
        message.append(value.getClass().getCanonicalName());
        throw new bb.b_2(message.toString());
    }
}
