/*
 * An immutable value for SdkBridge.init, which copies a non-null url into all three SdkSettings
 * addresses.
 */
package unnamed;

/**
 * The address of the platform server the engine is configured with; null keeps the SDK's own.
 */
public class ServiceConfig {
    private final String serverUrl;

    public ServiceConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
