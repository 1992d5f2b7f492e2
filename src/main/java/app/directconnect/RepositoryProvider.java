/*
 * Assembles a DirectConnectClient from a JsonXmlConverterFactory and a DatabaseManager, each drawn
 * from its provider only when get runs. The three providers are fixed at construction, and every
 * get call builds a separate client.
 */
package app.directconnect;

import app.directconnect.converter.JsonXmlConverterFactory;
import app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Program Schedule Repository
 */
public final class RepositoryProvider implements Factory<DirectConnectClient> {

    public final Provider<JsonXmlConverterFactory> sourceProvider;

    public final Provider<DatabaseManager> scheduleDaoProvider;

    public final Provider<AppPreferences> settingsProvider;

    public RepositoryProvider(
            Provider<JsonXmlConverterFactory> sourceProvider,
            Provider<DatabaseManager> scheduleDaoProvider,
            Provider<AppPreferences> settingsProvider) {

        this.sourceProvider = sourceProvider;
        this.scheduleDaoProvider = scheduleDaoProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DirectConnectClient get() {
        // Dependencies are resolved here, at get time, not when the provider is constructed, so
        // the converter factory and DatabaseManager a client gets are whatever their providers
        // return at that moment.
        DirectConnectClient schedule = new DirectConnectClient(sourceProvider.get(), scheduleDaoProvider.get());

        // the preferences are fetched but not assigned
        AppPreferences settings = settingsProvider.get();

        return schedule;
    }


}
