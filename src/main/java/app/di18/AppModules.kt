package app.di18

import org.koin.core.module.Module

/**
 * Koin reads these lists in order, so order can matter when two modules define the same type. The
 * lists appended at the end are concatenated as-is, so each must also be a List<Module>.
 */
object AppModules {
    val modules: List<Module> =
        listOf(
            appModule,
            preferencesModule,
            app.config.configModule,
            app.navigation.navigationModule,
            app.di6.appModule,
            review.di.reviewModule,
            app.di10.module,
            app.di20.dataModule,
            app.di20.userModule,
            app.beacon.beaconModule,
            app.auth2.authModule,
            app.auth.signup.AuthModule,
            app.auth.signup.SignUpModule,
            app.article.inject.articleViewModelModule,
            app.interests.presentation.interestsModule,
            app.di21.appModule,
            app.di8.appModule,
            app.di12.trackingModule,
            app.di20.koinModule,
            app.injection3.trackingModule,
            admob.module,
            app.di3.fandomModule,
            app.di15.getModule(),
            app.di15.ModuleHolder.module,
            app.di.AppModule.module,
            session.sessionModule,
            app.di4.getModule,
            app.tracking.getModule(),
            di.getModule(),
            app.gdpr.consentModule,
            app.di16.loginModule,
            app.home.di.homeModule,
            app.search.di.module,
            app.search.di2.searchModule,
            app.di18.pendingModule2,
            app.injection.appModule,
            app.di14.AppModule,
            app.di23.dataModule,
            app.di17.appModule,
            app.di16.appModule,
            app.di18.module,
            app.tag.di.getModule(),
            tags.module,
            app.discussions.inject.module,
            discussions.di.discussionModule,
            drafts.di.draftsModuleDefinition,
            app.discussion.module,
            discussion.reply.replyModule,
            app.discussions.post.pollModule,
            discussions.postpreview.postPreviewModule,
            app.tagsearch.tagSearchModule,
            app.di7.pushModule,
            app.di7.dataModule,
            ads.payload.module,
        )
}
