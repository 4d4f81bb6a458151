package app.di3;

import app.api.SessionTokenStore;

public class ConverterModule {

    /**
     * Returns the argument itself, only retyped as app.api.SessionTokenStore.
     */
    protected SessionTokenStore convert(app.local.SessionTokenStore provider) {
        return provider;
    }

}
