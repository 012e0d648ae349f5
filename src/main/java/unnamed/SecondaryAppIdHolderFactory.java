package unnamed;

/**
 * TaskRunner's secondary holder slot: like the primary one, it creates nothing.
 */
public class SecondaryAppIdHolderFactory extends PrimaryAppIdHolderFactory {
}
