/*
 * Holds the signed-in user's name, fixed at construction and read through getName.
 */
package unnamed;

/**
 * The signed-in user's account.
 */
public final class Account
{
    private final String name;
    
    public Account(final String name) {
        this.name = name;
    }
    
    public String getName() {
        return this.name;
    }
}
