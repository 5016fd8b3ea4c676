package ms.bz.bd.c.Pgl;

import java.util.Map;

public class n0 {

    // What the host hands in to receive the module's events and to sign its requests.
    public interface pgla {
        void f(String eventName);

        Map<String, String> u(String encryptedDeviceId, byte[] bodyBytes);

        void u(String encryptedId);
    }
}
