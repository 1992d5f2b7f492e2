/*
 * Builds a PictureProgramSettingViewModel on each get call from the Application and a
 * MaterialPictureStore, both taken from providers stored at construction.
 */
package app.inject.services.playback;

import android.app.Application;

import app.data.picture.MaterialPictureStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackServiceFactory implements
    Factory {
  public final Provider<Application> applicationProvider;

  public final Provider<MaterialPictureStore> repositoryProvider;

  public PlaybackServiceFactory(Provider<Application> applicationProvider,
      Provider<MaterialPictureStore> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // The Application is passed first and the store second, and both providers are asked anew on
    // every call.
    return new PictureProgramSettingViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
