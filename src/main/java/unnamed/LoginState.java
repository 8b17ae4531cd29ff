/*
 * Singleton login flag, set by login replies and cleared on logout or disconnect.
 */
package unnamed;

public final class LoginState {
    private static LoginState instance = new LoginState();
    public boolean loggedIn;

    public static LoginState getInstance() {
        return instance;
    }
}
