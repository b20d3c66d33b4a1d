package app.ludo.callbacks;

/**
 * Each override returns this class type, so chained calls can stay on AppRequestOptions.
 */
public final class AppRequestOptions extends c3.f_2 {

    @Override
    public final AppRequestOptions a(c3.a_2<?> other) {
        // The cast only holds if super.a returns this same instance or another AppRequestOptions.
        return (AppRequestOptions) super.a(other);
    }

    @Override
    public final c3.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final c3.a_2 c_4() {
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public final Object clone() {
        // Delegates to c_4(), the same path as the c_4() override.
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public final c3.a_2 d(Class resourceClass) {
        return (AppRequestOptions) super.d(resourceClass);
    }

    @Override
    public final c3.a_2 e(m2.l_2 transformation) {
        return (AppRequestOptions) super.e(transformation);
    }

    @Override
    public final c3.a_2 f(t2.j_2 strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    /**
     * Sets M directly and returns this; unlike the other overrides, it never calls the superclass.
     */
    @Override
    public final c3.a_2 h() {
        M = true;
        return this;
    }

    @Override
    public final c3.a_2 i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public final c3.a_2 j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public final c3.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final c3.a_2 m(int width, int height) {
        return (AppRequestOptions) super.m(width, height);
    }

    @Override
    public final c3.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final c3.a_2 p(j2.g_2 option, Object value) {
        return (AppRequestOptions) super.p(option, value);
    }

    @Override
    public final c3.a_2 q(j2.f_2 key) {
        return (AppRequestOptions) super.q(key);
    }

    @Override
    public final c3.a_2 r() {
        return (AppRequestOptions) super.r();
    }

    @Override
    public final c3.a_2 u() {
        return (AppRequestOptions) super.u();
    }

}
