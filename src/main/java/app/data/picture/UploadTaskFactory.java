/*
 * Supplies PictureSaver instances for dependency injection, combining a ProgramFileStore and an
 * Executor taken from two providers.
 */
package app.data.picture;

import app.directconnect.ProgramFileStore;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class UploadTaskFactory implements Factory<PictureSaver> {
  public final javax.inject.Provider<ProgramFileStore> converterProvider;
  public final javax.inject.Provider<Executor> executorProvider;

  public UploadTaskFactory(javax.inject.Provider<ProgramFileStore> converterProvider, javax.inject.Provider<Executor> executorProvider) {
    this.converterProvider = converterProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Returns a new saver each time, with the ProgramFileStore passed first and the Executor second.
   */
  @Override public PictureSaver get() {
    return new PictureSaver(converterProvider.get(), executorProvider.get());
  }
}
