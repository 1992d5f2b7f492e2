package app.data.picture;

import app.directconnect.ProgramFileStore;

import java.util.concurrent.Executor;

import k1.c.c;

public final class UploadTaskFactory implements c<PictureSaver> {
  public final m1.a.a<ProgramFileStore> converterProvider;
  public final m1.a.a<Executor> executorProvider;

  public UploadTaskFactory(m1.a.a<ProgramFileStore> converterProvider, m1.a.a<Executor> executorProvider) {
    this.converterProvider = converterProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * converterProvider supplies the ProgramFileStore, which is passed first, and each call builds a
   * new PictureSaver.
   */
  @Override public PictureSaver get() {
    return new PictureSaver(converterProvider.get(), executorProvider.get());
  }
}
