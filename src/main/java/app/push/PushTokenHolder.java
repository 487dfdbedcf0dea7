/*
 * Holds one process-wide push token in an instance created lazily under a lock on the class; the
 * token itself has plain, unsynchronised get and set access.
 */
package app.push;

public class PushTokenHolder {
    public static PushTokenHolder instance;
    public String token;

    public static PushTokenHolder getInstance() {
        if (instance == null) {
            synchronized (PushTokenHolder.class) {
                if (instance == null) {
                    instance = new PushTokenHolder();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
