/*
 * Builds a ProgramFileStore from two directories and a DirectConnectClient, all resolved from
 * providers on each get call. The two File providers share one type, so the constructor argument
 * order alone decides which directory becomes primary and which secondary.
 */
package app.directconnect;

import java.io.File;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageProvider implements Factory<ProgramFileStore> {

    public final Provider<File> primaryDirProvider;

    public final Provider<File> secondaryDirProvider;

    public final Provider<DirectConnectClient> repositoryProvider;

    public StorageProvider(
            Provider<File> primaryDirProvider,
            Provider<File> secondaryDirProvider,
            Provider<DirectConnectClient> repositoryProvider) {
        this.primaryDirProvider = primaryDirProvider;
        this.secondaryDirProvider = secondaryDirProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ProgramFileStore get() {
        ProgramFileStore storage = new ProgramFileStore(primaryDirProvider.get(), secondaryDirProvider.get(), repositoryProvider.get());
        return storage;
    }
}
