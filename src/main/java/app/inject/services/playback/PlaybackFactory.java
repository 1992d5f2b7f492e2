package app.inject.services.playback;

import app.data.picture.MaterialPictureStore;
import k1.c.c;
import util.supplier.a;

public final class PlaybackFactory implements c {
  public final a<MaterialPictureStore> sourceProvider;

  public PlaybackFactory(a<MaterialPictureStore> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Returns a MediaSettingViewModel built from the picture store, new on every call.
    return new MediaSettingViewModel(sourceProvider.get());
  }
}
