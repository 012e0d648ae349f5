package unnamed;

/**
 * Marker handed to AccountManager's public constructor by AccountManagerHolder.
 */
public class AccountManagerToken {
}
