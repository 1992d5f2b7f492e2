/*
 * Returns a new MediaSettingViewModel on every get call, built around the MaterialPictureStore
 * that the provider yields.
 */
package app.inject.services.playback;

import app.data.picture.MaterialPictureStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackFactory implements Factory {
  public final Provider<MaterialPictureStore> sourceProvider;

  public PlaybackFactory(Provider<MaterialPictureStore> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // The store is resolved per call, not when the factory is constructed.
    return new MediaSettingViewModel(sourceProvider.get());
  }
}
