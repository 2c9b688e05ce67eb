/*
 * Registers a Koin module of notification, image, editor and user-attribute definitions, all as
 * factories, so every lookup builds a new instance. The top-level value hands ModuleBuilder to
 * Koin's module builder, which runs it once to register the definition objects. Each definition
 * object is a function of the resolving Scope and takes its constructor arguments from that scope
 * through get or androidContext. Dependencies are therefore resolved only when an instance is
 * requested, not when the module loads. Two ad definition objects are declared but never passed to
 * factory.
 */
package app.di18

import android.app.NotificationManager
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.analytics4.EventsProvider
import app.donotdisturb.DoNotDisturbPreferences
import app.core.DurationConverter
import app.core.FileUtils
import app.core.ZipExtractor
import app.config.ConfigSource
import app.device.DateUtils2
import app.di20.ServiceProvider
import app.image.ImageLoader
import app.like.LikeNotificationHandler
import app.notification3.MediaLoader
import app.notification3.NotificationComposer
import app.notification3.NotificationSoundConfigurator
import app.notification3.NotificationsPayloadFilter
import app.notifications.feed.FeedItemRouter
import app.push.PushEventRepository
import admob.AdFrequencyController
import admob.AdMobPreferences
import editor.EditorApi
import editor.EditorLoader
import editor.EditorManager
import editor.EditorPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.Moshi
import user.attributes.UserAttributesConverter

/**
 * Koin's module function expects a declaration with a Module receiver, which ModuleBuilder is as a
 * Function1<Module, Unit>, and it runs that declaration immediately while building the Module
 * assigned here.
 */
val module = org.koin.dsl.module(moduleDeclaration = ModuleBuilder)

private object ModuleBuilder : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        declareModules(module)
    }


    // Every definition is registered as a factory in the root scope.
    private fun declareModules(module: Module) {
        // Order here is free: FeedItemRouterDefinition asks for PushEventRepository, registered two lines
        // later, and that works because lookup happens only at get time.
        module.factory(definition = LikeNotificationHandlerDefinition)

        // NotificationComposer needs LikeNotificationHandler, and since both are factories, each
        // composer receives a handler created just for it.
        module.factory(definition = NotificationComposerDefinition)

        module.factory(definition = ImageLoaderDefinition)

        // MediaLoader resolves the ImageLoader registered just above, so each MediaLoader gets its
        // own ImageLoader.
        module.factory(definition = MediaLoaderDefinition)

        module.factory(definition = FeedItemRouterDefinition)

        module.factory(definition = PushEventRepositoryDefinition)

        module.factory(definition = NotificationSoundConfiguratorDefinition)

        module.factory(definition = NotificationsPayloadFilterDefinition)

        module.factory(definition = EditorPreferencesDefinition)

        module.factory(definition = ZipExtractorDefinition)

        module.factory(definition = FileUtilsDefinition)

        module.factory(definition = EditorLoaderDefinition)

        // One request for EditorManager creates five new objects from this module (EditorManager,
        // EditorPreferences, EditorLoader, ZipExtractor and FileUtils), plus whatever the Moshi
        // and EditorApi bindings supply.
        module.factory(definition = EditorManagerDefinition)

        module.factory(definition = UserAttributesConverterDefinition)

        // AdMobPreferences and AdFrequencyController are bound by admob.module; their definitions
        // below stay unregistered so the two modules don't declare one type twice.
    }

}


/**
 * NotificationManager and EventsProvider are not bound in this module, so if no loaded module
 * binds them, Koin throws when a LikeNotificationHandler is requested, not at startup.
 */
private object LikeNotificationHandlerDefinition : Function2<Scope, ParametersHolder, LikeNotificationHandler> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = LikeNotificationHandler(
        definitionScope.get<NotificationManager>(NotificationManager::class, null, null),
        definitionScope.get<EventsProvider>(EventsProvider::class, null, null)
    )
}


/**
 * androidContext() reads the Context given to Koin at start and throws if none was set, so this
 * and every other definition calling it depends on that setup.
 */
private object NotificationComposerDefinition : Function2<Scope, ParametersHolder, NotificationComposer> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = NotificationComposer(
        definitionScope.androidContext(),
        definitionScope.get<LikeNotificationHandler>(LikeNotificationHandler::class, null, null)
    )
}


private object ImageLoaderDefinition : Function2<Scope, ParametersHolder, ImageLoader> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = ImageLoader(definitionScope.androidContext())
}


private object MediaLoaderDefinition : Function2<Scope, ParametersHolder, MediaLoader> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = MediaLoader(
        definitionScope.get<ImageLoader>(ImageLoader::class, null, null)
    )
}


/**
 * PushEventRepository is built by PushEventRepositoryDefinition below, so each FeedItemRouter gets a new one.
 */
