package unnamed;

/**
 * Marker handed to SdkCore's public constructor by SdkCoreHolder.
 */
public class SdkCoreAccessor {
}
