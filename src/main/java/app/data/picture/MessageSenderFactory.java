/*
 * Produces HcpPictureLoader instances for dependency injection from a PictureDownloader provider
 * and an Executor provider.
 */
package app.data.picture;

import app.hcp.client.PictureDownloader;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

public final class MessageSenderFactory implements Factory<HcpPictureLoader> {
  public final javax.inject.Provider<PictureDownloader> clientProvider;
  public final javax.inject.Provider<Executor> executorProvider;

  public
  MessageSenderFactory(javax.inject.Provider<PictureDownloader> clientProvider, javax.inject.Provider<Executor> executorProvider) {
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Constructs a new loader on every call, reading the downloader provider before the executor
   * provider.
   */
  @Override
  public HcpPictureLoader get() {
    return new HcpPictureLoader(clientProvider.get(), executorProvider.get());
  }
}
