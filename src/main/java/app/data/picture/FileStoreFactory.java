package app.data.picture;

import app.ralrato.api.ServerRouter;

import java.io.File;

import k1.c.c;

public final class FileStoreFactory implements c<TerminalPictureStore> {
  public final m1.a.a<File> fileProvider;
  public final m1.a.a<ServerRouter> storeProvider;

  public FileStoreFactory(m1.a.a<File> fileProvider, m1.a.a<ServerRouter> storeProvider) {
    this.fileProvider = fileProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Each call builds a new TerminalPictureStore, passing the File before the ServerRouter.
   */
  @Override public TerminalPictureStore get() {
    return new TerminalPictureStore(fileProvider.get(), storeProvider.get());
  }
}
