/*
 * Builds the app's Dagger dependency graph and the child components that hang off it. The public
 * Builder gathers module instances, creates a default for every module left unset except
 * AppModule, and passes all fourteen to AppComponentImpl. Each private nested builder creates one
 * child component (a screen, a user session or the tracker) from the single AppComponentImpl it
 * was given. Most child builders need their module passed through module() or userModule() before
 * build(). WikiGalleryFragmentComponentBuilder and TrackerComponentBuilder need nothing passed in.
 * Every build() call returns a new component instance.
 */
package com.midelin.app;

import com.midelin.app.ab.RemoteConfigModule;
import com.midelin.app.api.NetworkModule;
import com.midelin.app.di.DiscussionModule;
import com.midelin.app.di.SingletonDisposerModule;
import com.midelin.app.gdpr.GdprModule;
import com.midelin.app.link.di.CuratedLinkModule;
import com.midelin.app.login.di.LoginModule;
import com.midelin.app.login.di.UserModule;
import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.push.di.NotificationModule;
import com.midelin.app.shortcuts.ShortcutModule;
import com.midelin.app.theme.di.ThemeModule;
import com.midelin.app.tracking.di.TrackerComponent;
import com.midelin.app.tracking.di.TrackerModule;
import com.midelin.core.CoreModule;
import com.midelin.searchtracker.di.SearchTrackerModule;
import com.cydanix.commons.gallery.WikiGalleryFragmentComponent;
import com.cydanix.discussions.draft.di.DraftsActivityComponent;
import com.cydanix.discussions.post.creation.di.PostCreationActivityComponent;
import com.cydanix.discussions.post.creation.poll.PostPollFragmentComponent;
import com.cydanix.discussions.post.creation.preview.category.CategorySelectionFragmentComponent;
import com.cydanix.discussions.post.creation.preview.di.PostPreviewFragmentComponent;
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchFragmentComponent;
import com.cydanix.discussions.post.postlist.PostListFragmentComponent;
import com.cydanix.discussions.post.reply.ReplyActivityComponent;
import com.cydanix.discussions.post.tags.di.TagActivityComponent;
import com.cydanix.discussions.post.threadlist.di.DiscussionsActivityComponent;
import com.cydanix.discussions.post.threadlist.di.ThreadListFragmentComponent;
import com.cydanix.discussions.post.threadlist.filter.FilterDialogFragmentComponent;
import dagger.internal.Preconditions;

/**
 * Holds the root Builder and one builder per child component; each child builder keeps a reference
 * to the parent AppComponentImpl so the child's graph can reach the parent's bindings.
 */
public final class DaggerAppComponent {
  /**
   * Collects the one module an ArticleTagSearchFragmentComponent needs; the nine child builders
   * that follow repeat this store-then-check pattern with their own module type.
   */
  private static final class ArticleTagSearchFragmentComponentBuilder
      implements ArticleTagSearchFragmentComponent.Builder {
    /**
     * Stays null until module() is called; build() refuses to run while it is null.
     */
    private ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule
        articleTagSearchFragmentModule;

    /**
     * Parent graph shared by every component this builder creates; it is final and set once in the
     * constructor.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Private, so only code inside DaggerAppComponent can hand out this builder, always already
     * tied to a parent.
     */
    private ArticleTagSearchFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ArticleTagSearchFragmentComponentBuilder module(
        ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule
            articleTagSearchFragmentModule) {
      // checkNotNull throws NullPointerException on a null argument, so a null never reaches
      // build(). A second call replaces the module stored by the first.
      this.articleTagSearchFragmentModule = Preconditions.checkNotNull(articleTagSearchFragmentModule);
      return this;
    }

    @Override
    public ArticleTagSearchFragmentComponent build() {
      // Throws IllegalStateException naming the module class when module() was never called, so
      // the component is never built without its module.
      Preconditions.checkBuilderRequirement(articleTagSearchFragmentModule,
          ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule.class);
      // A new component on each call: calling build() twice gives two separate fragment graphs
      // that share one parent and one module instance.
      return new ArticleTagSearchFragmentComponentImpl(appComponentImpl, articleTagSearchFragmentModule);
    }
  }

