/*
 * Builds a ProgramPictureStore for dependency injection from two File providers and a ServerRouter
 * provider, constructing a new store on every get call.
 */
package app.data.picture;

import app.ralrato.api.ServerRouter;

import java.io.File;

import dagger.internal.Factory;

public final class DualFileTaskFactory implements Factory<ProgramPictureStore> {
  public final javax.inject.Provider<File> fileProvider;
  public final javax.inject.Provider<File> backupFileProvider;
  public final javax.inject.Provider<ServerRouter> storeProvider;

  public DualFileTaskFactory(javax.inject.Provider<File> fileProvider, javax.inject.Provider<File> backupFileProvider, javax.inject.Provider<ServerRouter> storeProvider) {
    this.fileProvider = fileProvider;
    this.backupFileProvider = backupFileProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * The first argument comes from fileProvider and the second from backupFileProvider. Both have
   * the same type, so swapping them would still compile but hand the store its files the other way
   * round.
   */
  @Override public ProgramPictureStore get() {
    return new ProgramPictureStore(fileProvider.get(), backupFileProvider.get(), storeProvider.get());
  }
}
