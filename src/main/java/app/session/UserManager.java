/*
 * Builds a UserManager from a SessionConfig's user name, account id and expiry time.
 */
package app.session;

import sessioncore.SessionConfig;

public class UserManager extends SessionConfig {

    public UserManager(String userName, String accountId, long expiryTime) {
        super(userName, accountId, expiryTime);
    }

    public static UserManager copyOf(SessionConfig config) {
        // A null config maps to null, so callers must check the result.
        if (config == null) {
            return null;
        }
        return new UserManager(config.getUserName(), config.getAccountId(), config.getExpiryTime());
    }
}