  /**
   * Same rule as the other child builders: PostPollFragmentModule is required and must be set
   * through module() before build().
   */
  private static final class PostPollFragmentComponentBuilder
      implements PostPollFragmentComponent.Builder {
    private PostPollFragmentComponent.PostPollFragmentModule postPollFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private PostPollFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PostPollFragmentComponentBuilder module(
        PostPollFragmentComponent.PostPollFragmentModule postPollFragmentModule) {
      this.postPollFragmentModule = Preconditions.checkNotNull(postPollFragmentModule);
      return this;
    }

    @Override
    public PostPollFragmentComponent build() {
      Preconditions.checkBuilderRequirement(postPollFragmentModule,
          PostPollFragmentComponent.PostPollFragmentModule.class);
      // The poll fragment component gets the module passed in and the parent graph, so it can use
      // both its own bindings and the app-wide ones.
      return new PostPollFragmentComponentImpl(appComponentImpl, postPollFragmentModule);
    }
  }

  /**
   * Requires a PostPreviewFragmentModule; build() without module() throws IllegalStateException.
   */
  private static final class PostPreviewFragmentComponentBuilder
      implements PostPreviewFragmentComponent.Builder {
    private PostPreviewFragmentComponent.PostPreviewFragmentModule postPreviewFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private PostPreviewFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PostPreviewFragmentComponentBuilder module(
        PostPreviewFragmentComponent.PostPreviewFragmentModule postPreviewFragmentModule) {
      this.postPreviewFragmentModule = Preconditions.checkNotNull(postPreviewFragmentModule);
      return this;
    }

    @Override
    public PostPreviewFragmentComponent build() {
      Preconditions.checkBuilderRequirement(postPreviewFragmentModule,
          PostPreviewFragmentComponent.PostPreviewFragmentModule.class);
      // Each call wraps the same stored module in a new PostPreviewFragmentComponentImpl.
      return new PostPreviewFragmentComponentImpl(appComponentImpl, postPreviewFragmentModule);
    }
  }

  /**
   * Has no module field: the component is built from the parent alone, so build() can be called
   * straight away.
   */
  private static final class WikiGalleryFragmentComponentBuilder
      implements WikiGalleryFragmentComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private WikiGalleryFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Still part of the Builder interface but has no effect on the result.
     */
    @Override
    @Deprecated
    public WikiGalleryFragmentComponentBuilder module(
        WikiGalleryFragmentComponent.WikiGalleryFragmentModule wikiGalleryFragmentModule) {
      // The argument is only checked for null and then dropped, so what is passed here never
      // reaches the component; a null still throws NullPointerException.
      Preconditions.checkNotNull(wikiGalleryFragmentModule);
      return this;
    }

