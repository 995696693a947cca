package unnamed;

/**
 * The program's one session. The caller sets account when its user signs in.
 */
public final class Session
{
    private static Session instance = null;
    public Account account;
    
    public static Session getInstance() {
        if (Session.instance == null) {
            Session.instance = new Session();
        }
        return Session.instance;
    }
}
