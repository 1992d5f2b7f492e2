/*
 * Builds an HcpClient in two steps: the JSON converter factory goes into the constructor, then the
 * preferences are written to the client's settingConfig field. Each get call makes a new client.
 */
package app.hcp.client;

import app.net.json.JsonConverterFactory;
import app.prefs.AppPreferences;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientConfigProvider implements Factory<HcpClient> {
    public final Provider<JsonConverterFactory> codecProvider;

    public final Provider<AppPreferences> settingsProvider;

    public ClientConfigProvider(
            Provider<JsonConverterFactory> codecProvider,
            Provider<AppPreferences> settingsProvider) {
        this.codecProvider = codecProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public HcpClient get() {
        JsonConverterFactory converter = codecProvider.get();
        HcpClient client = new HcpClient(converter);

        // assign dependencies
        client.settingConfig = settingsProvider.get();

        return client;
    }
}
