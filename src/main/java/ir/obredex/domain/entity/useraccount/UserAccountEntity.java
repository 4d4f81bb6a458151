/*
 * Models an account as a profile plus a logged-in flag; the constructor is private, so the two
 * static factories are the only way to build one.
 */
package ir.obredex.domain.entity.useraccount;

public class UserAccountEntity {

    private ProfileEntity profile;
    private boolean isUserLoggedIn;

    private UserAccountEntity(ProfileEntity profile, boolean isUserLoggedIn) {
        this.profile = profile;
        this.isUserLoggedIn = isUserLoggedIn;
    }

    public static UserAccountEntity createLoggedInUserAccountDetails(ProfileEntity profile) {
        return new UserAccountEntity(profile, true);
    }

    public static UserAccountEntity createLoggedOutUserAccountDetails() {
        return new UserAccountEntity(null, false);
    }

    /**
     * Logged-out accounts are built with a null profile, so this returns null whenever
     * isUserLoggedIn is false.
     */
    public ProfileEntity getProfile() {
        return profile;
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }
}
