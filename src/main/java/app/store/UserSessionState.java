package app.store;

import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.useraccount.UserAccountEntity;

public interface UserSessionState {
    String getToken();

    String getRefreshToken();

    BaladException getError();

    int getRetryCount();

    UserAccountEntity getUserAccount();

    /**
     * This returns a boxed Boolean, and unboxing a null result throws NullPointerException.
     */
    Boolean isLoggedIn();

    Boolean isPremium();

    int getStatusCode();

    /**
     * True while a login or code request is in flight, so leaving the app asks first.
     */
    boolean isExitConfirmRequired();
}
