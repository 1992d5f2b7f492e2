/*
 * Supplies MaterialPictureStore instances for dependency injection, pairing a File from one
 * provider with a ServerRouter from another.
 */
package app.data.picture;

import app.ralrato.api.ServerRouter;

import java.io.File;

import dagger.internal.Factory;

public final class FileTaskFactory implements Factory<MaterialPictureStore> {
  public final javax.inject.Provider<File> fileProvider;
  public final javax.inject.Provider<ServerRouter> storeProvider;

  public FileTaskFactory(javax.inject.Provider<File> fileProvider, javax.inject.Provider<ServerRouter> storeProvider) {
    this.fileProvider = fileProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Builds a new store per call; the providers decide whether the File and the router are reused.
   */
  @Override public MaterialPictureStore get() {
    return new MaterialPictureStore(fileProvider.get(), storeProvider.get());
  }
}
