package app.data.picture;

import app.ralrato.api.ServerRouter;

import java.io.File;

import k1.c.c;

public final class DualFileTaskFactory implements c<ProgramPictureStore> {
  public final m1.a.a<File> fileProvider;
  public final m1.a.a<File> backupFileProvider;
  public final m1.a.a<ServerRouter> storeProvider;

  public DualFileTaskFactory(m1.a.a<File> fileProvider, m1.a.a<File> backupFileProvider, m1.a.a<ServerRouter> storeProvider) {
    this.fileProvider = fileProvider;
    this.backupFileProvider = backupFileProvider;
    this.storeProvider = storeProvider;
  }

  @Override public ProgramPictureStore get() {
    // Both files share one type, so swapping them would still compile; the order is main file,
    // backup file, router.
    return new ProgramPictureStore(fileProvider.get(), backupFileProvider.get(), storeProvider.get());
  }
}
