package unnamed;

/**
 * TaskRunner's tertiary holder slot: like the primary one, it creates nothing.
 */
public class TertiaryAppIdHolderFactory extends PrimaryAppIdHolderFactory {
}