private object FeedItemRouterDefinition : Function2<Scope, ParametersHolder, FeedItemRouter> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = FeedItemRouter(
        definitionScope.get<EventsProvider>(EventsProvider::class, null, null),
        definitionScope.get<PushEventRepository>(PushEventRepository::class, null, null)
    )
}

/**
 * ServiceProvider is the repository's only argument and is not bound here, so it must come from
 * another loaded module.
 */
private object PushEventRepositoryDefinition : Function2<Scope, ParametersHolder, PushEventRepository> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = PushEventRepository(
        definitionScope.get<ServiceProvider>(ServiceProvider::class, null, null)
    )
}


private object NotificationSoundConfiguratorDefinition : Function2<Scope, ParametersHolder, NotificationSoundConfigurator> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = NotificationSoundConfigurator(definitionScope.androidContext())
}


private object NotificationsPayloadFilterDefinition : Function2<Scope, ParametersHolder, NotificationsPayloadFilter> {
    /**
     * NotificationManagerCompat is resolved as its own type, separate from the NotificationManager
     * used by LikeNotificationHandlerDefinition, so each needs its own binding.
     */
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = NotificationsPayloadFilter(
        definitionScope.get<NotificationManagerCompat>(NotificationManagerCompat::class, null, null),
        definitionScope.get<DoNotDisturbPreferences>(DoNotDisturbPreferences::class, null, null),
        definitionScope.get<EventsProvider>(EventsProvider::class, null, null)
    )
}


private object EditorPreferencesDefinition : Function2<Scope, ParametersHolder, EditorPreferences> {
    /**
     * The SharedPreferences lookup matches only a binding declared with the exact NONREMOVABLE
     * name; an unqualified SharedPreferences binding does not satisfy it.
     */
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = EditorPreferences(
        definitionScope.get<SharedPreferences>(SharedPreferences::class, named("NONREMOVABLE"), null),
        definitionScope.get<Moshi>(Moshi::class, null, null)
    )
}


/**
 * ZipExtractor and FileUtils take no arguments, and because they are factories, EditorLoader and
 * EditorManager each receive a new one.
 */
private object ZipExtractorDefinition : Function2<Scope, ParametersHolder, ZipExtractor> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = ZipExtractor()
}


private object FileUtilsDefinition : Function2<Scope, ParametersHolder, FileUtils> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = FileUtils()
}


private object EditorLoaderDefinition : Function2<Scope, ParametersHolder, EditorLoader> {
    /**
     * Moshi is looked up without a qualifier here and in EditorPreferencesDefinition, so both get
     * whatever single Moshi binding the scope resolves.
     */
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = EditorLoader(
        definitionScope.androidContext(),
        definitionScope.get<EditorApi>(EditorApi::class, null, null),
        definitionScope.get<Moshi>(Moshi::class, null, null),
        definitionScope.get<ZipExtractor>(ZipExtractor::class, null, null)
    )
}


private object EditorManagerDefinition : Function2<Scope, ParametersHolder, EditorManager> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = EditorManager(
        definitionScope.androidContext(),
        definitionScope.get<EditorPreferences>(EditorPreferences::class, null, null),
        definitionScope.get<EditorLoader>(EditorLoader::class, null, null),
        definitionScope.get<FileUtils>(FileUtils::class, null, null)
    )
}


/**
 * Builds AdMobPreferences from the REMOVABLE SharedPreferences, which is a different binding from
 * the NONREMOVABLE one that EditorPreferences reads.
 */
private object AdMobPreferencesDefinition : Function2<Scope, ParametersHolder, AdMobPreferences> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = AdMobPreferences(
        definitionScope.get<SharedPreferences>(SharedPreferences::class, named("REMOVABLE"), null)
    )
}


private object AdFrequencyControllerDefinition : Function2<Scope, ParametersHolder, AdFrequencyController> {
    /**
     * AdMobPreferences is resolved through the scope rather than by calling
     * AdMobPreferencesDefinition directly, so this takes whichever AdMobPreferences binding is
     * loaded.
     */
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = AdFrequencyController(
        definitionScope.get<ConfigSource>(ConfigSource::class, null, null),
        definitionScope.get<AdMobPreferences>(AdMobPreferences::class, null, null),
        definitionScope.get<DateUtils2>(DateUtils2::class, null, null),
        definitionScope.get<DurationConverter>(DurationConverter::class, null, null)
    )
}


/**
 * Like every definition in this module, this ignores parametersHolder, so any parameters passed
 * with a get call have no effect on the instance built.
 */
private object UserAttributesConverterDefinition : Function2<Scope, ParametersHolder, UserAttributesConverter> {
    override fun invoke(definitionScope: Scope, parametersHolder: ParametersHolder) = UserAttributesConverter()
}
