package app.ludo.callbacks;

import java.util.Random;

public final class AdRequestFactory {
    // The instance is created and discarded.
    static {
        new Random();
    }

    /**
     * Builds a request with no options set; each call returns a new instance.
     */
    public static b5.f_2 buildAdRequest(){
        b5.f_2.a_2 adRequestBuilder = new b5.f_2.a_2();
        return new b5.f_2(adRequestBuilder);
    }
}
