package app.inject.services.playback;

import android.app.Application;

import app.data.picture.MaterialPictureStore;
import k1.c.c;
import util.supplier.a;

public final class PlaybackServiceFactory implements
    c {
  public final a<Application> applicationProvider;

  public final a<MaterialPictureStore> repositoryProvider;

  public PlaybackServiceFactory(a<Application> applicationProvider,
      a<MaterialPictureStore> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    // Application first, then the picture store; arguments bind by position, so keep this order. A
    // new instance per call.
    return new PictureProgramSettingViewModel(applicationProvider.get(), repositoryProvider.get());
  }
}
