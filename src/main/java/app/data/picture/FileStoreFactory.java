/*
 * Supplies TerminalPictureStore instances for dependency injection, pairing a File from one
 * provider with a ServerRouter from another.
 */
package app.data.picture;

import app.ralrato.api.ServerRouter;

import java.io.File;

import dagger.internal.Factory;

public final class FileStoreFactory implements Factory<TerminalPictureStore> {
  public final javax.inject.Provider<File> fileProvider;
  public final javax.inject.Provider<ServerRouter> storeProvider;

  public FileStoreFactory(javax.inject.Provider<File> fileProvider, javax.inject.Provider<ServerRouter> storeProvider) {
    this.fileProvider = fileProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Builds a new store per call; the providers decide whether the File and the router are reused.
   */
  @Override public TerminalPictureStore get() {
    return new TerminalPictureStore(fileProvider.get(), storeProvider.get());
  }
}
