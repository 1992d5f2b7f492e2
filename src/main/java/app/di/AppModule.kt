/*
 * Builds the application's shared objects from the Application and from already-built
 * collaborators: a preferences store, two executors, folders under the app's external files area,
 * three Jackson mappers, the Room database and several API implementations. The class holds no
 * state. Most providers build a new object on each call, provideSerialExecutor returns AsyncTask's
 * shared executor, and the bind methods return their argument under a narrower type. Three methods
 * produce a RalraToApi (HcpService, DirectConnectService or the RalraToApi2 instance), so which
 * one a caller receives is decided by whatever invokes these methods.
 */
package app.di

import android.app.Application
import android.os.AsyncTask
import android.os.Environment
import androidx.room.Room
import app.directconnect.DatabaseManager
import app.directconnect.DirectConnectClient
import app.directconnect.ProgramFileStore
import app.directconnect.PublishCallFactory
import app.hcp.client.HcpClient
import app.hcp.client.PictureDownloader
import app.ralrato.api.ApiTag
import app.ralrato.api.DirectConnectService
import app.ralrato.api.HcpService
import app.ralrato.api.RalraToApi
import app.ralrato.api.RalraToApi2
import app.ralrato.api.TemplateLoader
import app.prefs.AppPreferences
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.deserializer.DateTimeModule
import com.hikvision.ralrato.obj.deserializer.KotlinDtoModule
import com.hikvision.ralrato.obj.deserializer.XmlWhitespaceModule
import com.hikvision.ralrato.room.RalraToDatabase
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class AppModule {

    /**
     * The "info_pub" preferences name matches the base name of the database file built in
     * provideDatabase.
     */
    fun providePreferences(application: Application): AppPreferences {
        return AppPreferences(application, "info_pub")
    }

    fun provideExecutor(): Executor {
        // Example: 8 processors give 4 core threads (7 capped at 4) and 17 maximum; 1 or 2
        // processors give 2 core threads and 3 or 5 maximum.
        val processors = Runtime.getRuntime().availableProcessors()
        val coreThreadCount = (processors - 1).coerceAtMost(4).coerceAtLeast(2)
        val maximumThreadCount = processors * 2 + 1
        // This timeout also applies to core threads because allowCoreThreadTimeOut(true) is set
        // below, so an idle pool shrinks to zero threads.
        val keepAliveTime = 30L

        val threadFactory = RalraToThreadFactory()
        // ThreadPoolExecutor starts threads beyond the core count only once these 256 slots are
        // full; with the queue full and every maximum thread busy, execute throws
        // RejectedExecutionException under the default policy.
        val workQueue = LinkedBlockingQueue<Runnable>(256)

        return ThreadPoolExecutor(
                coreThreadCount, maximumThreadCount, keepAliveTime, TimeUnit.SECONDS,
                workQueue, threadFactory).apply { allowCoreThreadTimeOut(true) }
    }

    /**
     * Each directory provider creates only the last folder with mkdir, relying on
     * getExternalFilesDir to create the parent; an existing folder is returned as is.
     */
    fun provideDebugDir(application: Application): File {
        val directory = File(application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "debug")
        if (!directory.exists()) directory.mkdir()
        return directory
    }

    fun provideDirectProgramSnapshotDir(application: Application): File {
        val directory = File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "direct_program_snapshot")
        if (!directory.exists()) directory.mkdir()
        return directory
    }

    fun provideMaterialDir(application: Application): File {
        val directory = File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "material")
        if (!directory.exists()) directory.mkdir()
        return directory
    }

    fun provideSnapshotDir(application: Application): File {
        val directory = File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "snapshot")
        if (!directory.exists()) directory.mkdir()
        return directory
    }

    fun provideProgramSnapshotDir(application: Application): File {
        val directory = File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "program_snapshot")
        if (!directory.exists()) directory.mkdir()
        return directory
    }

    fun provideTempDir(application: Application): File {
        // A null type asks for the root of the app's external files directory rather than a media
        // subfolder.
        val directory = File(application.getExternalFilesDir(null), "temp")
        if (!directory.exists()) directory.mkdir()
        return directory
    }


    fun provideRepositoryImpl(
            hcpClient: HcpClient,
            pictureDownloader: PictureDownloader
    ): RalraToApi {
        return HcpService(
                hcpClient,
                pictureDownloader)
    }

    fun provideXmlService(application: Application, xmlMapper: XmlMapper): TemplateLoader {
        return TemplateLoader(application, xmlMapper)
    }


    /**
     * With root wrapping, objects are written as a single-key object named after their root name,
     * and that wrapper is expected and stripped when reading; null properties are omitted and
     * unknown ones skipped.
     */
    fun provideObjectMapper(): ObjectMapper {
        return ObjectMapper()
                .apply {
                    registerModule(DateTimeModule())
                    registerModule(KotlinDtoModule())

                    configure(SerializationFeature.WRAP_ROOT_VALUE, true)
                    configure(DeserializationFeature.UNWRAP_ROOT_VALUE, true)

                    setSerializationInclusion(JsonInclude.Include.NON_NULL)

                    disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                }
    }

    fun provideSerialExecutor(): Executor {
        // AsyncTask's serial executor runs tasks one at a time in submission order and is shared
        // with every other AsyncTask user in the process.
        return AsyncTask.SERIAL_EXECUTOR
    }

    /**
     * Keeps Jackson defaults apart from KotlinDtoModule: no root wrapping, nulls written, and
     * unknown properties fail deserialization.
     */
    fun provideDefaultObjectMapper(): ObjectMapper {
        return ObjectMapper().registerModule(KotlinDtoModule())
    }

    /**
     * Uses the same date and Kotlin modules as the JSON mapper plus XmlWhitespaceModule, without
     * root wrapping; unknown elements are ignored.
     */
    fun provideXmlMapper(): XmlMapper {
        return XmlMapper().apply {
            registerModule(XmlWhitespaceModule())
            registerModule(DateTimeModule())
            registerModule(KotlinDtoModule())

            disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        }
    }

    /**
     * Each call builds a separate database instance on the same file; allowMainThreadQueries stops
     * Room from rejecting queries made on the UI thread.
     */
    fun provideDatabase(application: Application): RalraToDatabase {
        return Room.databaseBuilder(application, RalraToDatabase::class.java, "info_pub.db")
                .allowMainThreadQueries()
                .build()
    }

    fun provideRemoteRepository(
            client: DirectConnectClient,
            databaseManager: DatabaseManager,
            programFileStore: ProgramFileStore
    ): RalraToApi {
        return DirectConnectService(client, databaseManager, programFileStore)
    }

    /**
     * The same RalraToApi2 instance is exposed as both RalraToApi and ApiTag.
     */
    fun bindRepository(ralraToApi2: RalraToApi2): RalraToApi {
        return ralraToApi2
    }

    /**
     * DirectConnectService is itself a PublishCallFactory, so the same object is returned under
     * that type.
     */
    fun bindDataSource(service: DirectConnectService): PublishCallFactory {
        return service
    }

    fun bindCache(ralraToApi2: RalraToApi2): ApiTag {
        return ralraToApi2
    }

    class RalraToThreadFactory : ThreadFactory {

        /**
         * Starts at 1 and is atomic because the pool may create threads from several submitting
         * threads at once; threads inherit daemon status and priority from the thread that creates
         * them.
         */
        val threadCounter = AtomicInteger(1)

        override fun newThread(runnable: Runnable): Thread {
            // Threads are named "RalraTo #1", "RalraTo #2", and so on, in creation order.
            return Thread(runnable, "RalraTo #" + threadCounter.andIncrement)
        }

    }

}
