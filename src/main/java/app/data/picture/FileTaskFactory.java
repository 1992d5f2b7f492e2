package app.data.picture;

import app.ralrato.api.ServerRouter;

import java.io.File;

import k1.c.c;

public final class FileTaskFactory implements c<MaterialPictureStore> {
  public final m1.a.a<File> fileProvider;
  public final m1.a.a<ServerRouter> storeProvider;

  public FileTaskFactory(m1.a.a<File> fileProvider, m1.a.a<ServerRouter> storeProvider) {
    this.fileProvider = fileProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Each call builds a new MaterialPictureStore, passing the File before the ServerRouter.
   */
  @Override public MaterialPictureStore get() {
    return new MaterialPictureStore(fileProvider.get(), storeProvider.get());
  }
}
