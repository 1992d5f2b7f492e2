package app.data.picture;

import app.hcp.client.PictureDownloader;

import java.util.concurrent.Executor;

import k1.c.c;

public final class MessageSenderFactory implements c<HcpPictureLoader> {
  public final m1.a.a<PictureDownloader> clientProvider;
  public final m1.a.a<Executor> executorProvider;

  public
  MessageSenderFactory(m1.a.a<PictureDownloader> clientProvider, m1.a.a<Executor> executorProvider) {
    this.clientProvider = clientProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public HcpPictureLoader get() {
    // Each call builds a new HcpPictureLoader, passing the PictureDownloader before the Executor.
    return new HcpPictureLoader(clientProvider.get(), executorProvider.get());
  }
}
