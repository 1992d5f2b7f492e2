/*
 * Factory that supplies the File from AppModule.provideTempDir, passing the Application from its
 * provider and checking the result for null before returning it.
 */
package app.di;

import android.app.Application;

import java.io.File;

import dagger.internal.Factory;
import javax.inject.Provider;
import util.binding.BindingAdapters;

public final class FileProvider2 implements Factory {

    public final AppModule module;

    public final Provider<Application> application;

    public FileProvider2(AppModule module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    @Override
    public Object get() {
        // The Application is fetched from its provider on each get() call, not once in the
        // constructor.
        File file = module.provideTempDir(application.get());
        BindingAdapters.requireNonNull(file,
                "Cannot return null from a non-@Nullable @Provides method");
        return file;
    }
}
