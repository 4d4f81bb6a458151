/*
 * Hands the given SessionManager back unchanged, typed as a SessionTokenStore, with no wrapping.
 */
package app.di3;

import app.api.SessionTokenStore;
import app.data.local.SessionManager;

public class ConverterModule {

    protected SessionTokenStore convert(SessionManager provider) {
        return provider;
    }

}
