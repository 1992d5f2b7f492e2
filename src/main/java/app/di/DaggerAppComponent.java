/*
 * Builds the whole object graph once, when the Builder's build() runs. initialize creates every
 * provider in an order where each is assigned before any later constructor takes it. DoubleCheck
 * providers create their object on the first get() and return it afterwards; the rest go to their
 * factory on every get(). App.inject installs an injector that knows only MainActivity, whose
 * subcomponent installs a fragment injector (fragment class to factory provider) and a
 * ViewModelProvider.Factory over viewModelCreators. Most fragment subcomponents copy that factory,
 * and a few also copy shared stores, preferences or the user repository, into the fragment's
 * fields.
 */
package app.di;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.AppCacheFactory;
import app.data.picture.DualFileTaskFactory;
import app.data.picture.ExecutorTaskFactory;
import app.data.picture.FileStoreFactory;
import app.data.picture.FileTaskFactory;
import app.data.picture.MaterialPictureStore;
import app.data.picture.MessageSenderFactory;
import app.data.picture.ProgramPictureStore;
import app.data.picture.TerminalPictureStore;
import app.data.picture.UploadTaskFactory;
import app.directconnect.RepositoryProvider;
import app.directconnect.StorageProvider;
import app.directconnect.converter.ConverterFactory;
import app.dispatch.PresenterProvider;
import app.dispatch.UserRepository;
import app.hcp.client.ApiServiceProvider;
import app.hcp.client.ClientConfigProvider;
import app.injection.common.SingletonFactory;
import app.injection.handler.HandlerFactory;
import app.main.ActivityViewModel;
import app.main.ActivityViewModelProvider;
import app.main.MainViewModel;
import app.main.MainViewModelProvider;
import app.main.SearchViewModel;
import app.main.SearchViewModelProvider;
import app.net.json.JsonCodecProvider;
import app.prefs.AppPreferences;
import app.ralrato.api.ClientFactory;
import app.ralrato.api.ResourceFactory;
import app.ralrato.api.XmlMapperFactory;
import com.hikvision.infopub.App;
import com.hikvision.infopub.MainActivity;
import com.hikvision.infopub.ui.user.LoginFragment;
import com.hikvision.ralrato.ui.SplashFragment;
import com.hikvision.ralrato.ui.sidebarmenu.AboutFragment;
import com.hikvision.ralrato.ui.sidebarmenu.CacheFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * The app's object graph, written in the form Dagger generates from {@link AppComponent}, {@link AppModule} and the
 * subcomponents of this package (the build runs no annotation processor). Singletons are held in DoubleCheck
 * providers; each fragment subcomponent injects its fragment's fields. Only the screens in the build are bound.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Handed to every provider whose object comes from a module method; build() always passes a
     * new AppModule, so a configured module cannot be supplied.
     */
    private final AppModule appModule;
    /**
     * Never null once constructed: the Builder refuses to build without it, and
     * applicationProvider returns this one instance.
     */
    private final Application application;
    /**
     * The single entry of the activity injector map built in inject(App); it receives this
     * component while initialize is still running.
     */
    private Provider mainActivitySubcomponentFactoryProvider;
    /**
     * Every Provider field is raw, so each get() result is cast where it is used, and view-model
     * providers reach the map through put's unchecked cast. The view-model providers declared
     * first here are assigned last in initialize, after every repository and store they take.
     */
    private Provider programDetailViewModelProvider;
    private Provider pagePropertyViewModelProvider;
    private Provider localMultiOperateViewModelProvider;
    private Provider switchTimeViewModelProvider;
    private Provider timePlanContentViewModelProvider;
    private Provider selectProgramSearchViewModelProvider;
    private Provider multiScheduleViewModelProvider;
    private Provider localTerminalListViewModelProvider;
    private Provider sadpSearchViewModelProvider;
    private Provider wifiListViewModelProvider;
    private Provider mediaSettingViewModelProvider;
    private Provider pictureProgramSettingViewModelProvider;
    private Provider pdfProgramSettingViewModelProvider;
    private Provider txtProgramSettingViewModelProvider;
    private Provider schedulePlayViewModelProvider;
    private Provider applicationProvider;
    /**
     * Memoized, so the same preferences object reaches the HCP client, the direct-connect client,
     * many view-model providers and SplashFragment.settingConfig.
     */
    private Provider preferencesProvider;
    /**
     * The shared background executor of the picture sources, repositories and the sadp manager;
     * only the release repository also gets the separate serial executor.
     */
    private Provider executorProvider;
    /**
     * objectMapperProvider fills both parameters of the JSON codec and one of the RalraToApi2
     * factory's; defaultObjectMapperProvider goes only to that factory, and xmlMapperProvider to
     * that factory and the template loader.
     */
    private Provider objectMapperProvider;
    private Provider defaultObjectMapperProvider;
    private Provider xmlMapperProvider;
    private Provider databaseProvider;
    /**
     * Four memoized directories. materialDir serves the material store, the program file store and
     * the first program-editor view model; snapshotDir serves only the terminal picture store.
     */
    private Provider materialDirProvider;
    private Provider snapshotDirProvider;
    /**
     * These two reach the program picture store in the order of its cacheDir and
     * directConnectCacheDir parameters. directProgramSnapshotDir also reaches the program file
     * store, and ProgramPictureStore.clearCache deletes files only in the first directory, so the
     * files in this one stay.
     */
    private Provider programSnapshotDirProvider;
    private Provider directProgramSnapshotDirProvider;
    private Provider jsonConverterFactoryProvider;
    private Provider hcpClientProvider;
    private Provider pictureDownloaderProvider;
    private Provider hcpServiceProvider;
    /**
     * RalraToApi2 is one memoized object. sdkApiProvider and apiTagProvider are built from it by
     * module methods and are not memoized. NetSdkPictureSaver receives the ApiTag and casts it
     * back to RalraToApi2 on each download, so the tag's module method must yield an object of
     * that type.
     */
    private Provider ralraToApi2Provider;
    private Provider sdkApiProvider;
    private Provider apiTagProvider;
    /**
     * Wraps the database provider; the direct-connect client, the direct-connect API and several
     * direct-connect and sadp view models take it.
     */
    private Provider databaseManagerProvider;
    private Provider jsonXmlConverterFactoryProvider;
    private Provider directConnectClientProvider;
    private Provider programFileStoreProvider;
    private Provider directConnectApiProvider;
    private Provider hcpPictureLoaderProvider;
    /**
     * The three picture sources: the HCP loader, the network-SDK saver and the saver built on the
     * program file store. All of them run on the shared executor and are handed together to the
     * server router. ProgramPictureStore and TerminalPictureStore read the router's currentSource
     * on every request.
     */
    private Provider netSdkPictureSaverProvider;
    private Provider pictureSaverProvider;
    private Provider serverRouterProvider;
    /**
     * Built on the router and both clients; set directly on MainFragment, ConnectTerminalFragment
     * and the sadp search and local terminal list fragments, and taken by most repositories and
     * view-model providers.
     */
    private Provider userRepositoryProvider;
    private Provider analyticsTrackerProvider;
    /**
     * Memoized, so CacheFragment, SplashFragment, LoopPlayScheduleSettingFragment and the
     * view-model providers hold the same store objects, and clearing one store's snapshots is seen
     * by every screen that reads it.
     */
    private Provider materialPictureStoreProvider;
    private Provider programPictureStoreProvider;
    private Provider terminalPictureStoreProvider;
    /**
     * Not memoized: a ViewModelProvider keeps each view model it creates in its ViewModelStore, so
     * a new object on each get() is what the factory hands it.
     */
    private Provider activityViewModelProvider;
    private Provider mainViewModelProvider;
    private Provider loginViewModelProvider;
    private Provider loginViewModelProvider2;
    /**
     * Built from the direct-connect API by a module method and not memoized; the terminal and
     * schedule repositories take it.
     */
    private Provider publishCallFactoryProvider;
    private Provider templateLoaderProvider;
    private Provider terminalRepositoryProvider;
    private Provider scheduleRepositoryProvider;
    private Provider programRepositoryProvider;
    /**
     * Memoized on the shared executor; the scan, input, activation, sadp search and local terminal
     * list view-model providers take it.
     */
    private Provider sadpManagerProvider;
    private Provider terminalListViewModelProvider;
    // batch terminal screen
    private Provider multiOperateViewModelProvider;
    // terminal picker, terminal search and batch screens
    private Provider terminalSelectListViewModelProvider;
    private Provider terminalSelectSearchViewModelProvider;
    private Provider terminalSearchViewModelProvider;
    // terminal detail
    private Provider terminalDetailViewModelProvider;
    private Provider scheduleListViewModelProvider;
    // schedules
    private Provider searchScheduleViewModelProvider;
    // schedules
    private Provider scheduleEditViewModelProvider;
    private Provider selectedProgramViewModelProvider;
    private Provider templateViewModelProvider;
    private Provider scanTerminalViewModelProvider;
    private Provider programEditViewModelProvider;
    /**
     * Taken only by the release repository, which also gets the shared executor.
     */
    private Provider serialExecutorProvider;
    private Provider releaseRepositoryProvider;
    private Provider releasePlanListViewModelProvider;
    // release plans (plan detail, edit, batch delete)
    private Provider releaseViewModelProvider;
    // release a program
    private Provider materialRepositoryProvider;
    private Provider programReleaseViewModelProvider;
    private Provider editReleasePlanViewModelProvider;
    private Provider releasePlanMultiViewModelProvider;
    private Provider insertTextViewModelProvider;
    private Provider directConnectTerminalViewModelProvider;
    // direct connect
    private Provider connectTerminalViewModelProvider;
    private Provider localActiveTerminalViewModelProvider;
    private Provider programSearchViewModelProvider;
    private Provider multiOperateProgramViewModelProvider;
    // program editor
    private Provider editProgramViewModelProvider;
    private Provider editProgramViewModel2Provider;
    private Provider simpleTextProgramSettingViewModelProvider;
    // material chooser
    private Provider selectMaterialViewModelProvider;
    // add-terminal and target-terminal screens
    private Provider inputTerminalViewModelProvider;
    private Provider activeTerminalViewModelProvider;
    private Provider registerTerminalViewModelProvider;
    // publish a schedule
    private Provider releaseScheduleViewModelProvider;

    /**
     * Private: only Builder.build() creates the component, after checking the Application. Every
     * provider is assigned here, before any inject call can read one.
     */
    private DaggerAppComponent(AppModule appModule, Application application) {
        this.appModule = appModule;
        this.application = application;
        initialize();
    }

    /**
     * App's entry point: set the Application, then call build().
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The raw Provider fields take providers of many types; the unchecked warnings this causes are
     * silenced for the whole method.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
        // This component is passed before initialize has finished, so any field assigned later in
        // this method is still null at this moment.
        this.mainActivitySubcomponentFactoryProvider = new ProvisionFactoryP(this);
        // Returns the same Application on every get(); an existing instance needs no DoubleCheck.
        this.applicationProvider = InstanceFactory.create(application);
        // The first get() creates the preferences under a lock, and every later get() returns that
        // object. For the rest of this method, a provider must be assigned before any later
        // constructor takes it, because the constructor receives the field's current value even
        // when that value is still null.
        this.preferencesProvider = DoubleCheck.provider(new StorageServiceProvider(appModule, applicationProvider));
        this.executorProvider = DoubleCheck.provider(new ExecutorProvider(appModule));
        this.objectMapperProvider = DoubleCheck.provider(new ObjectMapperProvider(appModule));
        this.defaultObjectMapperProvider = DoubleCheck.provider(new ObjectMapperProvider2(appModule));
        this.xmlMapperProvider = DoubleCheck.provider(new XmlMapperProvider(appModule));
        // Unqualified, this DatabaseProvider resolves to the class of this package; the
        // direct-connect class of the same simple name is written with its full package further
        // down.
        this.databaseProvider = DoubleCheck.provider(new DatabaseProvider(appModule, applicationProvider));
        this.materialDirProvider = DoubleCheck.provider(new FileDirProvider2(appModule, applicationProvider));
        this.snapshotDirProvider = DoubleCheck.provider(new FileDirProvider3(appModule, applicationProvider));
        this.programSnapshotDirProvider = DoubleCheck.provider(new FileDirProvider4(appModule, applicationProvider));
        this.directProgramSnapshotDirProvider = DoubleCheck.provider(new FileDirProvider(appModule, applicationProvider));
        // The same mapper provider fills both parameters, so the codec uses one mapper.
        this.jsonConverterFactoryProvider = DoubleCheck.provider(new JsonCodecProvider(objectMapperProvider, objectMapperProvider));
        this.hcpClientProvider = DoubleCheck.provider(new ClientConfigProvider(jsonConverterFactoryProvider, preferencesProvider));
        // One downloader object, shared by the HCP service and the HCP picture loader further
        // down.
        this.pictureDownloaderProvider = DoubleCheck.provider(new ApiServiceProvider(hcpClientProvider));
        this.hcpServiceProvider = DoubleCheck.provider(new PlanRepositoryProvider(appModule, hcpClientProvider, pictureDownloaderProvider));
        // Memoized, so the SDK API and the ApiTag built next both come from this one provider.
        this.ralraToApi2Provider = DoubleCheck.provider(new XmlMapperFactory(xmlMapperProvider, objectMapperProvider, defaultObjectMapperProvider));
        // Not memoized, unlike the RalraToApi2 provider they are built from.
        this.sdkApiProvider = new ModuleHelperProvider(appModule, ralraToApi2Provider);
        this.apiTagProvider = new ModuleHelperCallback(appModule, ralraToApi2Provider);
        // Written with its full package because this class wraps the database provider above and
        // is not the one of this package.
        this.databaseManagerProvider = DoubleCheck.provider(new app.directconnect.DatabaseProvider(databaseProvider));
        this.jsonXmlConverterFactoryProvider = DoubleCheck.provider(ConverterFactory.INSTANCE);
        // The direct-connect chain is built in dependency order: first the client, then the
        // program file store, the direct-connect API and the file-store saver, each taking
        // something assigned before it.
        this.directConnectClientProvider = DoubleCheck.provider(new RepositoryProvider(jsonXmlConverterFactoryProvider, databaseManagerProvider, preferencesProvider));
        this.programFileStoreProvider = DoubleCheck.provider(new StorageProvider(directProgramSnapshotDirProvider, materialDirProvider, directConnectClientProvider));
        this.directConnectApiProvider = DoubleCheck.provider(new ProgramRepositoryProvider(appModule, directConnectClientProvider, databaseManagerProvider, programFileStoreProvider));
        this.hcpPictureLoaderProvider = DoubleCheck.provider(new MessageSenderFactory(pictureDownloaderProvider, executorProvider));
        // ExecutorTaskFactory takes the ApiTag and the executor in the order of
        // NetSdkPictureSaver's constructor. It is memoized, so one saver serves every network-SDK
        // download.
        this.netSdkPictureSaverProvider = DoubleCheck.provider(new ExecutorTaskFactory(apiTagProvider, executorProvider));
        this.pictureSaverProvider = DoubleCheck.provider(new UploadTaskFactory(programFileStoreProvider, executorProvider));
        // The router takes six providers, all assigned on the preceding lines. If this assignment
        // moved above the network-SDK saver's, the router would receive a null provider for that
        // argument.
        this.serverRouterProvider = DoubleCheck.provider(new ClientFactory(sdkApiProvider, hcpServiceProvider, directConnectApiProvider, hcpPictureLoaderProvider, netSdkPictureSaverProvider, pictureSaverProvider));
        // Assigned after the router and both clients it takes.
        this.userRepositoryProvider = DoubleCheck.provider(new PresenterProvider(serverRouterProvider, hcpClientProvider, directConnectClientProvider, executorProvider));
        this.analyticsTrackerProvider = DoubleCheck.provider(new AppCacheFactory(applicationProvider));
        // The stores take the router and no fixed source, so each request goes to whichever source
        // the router holds at that moment.
        this.materialPictureStoreProvider = DoubleCheck.provider(new FileTaskFactory(materialDirProvider, serverRouterProvider));
        // The server and direct-connect directories, in the order ProgramPictureStore's
        // constructor declares them.
        this.programPictureStoreProvider = DoubleCheck.provider(new DualFileTaskFactory(programSnapshotDirProvider, directProgramSnapshotDirProvider, serverRouterProvider));
        this.terminalPictureStoreProvider = DoubleCheck.provider(new FileStoreFactory(snapshotDirProvider, serverRouterProvider));
        this.activityViewModelProvider = new ActivityViewModelProvider(preferencesProvider, hcpClientProvider, directConnectClientProvider, serverRouterProvider);
        this.mainViewModelProvider = new MainViewModelProvider(userRepositoryProvider, preferencesProvider);
        this.loginViewModelProvider = new app.main.LoginViewModelProvider(preferencesProvider, userRepositoryProvider);
        // Unlike the first login view model, this provider also takes all three picture stores,
        // the application, the analytics tracker and the HCP client.
        this.loginViewModelProvider2 = new HandlerFactory(preferencesProvider, userRepositoryProvider, materialPictureStoreProvider, programPictureStoreProvider, terminalPictureStoreProvider, applicationProvider, analyticsTrackerProvider, hcpClientProvider);
        // Not memoized, so each get() asks the module method again.
        this.publishCallFactoryProvider = new ModuleHelperSupplier(appModule, directConnectApiProvider);
        this.templateLoaderProvider = DoubleCheck.provider(new XmlRepositoryProvider(appModule, applicationProvider, xmlMapperProvider));
        // The repositories are memoized, so every view model that takes one shares the same
        // instance.
        this.terminalRepositoryProvider = DoubleCheck.provider(new app.operate.factory.OperationServiceFactory(serverRouterProvider, publishCallFactoryProvider, directConnectClientProvider, userRepositoryProvider, executorProvider));
        this.scheduleRepositoryProvider = DoubleCheck.provider(new app.schedule.ServiceTaskFactory(serverRouterProvider, publishCallFactoryProvider, executorProvider));
        this.programRepositoryProvider = DoubleCheck.provider(new app.common.data.template.TaskFactory(serverRouterProvider, templateLoaderProvider, executorProvider));
        this.sadpManagerProvider = DoubleCheck.provider(new app.executor.factory.ExecutorFactory(executorProvider));
        this.terminalListViewModelProvider = new app.client.core.terminal.ui.TerminalListViewModelFactory(terminalRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, terminalPictureStoreProvider);
        this.multiOperateViewModelProvider = new app.client.core.terminal.ui.MultiOperateViewModelFactory(terminalRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, terminalPictureStoreProvider);
        this.terminalDetailViewModelProvider = new app.client.core.terminal.ui.TerminalDetailViewModelFactory(terminalRepositoryProvider, terminalPictureStoreProvider);
        // From here on, several classes are written with their full package because their simple
        // names repeat: PresenterFactory, ExecutorTaskFactory and ServiceFactory each exist in two
        // packages, and importing both would clash.
        this.scheduleListViewModelProvider = new app.schedule.search.ScheduleListViewModelFactory(scheduleRepositoryProvider, programRepositoryProvider, analyticsTrackerProvider, applicationProvider, userRepositoryProvider);
        // schedules
        this.searchScheduleViewModelProvider = new app.schedule.search.SearchScheduleViewModelFactory(scheduleRepositoryProvider, programRepositoryProvider, analyticsTrackerProvider, userRepositoryProvider, applicationProvider, preferencesProvider);
        this.scheduleEditViewModelProvider = new app.injection.PresenterFactory(scheduleRepositoryProvider, programRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, applicationProvider);
        this.selectedProgramViewModelProvider = new app.injection.ServiceFactory(applicationProvider, programRepositoryProvider, programPictureStoreProvider);
        this.templateViewModelProvider = new app.inject.providers.PageFactory(programRepositoryProvider, analyticsTrackerProvider);
        this.scanTerminalViewModelProvider = new app.client.core.terminal.ui.ScanTerminalViewModelFactory(sadpManagerProvider);
        // Assigned just before the release repository, its only user; a constructor above this
        // line would get null from the field.
        this.serialExecutorProvider = DoubleCheck.provider(new ExecutorProvider2(appModule));
        // Qualified, because an ExecutorTaskFactory from the picture package is already imported
        // for the network-SDK saver.
        this.releaseRepositoryProvider = DoubleCheck.provider(new app.release.data.ExecutorTaskFactory(serverRouterProvider, userRepositoryProvider, executorProvider, serialExecutorProvider));
        this.releasePlanListViewModelProvider = new app.plan.release.ReleasePlanListViewModelProvider(releaseRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider);
        this.releaseViewModelProvider = new app.plan.release.ApplicationAwareProvider(releaseRepositoryProvider, analyticsTrackerProvider, applicationProvider);
        this.editReleasePlanViewModelProvider = new app.plan.release.EditReleasePlanViewModelProvider(releaseRepositoryProvider);
        this.releasePlanMultiViewModelProvider = new app.plan.release.ReleaseTaskProvider(releaseRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider);
        this.insertTextViewModelProvider = new app.inject.bindings.ScreenServiceFactory(terminalRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider);
        this.directConnectTerminalViewModelProvider = new app.client.core.terminal.ui.directconnect.DirectConnectTerminalViewModelFactory(applicationProvider, terminalRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, terminalPictureStoreProvider);
        // direct connect
        this.connectTerminalViewModelProvider = new app.module.view.PresenterFactory(applicationProvider, databaseManagerProvider, terminalRepositoryProvider, preferencesProvider);
        this.localActiveTerminalViewModelProvider = new app.module.data.RepositoryFactory(userRepositoryProvider, preferencesProvider);
        // add-terminal and target-terminal screens
        this.inputTerminalViewModelProvider = new app.client.core.terminal.ui.InputTerminalViewModelFactory(sadpManagerProvider, terminalRepositoryProvider);
        // terminal picker, terminal search and batch screens
        this.terminalSelectListViewModelProvider = new app.client.core.terminal.ui.panel.TerminalSelectListViewModelFactory(terminalRepositoryProvider);
        this.terminalSelectSearchViewModelProvider = new app.client.core.terminal.ui.panel.TerminalSelectSearchViewModelFactory(terminalRepositoryProvider, preferencesProvider);
        this.activeTerminalViewModelProvider = new app.client.core.terminal.ui.ActiveTerminalViewModelFactory(sadpManagerProvider, preferencesProvider);
        this.registerTerminalViewModelProvider = new app.client.core.terminal.ui.RegisterTerminalViewModelFactory(preferencesProvider, analyticsTrackerProvider, terminalRepositoryProvider, serverRouterProvider);
        this.programEditViewModelProvider = new app.program.release.ScreenFactory(programRepositoryProvider, analyticsTrackerProvider, programPictureStoreProvider, userRepositoryProvider, applicationProvider);
        this.programSearchViewModelProvider = new app.program.release.PlayerFactory(programRepositoryProvider, preferencesProvider, programPictureStoreProvider, analyticsTrackerProvider, userRepositoryProvider, applicationProvider);
        this.multiOperateProgramViewModelProvider = new app.program.release.ReceiverFactory(programRepositoryProvider, analyticsTrackerProvider, programPictureStoreProvider, userRepositoryProvider, applicationProvider);
        // program editor
        this.materialRepositoryProvider = DoubleCheck.provider(new app.material.paging.TaskRunnerFactory(serverRouterProvider, executorProvider));
        this.editProgramViewModelProvider = new app.program.edit.ApplicationFactory(applicationProvider, materialRepositoryProvider, programRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, materialDirProvider);
        this.editProgramViewModel2Provider = new app.program.edit.LocalStoreFactory(programSnapshotDirProvider, programRepositoryProvider, materialPictureStoreProvider, userRepositoryProvider);
        this.simpleTextProgramSettingViewModelProvider = new app.client.core.ui.inject.services.SimpleTextProgramSettingViewModelFactory(applicationProvider);
        // material chooser
        this.selectMaterialViewModelProvider = new app.ui.material.select.ListenerFactory(materialRepositoryProvider, userRepositoryProvider, new app.file.factory.AppExecutorFactory(applicationProvider, executorProvider), materialPictureStoreProvider);
        // release a program
        this.programReleaseViewModelProvider = new app.program.release.ControllerFactory(terminalRepositoryProvider, scheduleRepositoryProvider, userRepositoryProvider, materialRepositoryProvider, applicationProvider, analyticsTrackerProvider);
        this.terminalSearchViewModelProvider = new app.client.core.terminal.ui.TerminalSearchViewModelFactory(terminalRepositoryProvider, userRepositoryProvider, preferencesProvider, terminalPictureStoreProvider);
        // publish a schedule
        this.releaseScheduleViewModelProvider = new app.schedule.search.ReleaseScheduleViewModelFactory(analyticsTrackerProvider, userRepositoryProvider, materialRepositoryProvider, scheduleRepositoryProvider, releaseRepositoryProvider);
        // screens of the program settings, schedule batch and spans, Wi-Fi, time plans and saved terminals
        this.timePlanContentViewModelProvider = new app.di.factory.DataFactory(terminalRepositoryProvider);
        // A shared INSTANCE and not a new factory; the schedule-play provider further down is set
        // the same way.
        this.switchTimeViewModelProvider = app.di.factory.ServiceFactory.INSTANCE;
        this.localMultiOperateViewModelProvider = new app.client.core.terminal.ui.directconnect.LocalMultiTerminalItemViewModelFactory(terminalRepositoryProvider);
        this.multiScheduleViewModelProvider = new app.schedule.search.MultiScheduleViewModelFactory(scheduleRepositoryProvider, userRepositoryProvider, analyticsTrackerProvider, applicationProvider);
        this.selectProgramSearchViewModelProvider = new app.injection.ComponentFactory(programRepositoryProvider, preferencesProvider, analyticsTrackerProvider, programPictureStoreProvider, applicationProvider);
        this.wifiListViewModelProvider = new app.module.login.LoginHelperFactory(applicationProvider, preferencesProvider);
        this.sadpSearchViewModelProvider = new app.module.login.LoginFactory(sadpManagerProvider, databaseManagerProvider, terminalRepositoryProvider, userRepositoryProvider, preferencesProvider);
        this.localTerminalListViewModelProvider = new app.client.core.terminal.ui.directconnect.LocalTerminalListViewModelFactory(sadpManagerProvider, terminalRepositoryProvider, userRepositoryProvider, databaseManagerProvider, preferencesProvider, applicationProvider);
        this.pictureProgramSettingViewModelProvider = new app.inject.services.playback.PlaybackServiceFactory(applicationProvider, materialPictureStoreProvider);
        this.mediaSettingViewModelProvider = new app.inject.services.playback.PlaybackFactory(materialPictureStoreProvider);
        this.txtProgramSettingViewModelProvider = new app.client.core.ui.inject.services.TxtProgramSettingViewModelFactory(materialRepositoryProvider);
        this.pdfProgramSettingViewModelProvider = new app.client.core.ui.inject.services.PdfProgramSettingViewModelFactory(materialRepositoryProvider);
        this.schedulePlayViewModelProvider = app.schedule.search.PlaybackInstanceFactory.INSTANCE;
        this.pagePropertyViewModelProvider = new app.program.edit.WrapperFactory(materialPictureStoreProvider);
        // The last assignment: after it every provider field of this component is set, which
        // inject and viewModelCreators rely on.
        this.programDetailViewModelProvider = new app.ui.program.detail.ContextFactory(applicationProvider, materialRepositoryProvider, programRepositoryProvider, userRepositoryProvider, materialPictureStoreProvider, analyticsTrackerProvider, programSnapshotDirProvider);
    }

    /** The view models a screen can ask a ViewModelProvider for, by class. */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        put(map, ActivityViewModel.class, activityViewModelProvider);
        put(map, MainViewModel.class, mainViewModelProvider);
        put(map, app.main.LoginViewModel.class, loginViewModelProvider);
        // Two classes named LoginViewModel, from two packages, each with its own provider.
        put(map, app.injection.handler.LoginViewModel.class, loginViewModelProvider2);
        // SearchViewModel, AboutViewModel and ProgramListViewModel use static factory instances,
        // not providers held by this component.
        put(map, SearchViewModel.class, SearchViewModelProvider.INSTANCE);
        put(map, app.injection.common.AboutViewModel.class, SingletonFactory.instance);
        put(map, app.terminal.ui.TerminalListViewModel.class, terminalListViewModelProvider);
        put(map, app.terminal.ui.MultiOperateViewModel.class, multiOperateViewModelProvider);
        put(map, app.terminal.ui.TerminalDetailViewModel.class, terminalDetailViewModelProvider);
        put(map, app.schedule.search.ScheduleListViewModel.class, scheduleListViewModelProvider);
        // schedules
        put(map, app.schedule.search.SearchScheduleViewModel.class, searchScheduleViewModelProvider);
        put(map, app.injection.ScheduleEditViewModel.class, scheduleEditViewModelProvider);
        put(map, app.injection.singleton.ProgramListViewModel.class, app.injection.singleton.EmptyFactory.instance);
        put(map, app.injection.SelectedProgramViewModel.class, selectedProgramViewModelProvider);
        put(map, app.inject.providers.TemplateViewModel.class, templateViewModelProvider);
        // direct connect
        put(map, app.module.view.ConnectTerminalViewModel.class, connectTerminalViewModelProvider);
        put(map, app.module.data.LocalActiveTerminalViewModel.class, localActiveTerminalViewModelProvider);
        put(map, app.terminal.ui.ScanTerminalViewModel.class, scanTerminalViewModelProvider);
        put(map, app.program.edit.PagePropertyViewModel.class, pagePropertyViewModelProvider);
        put(map, app.ui.program.detail.ProgramDetailViewModel.class, programDetailViewModelProvider);
        put(map, app.program.release.ProgramEditViewModel.class, programEditViewModelProvider);
        put(map, app.plan.release.ReleasePlanListViewModel.class, releasePlanListViewModelProvider);
        // The plan ReleaseViewModel; the program ReleaseViewModel further down has its own entry
        // and provider.
        put(map, app.plan.release.ReleaseViewModel.class, releaseViewModelProvider);
        put(map, app.plan.release.EditReleasePlanViewModel.class, editReleasePlanViewModelProvider);
        // terminal picker, terminal search and batch screens
        put(map, app.provider.panel.TerminalSelectListViewModel.class, terminalSelectListViewModelProvider);
        put(map, app.di.factory.TimePlanContentViewModel.class, timePlanContentViewModelProvider);
        put(map, app.di.factory.SwitchTimeViewModel.class, switchTimeViewModelProvider);
        put(map, app.terminal.directconnect.LocalMultiOperateViewModel.class, localMultiOperateViewModelProvider);
        put(map, app.provider.panel.TerminalSelectSearchViewModel.class, terminalSelectSearchViewModelProvider);
        put(map, app.plan.release.ReleasePlanMultiViewModel.class, releasePlanMultiViewModelProvider);
        put(map, app.inject.bindings.InsertTextViewModel.class, insertTextViewModelProvider);
        put(map, app.terminal.directconnect.DirectConnectTerminalViewModel.class, directConnectTerminalViewModelProvider);
        // The key and the provider field carry different names; the entry pairs them as written.
        put(map, app.schedule.search.ScheduleSearchViewModel.class, multiScheduleViewModelProvider);
        put(map, app.injection.SelectProgramSearchViewModel.class, selectProgramSearchViewModelProvider);
        put(map, app.program.release.ProgramSearchViewModel.class, programSearchViewModelProvider);
        put(map, app.program.release.MultiOperateProgramViewModel.class, multiOperateProgramViewModelProvider);
        // program editor
        put(map, app.program.edit.EditProgramViewModel.class, editProgramViewModelProvider);
        put(map, app.program.edit.EditProgramViewModel2.class, editProgramViewModel2Provider);
        put(map, app.inject.services.SimpleTextProgramSettingViewModel.class, simpleTextProgramSettingViewModelProvider);
        put(map, app.module.login.WifiListViewModel.class, wifiListViewModelProvider);
        put(map, app.module.login.SadpSearchViewModel.class, sadpSearchViewModelProvider);
        put(map, app.terminal.directconnect.LocalTerminalListViewModel.class, localTerminalListViewModelProvider);
        put(map, app.ui.material.select.SelectMaterialViewModel.class, selectMaterialViewModelProvider);
        // add-terminal and target-terminal screens
        put(map, app.terminal.ui.InputTerminalViewModel.class, inputTerminalViewModelProvider);
        put(map, app.terminal.ui.ActiveTerminalViewModel.class, activeTerminalViewModelProvider);
        put(map, app.inject.services.playback.PictureProgramSettingViewModel.class, pictureProgramSettingViewModelProvider);
        put(map, app.inject.services.playback.MediaSettingViewModel.class, mediaSettingViewModelProvider);
        put(map, app.terminal.ui.RegisterTerminalViewModel.class, registerTerminalViewModelProvider);
        // release a program
        put(map, app.program.release.ReleaseViewModel.class, programReleaseViewModelProvider);
        put(map, app.terminal.ui.TerminalSearchViewModel.class, terminalSearchViewModelProvider);
        put(map, app.inject.services.TxtProgramSettingViewModel.class, txtProgramSettingViewModelProvider);
        put(map, app.inject.services.PdfProgramSettingViewModel.class, pdfProgramSettingViewModelProvider);
        // publish a schedule
        put(map, app.schedule.search.ReleaseScheduleViewModel.class, releaseScheduleViewModelProvider);
        put(map, app.schedule.search.SchedulePlayViewModel.class, schedulePlayViewModelProvider);
        // A repeated key would keep only the later provider; each key in this map is a distinct
        // class.
        return Collections.unmodifiableMap(map);
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<Class<? extends ViewModel>, Provider<ViewModel>> map, Class<? extends ViewModel> key, Provider provider) {
        map.put(key, (Provider<ViewModel>) provider);
    }

    /**
     * Builds a new factory on each call, so every injected activity or fragment holds its own
     * factory object. The lambda defers viewModelCreators, and no map is built when this line
     * runs; the result is cast from the provider's raw get().
     */
    ViewModelProvider.Factory viewModelFactory() {
        return (ViewModelProvider.Factory) new ViewModelFactoryProvider(() -> viewModelCreators()).get();
    }

    @Override
    public void inject(App app) {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
        map.put(MainActivity.class, mainActivitySubcomponentFactoryProvider);
        app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
    }

    /**
     * Collects the one required input; application() returns the builder for chaining.
     */
    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException naming Application when application() was never called
            // or was given null.
            dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
            // A new AppModule on each build, so two components built this way share no singletons.
            return new DaggerAppComponent(new AppModule(), application);
        }
    }

    /**
     * An inner class, not static, so the subcomponent it returns can reach this component's
     * providers. The activity is only checked for null, which throws NullPointerException, and it
     * is not kept.
     */
    final class SubcomponentFactoryP implements MainActivitySubcomponent.Builder {
        @Override
        public MainActivitySubcomponent create(MainActivity instance) {
            dagger.internal.Preconditions.checkNotNull(instance);
            return new MainActivitySubcomponentImpl();
        }
    }

    /**
     * An inner class: its inject and its fragment subcomponents call the outer viewModelFactory()
     * and read the outer memoized providers.
     */
    final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
        private Provider aboutFragmentSubcomponentFactoryProvider;
        private Provider cacheFragmentSubcomponentFactoryProvider;
        private Provider loginFragmentSubcomponentFactoryProvider;
        private Provider splashFragmentSubcomponentFactoryProvider;

        /**
         * Raw providers of fragment injector factories, read by fragmentInjector's map;
         * terminalDataSubcomponentFactoryProvider serves the day-content fragment.
         */
        private Provider chooseTemplateFragmentSubcomponentFactoryProvider;

        private Provider noSearchDeviceFragmentSubcomponentFactoryProvider;

        private Provider scanTerminalFragmentSubcomponentFactoryProvider;

        private Provider scheduleListFragmentSubcomponentFactoryProvider;

        private Provider terminalListFragmentSubcomponentFactoryProvider;

        private Provider programListFragmentSubcomponentFactoryProvider;

        private Provider planListFragmentSubcomponentFactoryProvider;

        private Provider directConnectTerminalFragmentSubcomponentFactoryProvider;

        private Provider mainFragmentSubcomponentFactoryProvider;

        private Provider programSearchFragmentSubcomponentFactoryProvider;

        private Provider multiOperateProgramFragmentSubcomponentFactoryProvider;
        private Provider planDetailFragmentSubcomponentFactoryProvider;

        private Provider inputTerminalFragmentSubcomponentFactoryProvider;

        private Provider activeTerminalFragmentSubcomponentFactoryProvider;

        private Provider registerTerminalFragmentSubcomponentFactoryProvider;

        private Provider terminalDetailFragmentSubcomponentFactoryProvider;

        private Provider searchScheduleFragmentSubcomponentFactoryProvider;

        private Provider editProgramFragmentSubcomponentFactoryProvider;

        private Provider programContentFragmentSubcomponentFactoryProvider;

        private Provider simpleTextProgramSettingFragmentSubcomponentFactoryProvider;

        private Provider releaseFragmentSubcomponentFactoryProvider;

        private Provider editReleasePlanFragmentSubcomponentFactoryProvider;

        private Provider postMessageFragmentSubcomponentFactoryProvider;

        private Provider releasePlanMultiFragmentSubcomponentFactoryProvider;

        private Provider terminalSelectFragmentSubcomponentFactoryProvider;

        private Provider terminalSelectSearchFragmentSubcomponentFactoryProvider;

        private Provider scheduleEditFragment2SubcomponentFactoryProvider;

        private Provider loopPlayScheduleSettingFragmentSubcomponentFactoryProvider;

        private Provider selectProgramFragmentSubcomponentFactoryProvider;

        private Provider scanQrCodeFragmentSubcomponentFactoryProvider;

        private Provider connectTerminalFragmentSubcomponentFactoryProvider;

        private Provider localActiveTerminalFragmentSubcomponentFactoryProvider;

        private Provider terminalSearchFragmentSubcomponentFactoryProvider;

        private Provider multiOperateFragmentSubcomponentFactoryProvider;

        private Provider releaseScheduleFragmentSubcomponentFactoryProvider;

        private Provider selectMaterialFragmentSubcomponentFactoryProvider;

        private Provider scheduleContentFragmentSubcomponentFactoryProvider;

        private Provider scheduleWeekContentFragmentSubcomponentFactoryProvider;

        private Provider terminalDataSubcomponentFactoryProvider;

        private Provider txtProgramSettingFragmentSubcomponentFactoryProvider;

        private Provider pdfProgramSettingFragmentSubcomponentFactoryProvider;

        private Provider webProgramSettingFragmentSubcomponentFactoryProvider;

        private Provider pictureProgramSettingFragmentSubcomponentFactoryProvider;

        private Provider videoProgramSettingFragmentSubcomponentFactoryProvider;

        private Provider wiFiListFragmentSubcomponentFactoryProvider;

        private Provider sadpSearchTerminalListFragmentSubcomponentFactoryProvider;

        private Provider localTerminalListFragmentSubcomponentFactoryProvider;

        private Provider multiOperateScheduleFragmentSubcomponentFactoryProvider;

        private Provider selectProgramSearchFragmentSubcomponentFactoryProvider;

        private Provider timePlanContentFragmentSubcomponentFactoryProvider;

        private Provider addSwitchTimeFragmentSubcomponentFactoryProvider;

        private Provider localMultiOperateFragmentSubcomponentFactoryProvider;

        private Provider pagePropertyFragmentSubcomponentFactoryProvider;

        private Provider programDetailFragmentSubcomponentFactoryProvider;

        /**
         * Each provider receives this subcomponent, and all of them are assigned before the
         * constructor returns, so inject never meets a null one.
         */
        private MainActivitySubcomponentImpl() {
            this.programDetailFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider49(this);
            this.pagePropertyFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider48(this);
            this.localMultiOperateFragmentSubcomponentFactoryProvider = new ProvisionFactoryX(this);
            this.addSwitchTimeFragmentSubcomponentFactoryProvider = new ProvisionFactoryW(this);
            this.timePlanContentFragmentSubcomponentFactoryProvider = new ProvisionFactoryV(this);
            this.selectProgramSearchFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider56(this);
            this.multiOperateScheduleFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider50(this);
            this.localTerminalListFragmentSubcomponentFactoryProvider = new ProvisionFactoryT(this);
            this.sadpSearchTerminalListFragmentSubcomponentFactoryProvider = new ProvisionFactoryM(this);
            this.wiFiListFragmentSubcomponentFactoryProvider = new ProvisionFactoryL(this);
            this.videoProgramSettingFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider25(this);
            this.pictureProgramSettingFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider18(this);
            this.webProgramSettingFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider34(this);
            this.pdfProgramSettingFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider30(this);
            this.txtProgramSettingFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider26(this);
            this.terminalDataSubcomponentFactoryProvider = new ProvisionFactoryC(this);
            this.scheduleWeekContentFragmentSubcomponentFactoryProvider = new ProvisionFactoryAC(this);
            this.scheduleContentFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider58(this);
            this.multiOperateFragmentSubcomponentFactoryProvider = new ProvisionFactoryR(this);
            this.selectMaterialFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider32(this);
            this.releaseScheduleFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider15(this);
            this.terminalSearchFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider43(this);
            this.localActiveTerminalFragmentSubcomponentFactoryProvider = new ProvisionFactoryK(this);
            this.connectTerminalFragmentSubcomponentFactoryProvider = new ProvisionFactoryF(this);
            this.scanQrCodeFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider19(this);
            this.selectProgramFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider33(this);
            this.loopPlayScheduleSettingFragmentSubcomponentFactoryProvider = new ProvisionFactoryO(this);
            this.scheduleEditFragment2SubcomponentFactoryProvider = new FragmentInjectorFactoryProvider27(this);
            this.terminalSelectSearchFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider46(this);
            this.terminalSelectFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider45(this);
            this.releasePlanMultiFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider14(this);
            this.releaseFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider9(this);
            this.simpleTextProgramSettingFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider36(this);
            this.programContentFragmentSubcomponentFactoryProvider = new ProvisionFactoryAB(this);
            this.editProgramFragmentSubcomponentFactoryProvider = new ProvisionFactoryH(this);
            this.postMessageFragmentSubcomponentFactoryProvider = new ProvisionFactoryAA(this);
            this.editReleasePlanFragmentSubcomponentFactoryProvider = new ProvisionFactoryI(this);
            this.multiOperateProgramFragmentSubcomponentFactoryProvider = new ProvisionFactoryS(this);
            this.programSearchFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider5(this);
            this.terminalDetailFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider41(this);
            this.searchScheduleFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider31(this);
            this.registerTerminalFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider6(this);
            this.activeTerminalFragmentSubcomponentFactoryProvider = new ProvisionFactoryB(this);
            this.inputTerminalFragmentSubcomponentFactoryProvider = new ProvisionFactoryJ(this);
            this.planDetailFragmentSubcomponentFactoryProvider = new ProvisionFactoryY(this);
            this.mainFragmentSubcomponentFactoryProvider = new ProvisionFactoryQ(this);
            this.directConnectTerminalFragmentSubcomponentFactoryProvider = new ProvisionFactoryG(this);
            this.planListFragmentSubcomponentFactoryProvider = new ProvisionFactoryZ(this);
            this.programListFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider2(this);
            this.terminalListFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider42(this);
            this.scheduleListFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider29(this);
            this.scanTerminalFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider24(this);
            this.noSearchDeviceFragmentSubcomponentFactoryProvider = new ProvisionFactoryU(this);
            this.chooseTemplateFragmentSubcomponentFactoryProvider = new ProvisionFactoryE(this);
            this.aboutFragmentSubcomponentFactoryProvider = new ProvisionFactoryA(this);
            this.cacheFragmentSubcomponentFactoryProvider = new ProvisionFactoryD(this);
            this.loginFragmentSubcomponentFactoryProvider = new ProvisionFactoryN(this);
            this.splashFragmentSubcomponentFactoryProvider = new FragmentInjectorFactoryProvider40(this);
        }

        /**
         * A new dispatcher on each call, keyed by the exact fragment class; the string-keyed map
         * is empty. A fragment class with no entry here has no factory to be dispatched to.
         */
        private DispatchingAndroidInjector<Object> fragmentInjector() {
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
            map.put(AboutFragment.class, aboutFragmentSubcomponentFactoryProvider);
            map.put(CacheFragment.class, cacheFragmentSubcomponentFactoryProvider);
            map.put(LoginFragment.class, loginFragmentSubcomponentFactoryProvider);
            map.put(SplashFragment.class, splashFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.choosetemplate.ChooseTemplateFragment.class, chooseTemplateFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.add.wifi.NoSearchDeviceFragment.class, noSearchDeviceFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.ScanTerminalFragment.class, scanTerminalFragmentSubcomponentFactoryProvider);
            // The five list fragments that MainFragment's injection constructs each have their own
            // entry, here and on the following lines.
            map.put(app.schedule.search.ScheduleListFragment.class, scheduleListFragmentSubcomponentFactoryProvider);
            map.put(app.terminal.ui.TerminalListFragment.class, terminalListFragmentSubcomponentFactoryProvider);
            map.put(app.program.release.ProgramListFragment.class, programListFragmentSubcomponentFactoryProvider);
            map.put(app.plan.release.PlanListFragment.class, planListFragmentSubcomponentFactoryProvider);
            map.put(app.terminal.directconnect.DirectConnectTerminalFragment.class, directConnectTerminalFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.MainFragment.class, mainFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.ProgramSearchFragment.class, programSearchFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.MultiOperateProgramFragment.class, multiOperateProgramFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.schedule.SearchScheduleFragment.class, searchScheduleFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.plan.PlanDetailFragment.class, planDetailFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.add.qr.ScanQrCodeFragment.class, scanQrCodeFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.TerminalSearchFragment.class, terminalSearchFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.add.qr.ConnectTerminalFragment.class, connectTerminalFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.add.active.LocalActiveTerminalFragment.class, localActiveTerminalFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment.class, terminalSelectFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.select.TerminalSelectSearchFragment.class, terminalSelectSearchFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.InputTerminalFragment.class, inputTerminalFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment.class, pagePropertyFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment.class, programDetailFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.ActiveTerminalFragment.class, activeTerminalFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.RegisterTerminalFragment.class, registerTerminalFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.TerminalDetailFragment.class, terminalDetailFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment.class, timePlanContentFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment.class, addSwitchTimeFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment.class, localMultiOperateFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment.class, editProgramFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment.class, programContentFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment.class, multiOperateScheduleFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment.class, selectProgramSearchFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment.class, simpleTextProgramSettingFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.program.ReleaseFragment.class, releaseFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.plan.EditReleasePlanFragment.class, editReleasePlanFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.add.wifi.WiFiListFragment.class, wiFiListFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.add.wifi.SadpSearchTerminalListFragment.class, sadpSearchTerminalListFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment.class, localTerminalListFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.postmessage.PostMessageFragment.class, postMessageFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment.class, releasePlanMultiFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment.class, pictureProgramSettingFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment.class, videoProgramSettingFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2.class, scheduleEditFragment2SubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment.class, loopPlayScheduleSettingFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment.class, selectProgramFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment.class, txtProgramSettingFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment.class, pdfProgramSettingFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.program.setting.WebProgramSettingFragment.class, webProgramSettingFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.terminal.MultiOperateFragment.class, multiOperateFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment.class, releaseScheduleFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment.class, selectMaterialFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.schedule.content.ScheduleContentFragment.class, scheduleContentFragmentSubcomponentFactoryProvider);
            map.put(com.hikvision.infopub.ui.schedule.content.ScheduleWeekContentFragment.class, scheduleWeekContentFragmentSubcomponentFactoryProvider);
            // The day-content fragment is paired with terminalDataSubcomponentFactoryProvider,
            // whose subcomponent sets no fields.
            map.put(app.schedule.content.day.ScheduleDayContentFragment.class, terminalDataSubcomponentFactoryProvider);
            // The fragment map is wrapped as it stands; this method does not copy it into a
            // read-only view.
            return DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
        }

        @Override
        public void inject(MainActivity instance) {
            instance.androidInjector = fragmentInjector();
            instance.viewModelFactory = viewModelFactory();
        }

        final class SubcomponentFactoryA implements AboutFragmentSubcomponent.Builder {
            SubcomponentFactoryA() {
            }

            @Override
            public AboutFragmentSubcomponent create(AboutFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new AboutFragmentSubcomponentImpl();
            }
        }

        final class AboutFragmentSubcomponentImpl implements AboutFragmentSubcomponent {
            @Override
            public void inject(AboutFragment instance) {
            // Only the view-model factory, whose AboutViewModel entry comes from the static
            // SingletonFactory.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryD implements CacheFragmentSubcomponent.Builder {
            SubcomponentFactoryD() {
            }

            @Override
            public CacheFragmentSubcomponent create(CacheFragment instance) {
                // The null check throws NullPointerException before any subcomponent exists.
                dagger.internal.Preconditions.checkNotNull(instance);
                return new CacheFragmentSubcomponentImpl();
            }
        }

        final class CacheFragmentSubcomponentImpl implements CacheFragmentSubcomponent {
            @Override
            public void inject(CacheFragment instance) {
            // Besides the factory, this fragment gets the three memoized picture stores, cast from
            // the raw providers. They are the very objects the view-model providers received, so
            // clearing them here changes what those view models load next.
            instance.viewModelFactory = viewModelFactory();
            instance.programPictureStore = (ProgramPictureStore) DaggerAppComponent.this.programPictureStoreProvider.get();
            instance.terminalPictureStore = (TerminalPictureStore) DaggerAppComponent.this.terminalPictureStoreProvider.get();
            instance.materialPictureStore = (MaterialPictureStore) DaggerAppComponent.this.materialPictureStoreProvider.get();
            }
        }

        final class SubcomponentFactoryN implements LoginFragmentSubcomponent.Builder {
            SubcomponentFactoryN() {
            }

            @Override
            public LoginFragmentSubcomponent create(LoginFragment instance) {
                // Checked and discarded; the subcomponent keeps nothing of the fragment.
                dagger.internal.Preconditions.checkNotNull(instance);
                return new LoginFragmentSubcomponentImpl();
            }
        }

        final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
            @Override
            public void inject(LoginFragment instance) {
            // Only the view-model factory; both login view models are reachable through it by
            // class.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory40 implements SplashFragmentSubcomponent.Builder {
            /**
             * The Object argument is ignored; the factory holds no state.
             */
            FragmentInjectorFactory40(Object unused) {
            }

            @Override
            public SplashFragmentSubcomponent create(SplashFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new SplashFragmentSubcomponentImpl();
            }
        }

        final class SplashFragmentSubcomponentImpl implements SplashFragmentSubcomponent {
            @Override
            public void inject(SplashFragment instance) {
            // The fragment gets the factory, the memoized preferences as settingConfig, and the
            // material picture store.
            instance.viewModelFactory = viewModelFactory();
            instance.settingConfig = (AppPreferences) DaggerAppComponent.this.preferencesProvider.get();
            instance.pictureStore = (MaterialPictureStore) DaggerAppComponent.this.materialPictureStoreProvider.get();
            }
        }

        final class SubcomponentFactoryE implements ChooseTemplateFragmentSubcomponent.Builder {
            SubcomponentFactoryE() {
            }

            @Override
            public ChooseTemplateFragmentSubcomponent create(com.hikvision.infopub.ui.program.choosetemplate.ChooseTemplateFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ChooseTemplateFragmentSubcomponentImpl();
            }
        }

        final class ChooseTemplateFragmentSubcomponentImpl implements ChooseTemplateFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.choosetemplate.ChooseTemplateFragment instance) {
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryU implements NoSearchDeviceFragmentSubcomponent.Builder {
            SubcomponentFactoryU() {
            }

            @Override
            public NoSearchDeviceFragmentSubcomponent create(com.hikvision.ralrato.ui.add.wifi.NoSearchDeviceFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new NoSearchDeviceFragmentSubcomponentImpl();
            }
        }

        final class NoSearchDeviceFragmentSubcomponentImpl implements NoSearchDeviceFragmentSubcomponent {
            /**
             * The subcomponent sets no field on this fragment, yet the fragment map still pairs
             * the fragment with a factory.
             */
            @Override
            public void inject(com.hikvision.ralrato.ui.add.wifi.NoSearchDeviceFragment instance) {

            }
        }

        final class FragmentInjectorFactory24 implements ScanTerminalFragmentSubcomponent.Builder {
            FragmentInjectorFactory24(Object unused) {
            }

            @Override
            public ScanTerminalFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.ScanTerminalFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ScanTerminalFragmentSubcomponentImpl();
            }
        }

        final class ScanTerminalFragmentSubcomponentImpl implements ScanTerminalFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.ScanTerminalFragment instance) {
            instance.viewModelFactory = viewModelFactory();
            }
        }

        /**
         * Implements the builder named TerminalSubcomponent but creates for the schedule list
         * fragment; the fragment map pairs that fragment with
         * scheduleListFragmentSubcomponentFactoryProvider.
         */
        final class FragmentInjectorFactory29 implements TerminalSubcomponent.Builder {
            FragmentInjectorFactory29(Object unused) {
            }

            @Override
            public TerminalSubcomponent create(app.schedule.search.ScheduleListFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ScheduleListFragmentSubcomponentImpl();
            }
        }

        /**
         * The impl keeps the interface name of its builder and injects the schedule list fragment.
         */
        final class ScheduleListFragmentSubcomponentImpl implements TerminalSubcomponent {
            @Override
            public void inject(app.schedule.search.ScheduleListFragment instance) {
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory42 implements TerminalListFragmentSubcomponent.Builder {
            FragmentInjectorFactory42(Object unused) {
            }

            @Override
            public TerminalListFragmentSubcomponent create(app.terminal.ui.TerminalListFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new TerminalListFragmentSubcomponentImpl();
            }
        }

        final class TerminalListFragmentSubcomponentImpl implements TerminalListFragmentSubcomponent {
            @Override
            public void inject(app.terminal.ui.TerminalListFragment instance) {
            // Only the factory; the terminal picture store reaches terminal view models through
            // their providers.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory2 implements ProgramListFragmentSubcomponent.Builder {
            FragmentInjectorFactory2(Object unused) {
            }

            @Override
            public ProgramListFragmentSubcomponent create(app.program.release.ProgramListFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ProgramListFragmentSubcomponentImpl();
            }
        }

        final class ProgramListFragmentSubcomponentImpl implements ProgramListFragmentSubcomponent {
            @Override
            public void inject(app.program.release.ProgramListFragment instance) {
            // Only the factory; ProgramListViewModel in it comes from the static EmptyFactory.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryZ implements PlanListFragmentSubcomponent.Builder {
            SubcomponentFactoryZ() {
            }

            @Override
            public PlanListFragmentSubcomponent create(app.plan.release.PlanListFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new PlanListFragmentSubcomponentImpl();
            }
        }

        final class PlanListFragmentSubcomponentImpl implements PlanListFragmentSubcomponent {
            @Override
            public void inject(app.plan.release.PlanListFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryG implements DirectConnectTerminalFragmentSubcomponent.Builder {
            SubcomponentFactoryG() {
            }

            @Override
            public DirectConnectTerminalFragmentSubcomponent create(app.terminal.directconnect.DirectConnectTerminalFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new DirectConnectTerminalFragmentSubcomponentImpl();
            }
        }

        final class DirectConnectTerminalFragmentSubcomponentImpl implements DirectConnectTerminalFragmentSubcomponent {
            @Override
            public void inject(app.terminal.directconnect.DirectConnectTerminalFragment instance) {
            // Only the factory; the direct-connect terminal view-model provider behind it takes
            // the terminal picture store.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryQ implements MainFragmentSubcomponent.Builder {
            SubcomponentFactoryQ() {
            }

            @Override
            public MainFragmentSubcomponent create(com.hikvision.ralrato.ui.MainFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new MainFragmentSubcomponentImpl();
            }
        }

        final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.MainFragment instance) {
            // Every injection gives the fragment five new child fragments, constructed plainly
            // here with no injection of their own at this point; each has its own entry in this
            // subcomponent's map. The fragment also gets the memoized user repository.
            instance.viewModelFactory = viewModelFactory();
            instance.programListFragment = new app.program.release.ProgramListFragment();
            instance.scheduleListFragment = new app.schedule.search.ScheduleListFragment();
            instance.terminalListFragment = new app.terminal.ui.TerminalListFragment();
            instance.directConnectTerminalFragment = new app.terminal.directconnect.DirectConnectTerminalFragment();
            instance.planListFragment = new app.plan.release.PlanListFragment();
            instance.userRepository = (app.dispatch.UserRepository) DaggerAppComponent.this.userRepositoryProvider.get();
            }
        }

        final class FragmentInjectorFactory5 implements ProgramSearchFragmentSubcomponent.Builder {
            FragmentInjectorFactory5(Object unused) {
            }

            @Override
            public ProgramSearchFragmentSubcomponent create(com.hikvision.infopub.ui.program.ProgramSearchFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ProgramSearchFragmentSubcomponentImpl();
            }
        }

        final class ProgramSearchFragmentSubcomponentImpl implements ProgramSearchFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.ProgramSearchFragment instance) {
            // Only the factory; the program search view-model provider behind it takes preferences
            // and the program picture store.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory31 implements SearchScheduleFragmentSubcomponent.Builder {
            FragmentInjectorFactory31(Object unused) {
            }

            @Override
            public SearchScheduleFragmentSubcomponent create(com.hikvision.ralrato.ui.schedule.SearchScheduleFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new SearchScheduleFragmentSubcomponentImpl();
            }
        }

        final class SearchScheduleFragmentSubcomponentImpl implements SearchScheduleFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.schedule.SearchScheduleFragment instance) {
            // Only the factory; the schedule search provider in it takes preferences and the
            // application.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryY implements PlanDetailFragmentSubcomponent.Builder {
            SubcomponentFactoryY() {
            }

            @Override
            public PlanDetailFragmentSubcomponent create(com.hikvision.ralrato.ui.plan.PlanDetailFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new PlanDetailFragmentSubcomponentImpl();
            }
        }

        final class PlanDetailFragmentSubcomponentImpl implements PlanDetailFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.plan.PlanDetailFragment instance) {
            // Only the factory, though the plan detail fragment has its own factory provider in
            // this subcomponent.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryJ implements InputTerminalFragmentSubcomponent.Builder {
            SubcomponentFactoryJ() {
            }

            @Override
            public InputTerminalFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.InputTerminalFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new InputTerminalFragmentSubcomponentImpl();
            }
        }

        final class InputTerminalFragmentSubcomponentImpl implements InputTerminalFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.InputTerminalFragment instance) {
            // Only the factory; the input terminal provider in it takes the sadp manager.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryS implements MultiOperateProgramFragmentSubcomponent.Builder {
            SubcomponentFactoryS() {
            }

            @Override
            public MultiOperateProgramFragmentSubcomponent create(com.hikvision.infopub.ui.program.MultiOperateProgramFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new MultiOperateProgramFragmentSubcomponentImpl();
            }
        }

        final class MultiOperateProgramFragmentSubcomponentImpl implements MultiOperateProgramFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.MultiOperateProgramFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryB implements ActiveTerminalFragmentSubcomponent.Builder {
            SubcomponentFactoryB() {
            }

            @Override
            public ActiveTerminalFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.ActiveTerminalFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ActiveTerminalFragmentSubcomponentImpl();
            }
        }

        final class ActiveTerminalFragmentSubcomponentImpl implements ActiveTerminalFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.ActiveTerminalFragment instance) {
            // Only the factory; the active terminal provider in it takes the sadp manager and
            // preferences.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory6 implements RegisterTerminalFragmentSubcomponent.Builder {
            FragmentInjectorFactory6(Object unused) {
            }

            @Override
            public RegisterTerminalFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.RegisterTerminalFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new RegisterTerminalFragmentSubcomponentImpl();
            }
        }

        final class RegisterTerminalFragmentSubcomponentImpl implements RegisterTerminalFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.RegisterTerminalFragment instance) {
            // Only the factory; the register terminal provider in it takes the server router.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory41 implements TerminalDetailFragmentSubcomponent.Builder {
            FragmentInjectorFactory41(Object unused) {
            }

            @Override
            public TerminalDetailFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.TerminalDetailFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new TerminalDetailFragmentSubcomponentImpl();
            }
        }

        final class TerminalDetailFragmentSubcomponentImpl implements TerminalDetailFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.TerminalDetailFragment instance) {
            // Only the factory; the terminal detail provider in it takes the terminal picture
            // store.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class SubcomponentFactoryH implements EditProgramFragmentSubcomponent.Builder {
            SubcomponentFactoryH() {
            }

            @Override
            public EditProgramFragmentSubcomponent create(com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new EditProgramFragmentSubcomponentImpl();
            }
        }

        final class EditProgramFragmentSubcomponentImpl implements EditProgramFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.program.editprogram.EditProgramFragment instance) {
            // Only the factory; both program-editor view models are reachable through it.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory9 implements ReleaseFragmentSubcomponent.Builder {
            FragmentInjectorFactory9(Object unused) {
            }

            @Override
            public ReleaseFragmentSubcomponent create(com.hikvision.ralrato.ui.program.ReleaseFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ReleaseFragmentSubcomponentImpl();
            }
        }

        final class ReleaseFragmentSubcomponentImpl implements ReleaseFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.program.ReleaseFragment instance) {
            // Only the factory; both ReleaseViewModel classes have their own entries in it.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class SubcomponentFactoryAB implements ProgramContentFragmentSubcomponent.Builder {
            SubcomponentFactoryAB() {
            }

            @Override
            public ProgramContentFragmentSubcomponent create(com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ProgramContentFragmentSubcomponentImpl();
            }
        }

        final class ProgramContentFragmentSubcomponentImpl implements ProgramContentFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class SubcomponentFactoryI implements EditReleasePlanFragmentSubcomponent.Builder {
            SubcomponentFactoryI() {
            }

            @Override
            public EditReleasePlanFragmentSubcomponent create(com.hikvision.ralrato.ui.plan.EditReleasePlanFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new EditReleasePlanFragmentSubcomponentImpl();
            }
        }

        final class EditReleasePlanFragmentSubcomponentImpl implements EditReleasePlanFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.plan.EditReleasePlanFragment instance) {
            // Only the factory; the edit-plan provider in it takes just the release repository.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory36 implements SimpleTextProgramSettingFragmentSubcomponent.Builder {
            FragmentInjectorFactory36(Object unused) {
            }

            @Override
            public SimpleTextProgramSettingFragmentSubcomponent create(com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new SimpleTextProgramSettingFragmentSubcomponentImpl();
            }
        }

        final class SimpleTextProgramSettingFragmentSubcomponentImpl implements SimpleTextProgramSettingFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment instance) {
            // Only the factory; the simple-text setting provider in it takes just the application.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class SubcomponentFactoryAA implements PostMessageFragmentSubcomponent.Builder {
            SubcomponentFactoryAA() {
            }

            @Override
            public PostMessageFragmentSubcomponent create(com.hikvision.infopub.ui.postmessage.PostMessageFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new PostMessageFragmentSubcomponentImpl();
            }
        }

        final class PostMessageFragmentSubcomponentImpl implements PostMessageFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.postmessage.PostMessageFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory14 implements ReleasePlanMultiFragmentSubcomponent.Builder {
            FragmentInjectorFactory14(Object unused) {
            }

            @Override
            public ReleasePlanMultiFragmentSubcomponent create(com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ReleasePlanMultiFragmentSubcomponentImpl();
            }
        }

        final class ReleasePlanMultiFragmentSubcomponentImpl implements ReleasePlanMultiFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment instance) {
            // Only the factory; the batch plan provider in it takes the release repository, user
            // repository and analytics.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory45 implements TerminalSelectFragmentSubcomponent.Builder {
            FragmentInjectorFactory45(Object unused) {
            }

            @Override
            public TerminalSelectFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new TerminalSelectFragmentSubcomponentImpl();
            }
        }

        final class TerminalSelectFragmentSubcomponentImpl implements TerminalSelectFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment instance) {
            // Only the factory; the terminal picker provider in it takes just the terminal
            // repository.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory46 implements TerminalSelectSearchFragmentSubcomponent.Builder {
            FragmentInjectorFactory46(Object unused) {
            }

            @Override
            public TerminalSelectSearchFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.select.TerminalSelectSearchFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new TerminalSelectSearchFragmentSubcomponentImpl();
            }
        }

        final class TerminalSelectSearchFragmentSubcomponentImpl implements TerminalSelectSearchFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.select.TerminalSelectSearchFragment instance) {
            // Only the factory; the picker search provider in it also takes preferences.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory27 implements ScheduleEditFragment2Subcomponent.Builder {
            FragmentInjectorFactory27(Object unused) {
            }

            @Override
            public ScheduleEditFragment2Subcomponent create(com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2 instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ScheduleEditFragment2SubcomponentImpl();
            }
        }

        final class ScheduleEditFragment2SubcomponentImpl implements ScheduleEditFragment2Subcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2 instance) {
            // Only the factory; the schedule edit provider in it takes the schedule and program
            // repositories.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class SubcomponentFactoryO implements LoopPlayScheduleSettingFragmentSubcomponent.Builder {
            SubcomponentFactoryO() {
            }

            @Override
            public LoopPlayScheduleSettingFragmentSubcomponent create(com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new LoopPlayScheduleSettingFragmentSubcomponentImpl();
            }
        }

        final class LoopPlayScheduleSettingFragmentSubcomponentImpl implements LoopPlayScheduleSettingFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.schedule.edit.loop.LoopPlayScheduleSettingFragment instance) {
            // The fragment gets the factory and, directly, the memoized ProgramPictureStore, the
            // same object the program view-model providers take.
            instance.viewModelFactory = viewModelFactory();
            instance.pictureStore = (ProgramPictureStore) DaggerAppComponent.this.programPictureStoreProvider.get();
            }
        }
    
        final class FragmentInjectorFactory33 implements SelectProgramFragmentSubcomponent.Builder {
            FragmentInjectorFactory33(Object unused) {
            }

            @Override
            public SelectProgramFragmentSubcomponent create(com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new SelectProgramFragmentSubcomponentImpl();
            }
        }

        final class SelectProgramFragmentSubcomponentImpl implements SelectProgramFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory19 implements ScanQrCodeFragmentSubcomponent.Builder {
            FragmentInjectorFactory19(Object unused) {
            }

            @Override
            public ScanQrCodeFragmentSubcomponent create(com.hikvision.ralrato.ui.add.qr.ScanQrCodeFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ScanQrCodeFragmentSubcomponentImpl();
            }
        }

        final class ScanQrCodeFragmentSubcomponentImpl implements ScanQrCodeFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.add.qr.ScanQrCodeFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class SubcomponentFactoryF implements ConnectTerminalFragmentSubcomponent.Builder {
            SubcomponentFactoryF() {
            }

            @Override
            public ConnectTerminalFragmentSubcomponent create(com.hikvision.ralrato.ui.add.qr.ConnectTerminalFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ConnectTerminalFragmentSubcomponentImpl();
            }
        }

        final class ConnectTerminalFragmentSubcomponentImpl implements ConnectTerminalFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.add.qr.ConnectTerminalFragment instance) {
            // The fragment gets the factory and the memoized user repository.
            instance.viewModelFactory = viewModelFactory();
            instance.userRepository = (app.dispatch.UserRepository) DaggerAppComponent.this.userRepositoryProvider.get();
            }
        }
    
        final class SubcomponentFactoryK implements LocalActiveTerminalFragmentSubcomponent.Builder {
            SubcomponentFactoryK() {
            }

            @Override
            public LocalActiveTerminalFragmentSubcomponent create(com.hikvision.infopub.ui.add.active.LocalActiveTerminalFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new LocalActiveTerminalFragmentSubcomponentImpl();
            }
        }

        final class LocalActiveTerminalFragmentSubcomponentImpl implements LocalActiveTerminalFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.add.active.LocalActiveTerminalFragment instance) {
            // Only the factory; the local activation provider in it takes the user repository and
            // preferences.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory43 implements TerminalSearchFragmentSubcomponent.Builder {
            FragmentInjectorFactory43(Object unused) {
            }

            @Override
            public TerminalSearchFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.TerminalSearchFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new TerminalSearchFragmentSubcomponentImpl();
            }
        }

        final class TerminalSearchFragmentSubcomponentImpl implements TerminalSearchFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.TerminalSearchFragment instance) {
            // Only the factory; the terminal search provider in it takes the terminal picture
            // store.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class SubcomponentFactoryR implements MultiOperateFragmentSubcomponent.Builder {
            SubcomponentFactoryR() {
            }

            @Override
            public MultiOperateFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.MultiOperateFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new MultiOperateFragmentSubcomponentImpl();
            }
        }

        final class MultiOperateFragmentSubcomponentImpl implements MultiOperateFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.MultiOperateFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory15 implements ReleaseScheduleFragmentSubcomponent.Builder {
            FragmentInjectorFactory15(Object unused) {
            }

            @Override
            public ReleaseScheduleFragmentSubcomponent create(com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ReleaseScheduleFragmentSubcomponentImpl();
            }
        }

        final class ReleaseScheduleFragmentSubcomponentImpl implements ReleaseScheduleFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment instance) {
            // Only the factory; the schedule publishing provider in it takes the material,
            // schedule and release repositories.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    
        final class FragmentInjectorFactory32 implements SelectMaterialFragmentSubcomponent.Builder {
            FragmentInjectorFactory32(Object unused) {
            }

            @Override
            public SelectMaterialFragmentSubcomponent create(com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new SelectMaterialFragmentSubcomponentImpl();
            }
        }

        final class SelectMaterialFragmentSubcomponentImpl implements SelectMaterialFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment instance) {
            // Only the factory; the material chooser provider in it takes the material picture
            // store.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory58 implements ScheduleContentFragmentSubcomponent.Builder {
            FragmentInjectorFactory58(Object unused) {
            }

            @Override
            public ScheduleContentFragmentSubcomponent create(com.hikvision.infopub.ui.schedule.content.ScheduleContentFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ScheduleContentFragmentSubcomponentImpl();
            }
        }

        final class ScheduleContentFragmentSubcomponentImpl implements ScheduleContentFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.schedule.content.ScheduleContentFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryAC implements ScheduleWeekContentFragmentSubcomponent.Builder {
            SubcomponentFactoryAC() {
            }

            @Override
            public ScheduleWeekContentFragmentSubcomponent create(com.hikvision.infopub.ui.schedule.content.ScheduleWeekContentFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ScheduleWeekContentFragmentSubcomponentImpl();
            }
        }

        final class ScheduleWeekContentFragmentSubcomponentImpl implements ScheduleWeekContentFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.schedule.content.ScheduleWeekContentFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryC implements TerminalDataSubcomponent.Builder {
            SubcomponentFactoryC() {
            }

            @Override
            public TerminalDataSubcomponent create(app.schedule.content.day.ScheduleDayContentFragment instance) {
                // The null check still runs, although the subcomponent it returns sets nothing.
                dagger.internal.Preconditions.checkNotNull(instance);
                return new TerminalDataSubcomponentImpl();
            }
        }

        final class TerminalDataSubcomponentImpl implements TerminalDataSubcomponent {
            @Override
            public void inject(app.schedule.content.day.ScheduleDayContentFragment instance) {
            // The day page has no injected members: it shares the week's view model.
            }
        }

        final class FragmentInjectorFactory26 implements TxtProgramSettingFragmentSubcomponent.Builder {
            FragmentInjectorFactory26(Object unused) {
            }

            @Override
            public TxtProgramSettingFragmentSubcomponent create(com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new TxtProgramSettingFragmentSubcomponentImpl();
            }
        }

        final class TxtProgramSettingFragmentSubcomponentImpl implements TxtProgramSettingFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment instance) {
            // Only the factory; the TXT setting provider in it takes the material repository.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory30 implements PdfProgramSettingFragmentSubcomponent.Builder {
            FragmentInjectorFactory30(Object unused) {
            }

            @Override
            public PdfProgramSettingFragmentSubcomponent create(com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new PdfProgramSettingFragmentSubcomponentImpl();
            }
        }

        final class PdfProgramSettingFragmentSubcomponentImpl implements PdfProgramSettingFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment instance) {
            // Only the factory; the PDF setting provider in it takes the material repository.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory34 implements WebProgramSettingFragmentSubcomponent.Builder {
            FragmentInjectorFactory34(Object unused) {
            }

            @Override
            public WebProgramSettingFragmentSubcomponent create(com.hikvision.ralrato.ui.program.setting.WebProgramSettingFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new WebProgramSettingFragmentSubcomponentImpl();
            }
        }

        final class WebProgramSettingFragmentSubcomponentImpl implements WebProgramSettingFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.program.setting.WebProgramSettingFragment instance) {
            // The only field set is the memoized material repository, cast from its raw provider;
            // this fragment gets no view-model factory.
            instance.materialRepository = (app.material.paging.MaterialRepository) DaggerAppComponent.this.materialRepositoryProvider.get();
            }
        }

        final class FragmentInjectorFactory18 implements PictureProgramSettingFragmentSubcomponent.Builder {
            FragmentInjectorFactory18(Object unused) {
            }

            @Override
            public PictureProgramSettingFragmentSubcomponent create(com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new PictureProgramSettingFragmentSubcomponentImpl();
            }
        }

        final class PictureProgramSettingFragmentSubcomponentImpl implements PictureProgramSettingFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment instance) {
            // Only the factory; the picture setting provider in it takes the application and the
            // material picture store.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory25 implements VideoProgramSettingFragmentSubcomponent.Builder {
            FragmentInjectorFactory25(Object unused) {
            }

            @Override
            public VideoProgramSettingFragmentSubcomponent create(com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new VideoProgramSettingFragmentSubcomponentImpl();
            }
        }

        final class VideoProgramSettingFragmentSubcomponentImpl implements VideoProgramSettingFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryL implements WiFiListFragmentSubcomponent.Builder {
            SubcomponentFactoryL() {
            }

            @Override
            public WiFiListFragmentSubcomponent create(com.hikvision.ralrato.ui.add.wifi.WiFiListFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new WiFiListFragmentSubcomponentImpl();
            }
        }

        final class WiFiListFragmentSubcomponentImpl implements WiFiListFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.add.wifi.WiFiListFragment instance) {
            // Only the factory; the Wi-Fi list provider in it takes the application and
            // preferences.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryM implements SadpSearchTerminalListFragmentSubcomponent.Builder {
            SubcomponentFactoryM() {
            }

            @Override
            public SadpSearchTerminalListFragmentSubcomponent create(com.hikvision.ralrato.ui.add.wifi.SadpSearchTerminalListFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new SadpSearchTerminalListFragmentSubcomponentImpl();
            }
        }

        final class SadpSearchTerminalListFragmentSubcomponentImpl implements SadpSearchTerminalListFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.add.wifi.SadpSearchTerminalListFragment instance) {
            // The fragment gets the factory and the memoized user repository, the same object its
            // view-model provider received.
            instance.viewModelFactory = viewModelFactory();
            instance.userRepository = (app.dispatch.UserRepository) DaggerAppComponent.this.userRepositoryProvider.get();
            }
        }

        final class SubcomponentFactoryT implements LocalTerminalListFragmentSubcomponent.Builder {
            SubcomponentFactoryT() {
            }

            @Override
            public LocalTerminalListFragmentSubcomponent create(com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new LocalTerminalListFragmentSubcomponentImpl();
            }
        }

        final class LocalTerminalListFragmentSubcomponentImpl implements LocalTerminalListFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment instance) {
            // The fragment gets the factory and the memoized user repository.
            instance.viewModelFactory = viewModelFactory();
            instance.userRepository = (app.dispatch.UserRepository) DaggerAppComponent.this.userRepositoryProvider.get();
            }
        }

        final class FragmentInjectorFactory50 implements MultiOperateScheduleFragmentSubcomponent.Builder {
            FragmentInjectorFactory50(Object unused) {
            }

            @Override
            public MultiOperateScheduleFragmentSubcomponent create(com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new MultiOperateScheduleFragmentSubcomponentImpl();
            }
        }

        final class MultiOperateScheduleFragmentSubcomponentImpl implements MultiOperateScheduleFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment instance) {
            // Only the factory, built anew for this fragment.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory56 implements SelectProgramSearchFragmentSubcomponent.Builder {
            FragmentInjectorFactory56(Object unused) {
            }

            @Override
            public SelectProgramSearchFragmentSubcomponent create(com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new SelectProgramSearchFragmentSubcomponentImpl();
            }
        }

        final class SelectProgramSearchFragmentSubcomponentImpl implements SelectProgramSearchFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment instance) {
            // Only the factory; the program picker provider in it takes the program picture store.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryV implements TimePlanContentFragmentSubcomponent.Builder {
            SubcomponentFactoryV() {
            }

            @Override
            public TimePlanContentFragmentSubcomponent create(com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new TimePlanContentFragmentSubcomponentImpl();
            }
        }

        final class TimePlanContentFragmentSubcomponentImpl implements TimePlanContentFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment instance) {
            // Only the factory; the time plan provider in it takes just the terminal repository.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryW implements AddSwitchTimeFragmentSubcomponent.Builder {
            SubcomponentFactoryW() {
            }

            @Override
            public AddSwitchTimeFragmentSubcomponent create(com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new AddSwitchTimeFragmentSubcomponentImpl();
            }
        }

        final class AddSwitchTimeFragmentSubcomponentImpl implements AddSwitchTimeFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment instance) {
            // Only the factory, whose switch-time entry is a shared INSTANCE.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class SubcomponentFactoryX implements LocalMultiOperateFragmentSubcomponent.Builder {
            SubcomponentFactoryX() {
            }

            @Override
            public LocalMultiOperateFragmentSubcomponent create(com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new LocalMultiOperateFragmentSubcomponentImpl();
            }
        }

        final class LocalMultiOperateFragmentSubcomponentImpl implements LocalMultiOperateFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment instance) {
            // Only the factory; the local batch provider in it takes just the terminal repository.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory48 implements PagePropertyFragmentSubcomponent.Builder {
            FragmentInjectorFactory48(Object unused) {
            }

            @Override
            public PagePropertyFragmentSubcomponent create(com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new PagePropertyFragmentSubcomponentImpl();
            }
        }

        final class PagePropertyFragmentSubcomponentImpl implements PagePropertyFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment instance) {
            // Only the factory; the page property provider in it takes the material picture store.
            instance.viewModelFactory = viewModelFactory();
            }
        }

        final class FragmentInjectorFactory49 implements ProgramDetailFragmentSubcomponent.Builder {
            FragmentInjectorFactory49(Object unused) {
            }

            @Override
            public ProgramDetailFragmentSubcomponent create(com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment instance) {
                dagger.internal.Preconditions.checkNotNull(instance);
                return new ProgramDetailFragmentSubcomponentImpl();
            }
        }

        final class ProgramDetailFragmentSubcomponentImpl implements ProgramDetailFragmentSubcomponent {
            @Override
            public void inject(com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment instance) {
            // Only the factory; the program detail provider in it also takes the program snapshot
            // directory.
            instance.viewModelFactory = viewModelFactory();
            }
        }
    }
}
