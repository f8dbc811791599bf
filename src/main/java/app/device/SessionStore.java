package app.device;

/**
 * The signed-in user's stored (encrypted) credentials and server, kept for the session by the
 * login screen in TechnicianUtils.sessionStore.
 */
public class SessionStore {

    private final String userName;
    private final String password;
    private final int prefixIndex;

    /**
     * The values are stored as given; prefixIndex is the server id that ServerUrlProvider looks
     * up.
     */
    public SessionStore(String userName, String password, int prefixIndex) {
        this.userName = userName;
        this.password = password;
        this.prefixIndex = prefixIndex;
    }
}
