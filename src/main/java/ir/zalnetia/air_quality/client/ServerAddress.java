package ir.zalnetia.air_quality.client;

/**
 * Where requests to the app's server go. The Java system property air_quality.server, a base
 * address ending in "/", replaces every fixed server address when it is set.
 */
public final class ServerAddress {

    /**
     * Returns the air_quality.server property when set, else the given address unchanged.
     */
    public static String of(String address) {
        String server = System.getProperty("air_quality.server");
        if (server != null) {
            // The whole address is replaced, not only its host, so any path in the given address
            // is dropped.
            return server;
        }

        return address;
    }
}