    @Override
    public WikiGalleryFragmentComponent build() {
      // No requirement check is needed, because the only input is the parent passed to the
      // constructor.
      return new WikiGalleryFragmentComponentImpl(appComponentImpl);
    }
  }

  /**
   * Requires a PostListFragmentModule, set through module() before build().
   */
  private static final class PostListFragmentComponentBuilder
      implements PostListFragmentComponent.Builder {
    private PostListFragmentComponent.PostListFragmentModule postListFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private PostListFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PostListFragmentComponentBuilder module(
        PostListFragmentComponent.PostListFragmentModule postListFragmentModule) {
      this.postListFragmentModule = Preconditions.checkNotNull(postListFragmentModule);
      return this;
    }

    @Override
    public PostListFragmentComponent build() {
      Preconditions.checkBuilderRequirement(postListFragmentModule,
          PostListFragmentComponent.PostListFragmentModule.class);
      // Throws from the check above if module() was skipped; otherwise returns a new list-fragment
      // component tied to the parent.
      return new PostListFragmentComponentImpl(appComponentImpl, postListFragmentModule);
    }
  }

  /**
   * Requires a ThreadListFragmentModule; the rule is the same as for the other fragment builders.
   */
  private static final class ThreadListFragmentComponentBuilder
      implements ThreadListFragmentComponent.Builder {
    private ThreadListFragmentComponent.ThreadListFragmentModule threadListFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private ThreadListFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ThreadListFragmentComponentBuilder module(
        ThreadListFragmentComponent.ThreadListFragmentModule threadListFragmentModule) {
      this.threadListFragmentModule = Preconditions.checkNotNull(threadListFragmentModule);
      return this;
    }

    @Override
    public ThreadListFragmentComponent build() {
      Preconditions.checkBuilderRequirement(threadListFragmentModule,
          ThreadListFragmentComponent.ThreadListFragmentModule.class);
      // Each build() gives a new thread-list component; the stored module is shared with any
      // earlier component built by this builder.
      return new ThreadListFragmentComponentImpl(appComponentImpl, threadListFragmentModule);
    }
  }

  /**
   * Requires a FilterDialogFragmentModule before build().
   */
  private static final class FilterDialogFragmentComponentBuilder
      implements FilterDialogFragmentComponent.Builder {
    private FilterDialogFragmentComponent.FilterDialogFragmentModule filterDialogFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private FilterDialogFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FilterDialogFragmentComponentBuilder module(
        FilterDialogFragmentComponent.FilterDialogFragmentModule filterDialogFragmentModule) {
      this.filterDialogFragmentModule = Preconditions.checkNotNull(filterDialogFragmentModule);
      return this;
    }

    @Override
    public FilterDialogFragmentComponent build() {
      Preconditions.checkBuilderRequirement(filterDialogFragmentModule,
          FilterDialogFragmentComponent.FilterDialogFragmentModule.class);
      // The filter dialog's component sees the parent's bindings through appComponentImpl.
      return new FilterDialogFragmentComponentImpl(appComponentImpl, filterDialogFragmentModule);
    }
  }

  /**
   * Requires a CategorySelectionFragmentModule before build().
   */
  private static final class CategorySelectionFragmentComponentBuilder
      implements CategorySelectionFragmentComponent.Builder {
    private CategorySelectionFragmentComponent.CategorySelectionFragmentModule categorySelectionFragmentModule;

    private final AppComponentImpl appComponentImpl;

    private CategorySelectionFragmentComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public CategorySelectionFragmentComponentBuilder module(
        CategorySelectionFragmentComponent.CategorySelectionFragmentModule categorySelectionFragmentModule) {
      this.categorySelectionFragmentModule = Preconditions.checkNotNull(categorySelectionFragmentModule);
      return this;
    }

    @Override
    public CategorySelectionFragmentComponent build() {
      Preconditions.checkBuilderRequirement(categorySelectionFragmentModule,
          CategorySelectionFragmentComponent.CategorySelectionFragmentModule.class);
      // Builds the category-selection component from the parent and the stored module.
      return new CategorySelectionFragmentComponentImpl(appComponentImpl, categorySelectionFragmentModule);
    }
  }

  /**
   * Activity-level builder for the tag screen; it needs a TagActivityModule, just as the fragment
   * builders need their modules.
   */
  private static final class TagActivityComponentBuilder implements TagActivityComponent.Builder {
    private TagActivityComponent.TagActivityModule tagActivityModule;

    private final AppComponentImpl appComponentImpl;

    private TagActivityComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TagActivityComponentBuilder module(
        TagActivityComponent.TagActivityModule tagActivityModule) {
      this.tagActivityModule = Preconditions.checkNotNull(tagActivityModule);
      return this;
    }

    @Override
    public TagActivityComponent build() {
      Preconditions.checkBuilderRequirement(tagActivityModule, TagActivityComponent.TagActivityModule.class);
      // The check on the line above fails with IllegalStateException if module() was not called
      // first.
      return new TagActivityComponentImpl(appComponentImpl, tagActivityModule);
    }
  }

  /**
   * Requires a ReplyActivityModule before build().
   */
  private static final class ReplyActivityComponentBuilder implements ReplyActivityComponent.Builder {
    private ReplyActivityComponent.ReplyActivityModule replyActivityModule;

    private final AppComponentImpl appComponentImpl;

    private ReplyActivityComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ReplyActivityComponentBuilder module(
        ReplyActivityComponent.ReplyActivityModule replyActivityModule) {
      this.replyActivityModule = Preconditions.checkNotNull(replyActivityModule);
      return this;
    }

    @Override
    public ReplyActivityComponent build() {
      Preconditions.checkBuilderRequirement(replyActivityModule, ReplyActivityComponent.ReplyActivityModule.class);
      // Returns a new reply-screen component for each call.
      return new ReplyActivityComponentImpl(appComponentImpl, replyActivityModule);
    }
  }

  /**
   * Requires a DraftsActivityModule before build().
   */
  private static final class DraftsActivityComponentBuilder implements DraftsActivityComponent.Builder {
    private DraftsActivityComponent.DraftsActivityModule draftsActivityModule;

    private final AppComponentImpl appComponentImpl;

    private DraftsActivityComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DraftsActivityComponentBuilder module(
        DraftsActivityComponent.DraftsActivityModule draftsActivityModule) {
      this.draftsActivityModule = Preconditions.checkNotNull(draftsActivityModule);
      return this;
    }

    @Override
    public DraftsActivityComponent build() {
      Preconditions.checkBuilderRequirement(draftsActivityModule,
          DraftsActivityComponent.DraftsActivityModule.class);
      // The drafts component is tied directly to the app-level parent, not to another activity
      // component.
      return new DraftsActivityComponentImpl(appComponentImpl, draftsActivityModule);
    }
  }

  /**
   * Requires a PostCreationActivityModule before build().
   */
  private static final class PostCreationActivityComponentBuilder
      implements PostCreationActivityComponent.Builder {
    private PostCreationActivityComponent.PostCreationActivityModule postCreationActivityModule;

    private final AppComponentImpl appComponentImpl;

    private PostCreationActivityComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PostCreationActivityComponentBuilder module(
        PostCreationActivityComponent.PostCreationActivityModule postCreationActivityModule) {
      this.postCreationActivityModule = Preconditions.checkNotNull(postCreationActivityModule);
      return this;
    }

    @Override
    public PostCreationActivityComponent build() {
      Preconditions.checkBuilderRequirement(postCreationActivityModule,
          PostCreationActivityComponent.PostCreationActivityModule.class);
      // The post-creation component is built from the app-level parent as well; the poll, preview,
      // category and tag-search fragment builders above each take that same parent.
      return new PostCreationActivityComponentImpl(appComponentImpl, postCreationActivityModule);
    }
  }

  /**
   * Requires a DiscussionsActivityModule before build().
   */
  private static final class DiscussionsActivityComponentBuilder
      implements DiscussionsActivityComponent.Builder {
    private DiscussionsActivityComponent.DiscussionsActivityModule discussionsActivityModule;

    private final AppComponentImpl appComponentImpl;

    private DiscussionsActivityComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DiscussionsActivityComponentBuilder module(
        DiscussionsActivityComponent.DiscussionsActivityModule discussionsActivityModule) {
      this.discussionsActivityModule = Preconditions.checkNotNull(discussionsActivityModule);
      return this;
    }

    @Override
    public DiscussionsActivityComponent build() {
      Preconditions.checkBuilderRequirement(discussionsActivityModule,
          DiscussionsActivityComponent.DiscussionsActivityModule.class);
      // Creates the discussions-screen component from the parent and the stored module.
      return new DiscussionsActivityComponentImpl(appComponentImpl, discussionsActivityModule);
    }
  }

  /**
   * Builds the per-user child component; the required module is set through userModule(), not
   * module().
   */
  private static final class UserSessionComponentBuilder implements UserSessionComponent.Builder {
    private UserModule userModule;

    private final AppComponentImpl appComponentImpl;

    private UserSessionComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public UserSessionComponentBuilder userModule(UserModule userModule) {
      // Rejects null right away and replaces any module stored earlier.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    @Override
    public UserSessionComponent build() {
      // Building a session without a UserModule throws IllegalStateException naming UserModule.
      Preconditions.checkBuilderRequirement(userModule, UserModule.class);
      return new UserSessionComponentImpl(appComponentImpl, userModule);
    }
  }

  /**
   * Takes no module from the caller, so build() can be called straight after construction.
   */
  private static final class TrackerComponentBuilder implements TrackerComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private TrackerComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TrackerComponent build() {
      // Creates a new TrackerModule on every call, so two tracker components never share a module
      // instance.
      return new TrackerComponentImpl(appComponentImpl, new TrackerModule());
    }
  }

  /**
   * Entry point for the root graph: set modules through the fluent setters, then call build();
   * only appModule is required.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs or build() fills in a default.
     */
    private CoreModule coreModule;

    /**
     * The only module with no default; build() fails while it is null.
     */
    private AppModule appModule;

    private NetworkModule networkModule;

    private ThemeModule themeModule;

    private CuratedLinkModule curatedLinkModule;

    private ShortcutModule shortcutModule;

    private RemoteConfigModule remoteConfigModule;

    private GdprModule gdprModule;

    private DiscussionModule discussionModule;

    private NotificationModule notificationModule;

    private LoginModule loginModule;

    private PreferencesModule preferencesModule;

    private SingletonDisposerModule singletonDisposerModule;

    private SearchTrackerModule searchTrackerModule;

    /**
     * Private, so callers cannot create a Builder directly.
     */
    private Builder() {
    }

    /**
     * Every setter follows one rule: reject null with NullPointerException, store the value
     * (replacing any earlier one) and return this for chaining.
     */
    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder themeModule(ThemeModule themeModule) {
      this.themeModule = Preconditions.checkNotNull(themeModule);
      return this;
    }

    public Builder curatedLinkModule(CuratedLinkModule curatedLinkModule) {
      this.curatedLinkModule = Preconditions.checkNotNull(curatedLinkModule);
      return this;
    }

    public Builder shortcutModule(ShortcutModule shortcutModule) {
      this.shortcutModule = Preconditions.checkNotNull(shortcutModule);
      return this;
    }

    public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
      this.remoteConfigModule = Preconditions.checkNotNull(remoteConfigModule);
      return this;
    }

    public Builder gdprModule(GdprModule gdprModule) {
      this.gdprModule = Preconditions.checkNotNull(gdprModule);
      return this;
    }

    public Builder discussionModule(DiscussionModule discussionModule) {
      this.discussionModule = Preconditions.checkNotNull(discussionModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder singletonDisposerModule(SingletonDisposerModule singletonDisposerModule) {
      this.singletonDisposerModule = Preconditions.checkNotNull(singletonDisposerModule);
      return this;
    }

    public Builder searchTrackerModule(SearchTrackerModule searchTrackerModule) {
      this.searchTrackerModule = Preconditions.checkNotNull(searchTrackerModule);
      return this;
    }

    /**
     * Fills defaults by writing into the Builder's own fields, so a second build() reuses the
     * default instances created by the first. Example: with only appModule set, the other thirteen
     * fields each get a new instance, and a later build() passes those same thirteen objects
     * again.
     */
    public AppComponent build() {
      // Runs before the appModule check, so even a failed build() leaves a default CoreModule
      // stored in this Builder.
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      // The message is AppModule's canonical name followed by " must be set"; any defaults created
      // on the lines above stay in the fields.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each module below gets a no-argument instance only when its setter was not called; a
      // module set by the caller is never replaced.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (themeModule == null) {
        this.themeModule = new ThemeModule();
      }
      if (curatedLinkModule == null) {
        this.curatedLinkModule = new CuratedLinkModule();
      }
      if (shortcutModule == null) {
        this.shortcutModule = new ShortcutModule();
      }
      if (remoteConfigModule == null) {
        this.remoteConfigModule = new RemoteConfigModule();
      }
      if (gdprModule == null) {
        this.gdprModule = new GdprModule();
      }
      if (discussionModule == null) {
        this.discussionModule = new DiscussionModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (singletonDisposerModule == null) {
        this.singletonDisposerModule = new SingletonDisposerModule();
      }
      if (searchTrackerModule == null) {
        this.searchTrackerModule = new SearchTrackerModule();
      }
      // Passes all fourteen modules in a fixed order that must match AppComponentImpl's
      // constructor parameters; the new instance is the parent given to every child builder above.
      return new AppComponentImpl(coreModule, appModule, networkModule, themeModule, curatedLinkModule, shortcutModule, remoteConfigModule, gdprModule, discussionModule, notificationModule, loginModule, preferencesModule, singletonDisposerModule, searchTrackerModule);
    }
  }
}
