package unnamed;

/**
 * Marker handed to SdkCore2's public constructor by SdkCore2Holder.
 */
public class SdkCoreAccess {
}
