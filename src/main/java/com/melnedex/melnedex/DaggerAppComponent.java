/*
 * Wires the app's object graph in three nested levels: an app level built once from AppModule and
 * NetworkModule, a user level made by plus(UserModule), and an activity level made by the user
 * level's plus(ActivityModule). Each level fills its Provider fields in its own initialize method.
 * Inner levels are inner classes that read the outer levels' provider fields directly, so the
 * outer initialize has already run whenever an inner level is built. Providers wrapped in
 * DoubleCheck hand out one cached instance per owning component object, and the rest call into
 * their module or factory on every get(). Each inject method passes its object to a
 * MembersInjector that sets its fields from these providers.
 */
package com.melnedex.melnedex;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.DataController_Factory;
import com.melnedex.melnedex.data.api.ApiController;
import com.melnedex.melnedex.data.api.ApiController_Factory;
import com.melnedex.melnedex.data.api.ApiModule;
import com.melnedex.melnedex.data.api.ApiModule_ApiProviderFactory;
import com.melnedex.melnedex.data.api.ApiModule_RetrofitProviderFactory;
import com.melnedex.melnedex.data.api.NetworkModule;
import com.melnedex.melnedex.data.api.NetworkModule_BaseUrlProviderFactory;
import com.melnedex.melnedex.data.api.NetworkModule_MoshiProviderFactory;
import com.melnedex.melnedex.data.api.NetworkModule_Oauth2ClientIdProviderFactory;
import com.melnedex.melnedex.data.api.NetworkModule_Oauth2ClientSecretProviderFactory;
import com.melnedex.melnedex.data.api.NetworkModule_OkHttpClientProviderFactory;
import com.melnedex.melnedex.data.api.oauth.Oauth2;
import com.melnedex.melnedex.data.api.oauth.Oauth2Interceptor;
import com.melnedex.melnedex.data.api.oauth.Oauth2Interceptor_Factory;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.data.persistence.PersistenceController;
import com.melnedex.melnedex.data.persistence.PersistenceController_Factory;
import com.melnedex.melnedex.ui.ActivityComponent;
import com.melnedex.melnedex.ui.ActivityModule;
import com.melnedex.melnedex.ui.ActivityModule_ActivityProviderFactory;
import com.melnedex.melnedex.ui.ActivityModule_ContextProviderFactory;
import com.melnedex.melnedex.ui.ActivityModule_LayoutInflaterProviderFactory;
import com.melnedex.melnedex.ui.ActivityModule_ResourcesProviderFactory;
import com.melnedex.melnedex.ui.CommentAdapter;
import com.melnedex.melnedex.ui.CommentAdapter_CommentViewHolder_MembersInjector;
import com.melnedex.melnedex.ui.CommentAdapter_Factory;
import com.melnedex.melnedex.ui.CreateLokActivity;
import com.melnedex.melnedex.ui.FeedAdapter;
import com.melnedex.melnedex.ui.FeedAdapter_Factory;
import com.melnedex.melnedex.ui.FeedAdapter_LokViewHolder_MembersInjector;
import com.melnedex.melnedex.ui.FeedFragment;
import com.melnedex.melnedex.ui.FeedFragment_MembersInjector;
import com.melnedex.melnedex.ui.FragmentFactory_Factory;
import com.melnedex.melnedex.ui.ListUserAdapter;
import com.melnedex.melnedex.ui.ListUserAdapter_Factory;
import com.melnedex.melnedex.ui.ListUserAdapter_UserViewHolder_MembersInjector;
import com.melnedex.melnedex.ui.ListUserFragment;
import com.melnedex.melnedex.ui.ListUserFragment_MembersInjector;
import com.melnedex.melnedex.ui.LoginDialog;
import com.melnedex.melnedex.ui.LoginDialog_MembersInjector;
import com.melnedex.melnedex.ui.LokActivity;
import com.melnedex.melnedex.ui.LokActivity_MembersInjector;
import com.melnedex.melnedex.ui.MainActivity;
import com.melnedex.melnedex.ui.MainActivity_MembersInjector;
import com.melnedex.melnedex.ui.RecoverPasswordDialog;
import com.melnedex.melnedex.ui.RecoverPasswordDialog_MembersInjector;
import com.melnedex.melnedex.ui.RegisterDialog;
import com.melnedex.melnedex.ui.RegisterDialog_MembersInjector;
import com.melnedex.melnedex.ui.SharePrivateAdapter;
import com.melnedex.melnedex.ui.SharePrivateAdapter_KeyringHolder_MembersInjector;
import com.melnedex.melnedex.ui.SharePrivateAdapter_UserViewHolder_MembersInjector;
import com.melnedex.melnedex.ui.SharePrivateFragment;
import com.melnedex.melnedex.ui.SharePrivateFragment_MembersInjector;
import com.melnedex.melnedex.ui.UserActivity;
import com.melnedex.melnedex.ui.UserActivity_MembersInjector;
import com.melnedex.melnedex.ui.UserActivity_UserPagerAdapter_MembersInjector;
import com.melnedex.melnedex.ui.views.HeaderLoginView;
import com.melnedex.melnedex.ui.views.HeaderLoginView_Factory;
import com.melnedex.melnedex.utils.UploadLokService;
import com.melnedex.melnedex.utils.UploadLokService_MembersInjector;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.text.NumberFormat;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<String> baseUrlProvider;

  private Provider<Context> contextProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<String> oauth2ClientIdProvider;

  private Provider<String> oauth2ClientSecretProvider;

  /**
   * Stored OAuth2 state as a Preference, read by the interceptor here and by the user level's
   * PersistenceController.
   */
  private Provider<Preference<Oauth2>> oauth2PreferenceProvider;

  private Provider<Oauth2Interceptor> oauth2InterceptorProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  private Provider<Preference<Profile>> currentUserProvider;

  private Provider<ReactiveLocationProvider> reactiveLocationProviderProvider;

  private Provider<NotificationManagerCompat> notificationManagerCompatPorviderProvider;

  private Provider<NumberFormat> numberFormatProvider;

  /**
   * Only Builder.build calls this, after it has checked appModule and defaulted networkModule, so
   * initialize can read both without null checks.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider fields already assigned:
   * sharedPreferences before rxSharedPreferences, Moshi before both preference providers, all six
   * interceptor inputs before the interceptor, and the interceptor before the OkHttpClient.
   * Assigning a field after a factory that uses it would pass null into that factory.
   */
  private void initialize(final Builder builder) {
    this.sharedPreferencesProvider =
        AppModule_SharedPreferencesProviderFactory.create(builder.appModule);
    this.rxSharedPreferencesProvider =
        AppModule_RxSharedPreferencesProviderFactory.create(
            builder.appModule, sharedPreferencesProvider);
    // Cached, so the current-user and OAuth2 preferences, the interceptor and the user level's
    // Retrofit and ApiController all share one Moshi per app component.
    this.moshiProvider =
        DoubleCheck.provider(NetworkModule_MoshiProviderFactory.create(builder.networkModule));
    // Not cached: each get() asks AppModule again for a Preference<Profile> built on the shared
    // RxSharedPreferences and Moshi.
    this.currentUserProvider =
        AppModule_CurrentUserProviderFactory.create(
            builder.appModule, rxSharedPreferencesProvider, moshiProvider);
    this.baseUrlProvider = NetworkModule_BaseUrlProviderFactory.create(builder.networkModule);
    this.contextProvider = AppModule_ContextProviderFactory.create(builder.appModule);
    this.oauth2PreferenceProvider =
        AppModule_Oauth2PreferenceProviderFactory.create(
            builder.appModule, rxSharedPreferencesProvider, moshiProvider);
    this.oauth2ClientIdProvider =
        NetworkModule_Oauth2ClientIdProviderFactory.create(builder.networkModule);
    this.oauth2ClientSecretProvider =
        NetworkModule_Oauth2ClientSecretProviderFactory.create(builder.networkModule);
    // Cached in DoubleCheck, so the interceptor is built at most once per app component, on its
    // first get(), from the six providers above.
    this.oauth2InterceptorProvider =
        DoubleCheck.provider(
            Oauth2Interceptor_Factory.create(
                currentUserProvider,
                oauth2PreferenceProvider,
                moshiProvider,
                baseUrlProvider,
                oauth2ClientIdProvider,
                oauth2ClientSecretProvider));
    // Also cached; the user level's Retrofit and okHttpClient() both read this provider, so they
    // share one client and, through it, one interceptor.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_OkHttpClientProviderFactory.create(
                builder.networkModule, contextProvider, oauth2InterceptorProvider));
    this.reactiveLocationProviderProvider =
        AppModule_ReactiveLocationProviderProviderFactory.create(builder.appModule);
    // The field name is used as it stands; each get() asks AppModule for a
    // NotificationManagerCompat.
    this.notificationManagerCompatPorviderProvider =
        AppModule_NotificationManagerCompatPorviderFactory.create(builder.appModule);
    this.numberFormatProvider = AppModule_NumberFormatProviderFactory.create(builder.appModule);
  }

  /**
   * Goes through the uncached provider, so each call asks AppModule afresh.
   */
  @Override
  public Preference<Profile> getCurrentUser() {
    return currentUserProvider.get();
  }

  /**
   * Each call makes a new user level with its own cached ApiController, PersistenceController and
   * DataController, while sharing this component's cached Moshi, interceptor and OkHttpClient.
   */
  @Override
  public UserComponent plus(UserModule userModule) {
    return new UserComponentImpl(userModule);
  }

  /**
   * Collects modules before the component exists; build must be the final call.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * appModule is required and its absence throws IllegalStateException naming the class, while a
     * missing networkModule is replaced by new NetworkModule(). For example,
     * builder().appModule(m).build() succeeds, but builder().build() throws.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected here, so build's null check only catches the case where this method was
     * never called.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; when called, it replaces the default module that build would otherwise create, and
     * it also rejects null.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * One instance per plus(UserModule) call; as a non-static inner class it uses the enclosing app
   * component's provider fields.
   */
  private final class UserComponentImpl implements UserComponent {
    private final UserModule userModule;

    private final ApiModule apiModule;

    private Provider<Profile> userProvider;

    private Provider<Retrofit> retrofitProvider;

    /**
     * Raw Provider type; passing it to ApiController_Factory is an unchecked conversion, which the
     * annotation on initialize silences.
     */
    private Provider apiProvider;

    private Provider<ApiController> apiControllerProvider;

    private Provider<PersistenceController> persistenceControllerProvider;

    private Provider<DataController> dataControllerProvider;

    private MembersInjector<UploadLokService> uploadLokServiceMembersInjector;

    private MembersInjector<MyFirebaseMessagingService> myFirebaseMessagingServiceMembersInjector;

    private MembersInjector<MelnedexService> melnedexServiceMembersInjector;

    private UserComponentImpl(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      // ApiModule is always created here with its no-arg constructor, so callers cannot supply
      // their own.
      this.apiModule = new ApiModule();
      initialize();
    }

    /**
     * Order follows use: retrofit before api before apiController, persistenceController before
     * dataController, and dataController before the three service injectors that take it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.userProvider = UserModule_UserProviderFactory.create(userModule);
      // Uncached: each get() asks ApiModule for a Retrofit from the app level's base URL,
      // OkHttpClient and Moshi. Its only consumer in this class is apiProvider.
      this.retrofitProvider =
          ApiModule_RetrofitProviderFactory.create(
              apiModule, baseUrlProvider, okHttpClientProvider, moshiProvider);
      this.apiProvider =
          ApiModule_ApiProviderFactory.create(apiModule, retrofitProvider);
      // Cached per user component and built from the Api, the OAuth2 client id and secret, and
      // Moshi.
      this.apiControllerProvider =
          DoubleCheck.provider(
              ApiController_Factory.create(
                  apiProvider, oauth2ClientIdProvider, oauth2ClientSecretProvider, moshiProvider));
      // Cached per user component; it uses the app-level context, current-user and OAuth2
      // preference providers, not any activity context.
      this.persistenceControllerProvider =
          DoubleCheck.provider(
              PersistenceController_Factory.create(
                  contextProvider, currentUserProvider, oauth2PreferenceProvider));
      // Cached, so every service, activity, fragment, dialog and view holder injected through this
      // user component or its activity components shares one DataController.
      this.dataControllerProvider =
          DoubleCheck.provider(
              DataController_Factory.create(
                  apiControllerProvider,
                  persistenceControllerProvider,
                  reactiveLocationProviderProvider));
      // The upload and messaging services get the same three dependencies: DataController,
      // location provider and notification manager.
      this.uploadLokServiceMembersInjector =
          UploadLokService_MembersInjector.create(
              dataControllerProvider,
              reactiveLocationProviderProvider,
              notificationManagerCompatPorviderProvider);
      this.myFirebaseMessagingServiceMembersInjector =
          MyFirebaseMessagingService_MembersInjector.create(
              dataControllerProvider,
              reactiveLocationProviderProvider,
              notificationManagerCompatPorviderProvider);
      this.melnedexServiceMembersInjector =
          MelnedexService_MembersInjector.create(dataControllerProvider);
    }

    /**
     * Uncached, so each call asks UserModule for the Profile again.
     */
    @Override
    public Profile getUser() {
      return userProvider.get();
    }

    @Override
    public void inject(UploadLokService service) {
      uploadLokServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(MyFirebaseMessagingService service) {
      myFirebaseMessagingServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(MelnedexService service) {
      melnedexServiceMembersInjector.injectMembers(service);
    }

    /**
     * Returns the app-level cached client, which is the same for every user component.
     */
    @Override
    public OkHttpClient okHttpClient() {
      return okHttpClientProvider.get();
    }

    @Override
    public DataController getDataController() {
      return dataControllerProvider.get();
    }

    @Override
    public ReactiveLocationProvider getLocationProvider() {
      return reactiveLocationProviderProvider.get();
    }

    /**
     * Each call makes a separate activity level, and all of them share this user component's
     * cached DataController.
     */
    @Override
    public ActivityComponent plus(ActivityModule activityModule) {
      return new ActivityComponentImpl(activityModule);
    }

    /**
     * Adds no DoubleCheck wrappers of its own, so apart from activityComponentProvider every
     * provider here builds a new value on each get(). It reads fields from both enclosing levels.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private final ActivityModule activityModule;

      private MembersInjector<MainActivity> mainActivityMembersInjector;

      private MembersInjector<UserActivity> userActivityMembersInjector;

      private Provider<Resources> resourcesProvider;

      private MembersInjector<UserActivity.UserPagerAdapter> userPagerAdapterMembersInjector;

      private MembersInjector<FeedFragment> feedFragmentMembersInjector;

      private MembersInjector<LoginDialog> loginDialogMembersInjector;

      private MembersInjector<RecoverPasswordDialog> recoverPasswordDialogMembersInjector;

      private MembersInjector<RegisterDialog> registerDialogMembersInjector;

      private Provider<LayoutInflater> layoutInflaterProvider;

      /**
       * Shadows the app-level field of the same name: inside this class it is the ActivityModule's
       * context, while the PersistenceController above still uses the app-level one.
       */
      private Provider<Context> contextProvider;

      private Provider<Activity> activityProvider;

      /**
       * Provides this component itself, so the adapters built below receive the same
       * ActivityComponent that created them.
       */
      private Provider<ActivityComponent> activityComponentProvider;

      private Provider<ListUserAdapter> listUserAdapterProvider;

      private MembersInjector<ListUserFragment> listUserFragmentMembersInjector;

      private MembersInjector<ListUserAdapter.UserViewHolder> userViewHolderMembersInjector;

      private Provider<CommentAdapter> commentAdapterProvider;

      private MembersInjector<LokActivity> lokActivityMembersInjector;

      private MembersInjector<FeedAdapter.LokViewHolder> lokViewHolderMembersInjector;

      private Provider<FeedAdapter> feedAdapterProvider;

      private Provider<HeaderLoginView> headerLoginViewProvider;

      private MembersInjector<CommentAdapter.CommentViewHolder> commentViewHolderMembersInjector;

      private MembersInjector<SharePrivateFragment> sharePrivateFragmentMembersInjector;

      private MembersInjector<SharePrivateAdapter.UserViewHolder> sharePrivateUserViewHolderMembersInjector;

      private MembersInjector<SharePrivateAdapter.KeyringHolder> keyringHolderMembersInjector;

      private ActivityComponentImpl(ActivityModule activityModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // FragmentFactory_Factory.create() takes no inputs; MainActivity also receives the shared
        // DataController, the location provider and the user's Profile.
        this.mainActivityMembersInjector =
            MainActivity_MembersInjector.create(
                FragmentFactory_Factory.create(),
                dataControllerProvider,
                reactiveLocationProviderProvider,
                userProvider);
        this.userActivityMembersInjector =
            UserActivity_MembersInjector.create(dataControllerProvider, userProvider);
        this.resourcesProvider = ActivityModule_ResourcesProviderFactory.create(activityModule);
        this.userPagerAdapterMembersInjector =
            UserActivity_UserPagerAdapter_MembersInjector.create(
                numberFormatProvider, resourcesProvider);
        this.feedFragmentMembersInjector =
            FeedFragment_MembersInjector.create(
                dataControllerProvider, reactiveLocationProviderProvider);
        this.loginDialogMembersInjector =
            LoginDialog_MembersInjector.create(dataControllerProvider);
        this.recoverPasswordDialogMembersInjector =
            RecoverPasswordDialog_MembersInjector.create(dataControllerProvider);
        this.registerDialogMembersInjector =
            RegisterDialog_MembersInjector.create(dataControllerProvider);
        this.contextProvider = ActivityModule_ContextProviderFactory.create(activityModule);
        this.activityProvider = ActivityModule_ActivityProviderFactory.create(activityModule);
        this.lokViewHolderMembersInjector =
            FeedAdapter_LokViewHolder_MembersInjector.create(
                numberFormatProvider,
                contextProvider,
                dataControllerProvider,
                activityProvider,
                resourcesProvider,
                userProvider);
        this.layoutInflaterProvider =
            ActivityModule_LayoutInflaterProviderFactory.create(activityModule);
        // InstanceFactory makes get() always return this component instead of building a new one.
        this.activityComponentProvider = InstanceFactory.create((ActivityComponent) this);
        // The adapters use constructor factories with a no-op members injector, so nothing is
        // field-injected after construction, and each get() asks the factory for a new adapter.
        this.listUserAdapterProvider =
            ListUserAdapter_Factory.create(
                MembersInjectors.<ListUserAdapter>noOp(),
                layoutInflaterProvider,
                activityComponentProvider);
        this.listUserFragmentMembersInjector =
            ListUserFragment_MembersInjector.create(dataControllerProvider, listUserAdapterProvider);
        this.userViewHolderMembersInjector =
            ListUserAdapter_UserViewHolder_MembersInjector.create(activityProvider);
        this.commentAdapterProvider =
            CommentAdapter_Factory.create(
                MembersInjectors.<CommentAdapter>noOp(),
                layoutInflaterProvider,
                activityComponentProvider);
        this.lokActivityMembersInjector =
            LokActivity_MembersInjector.create(
                dataControllerProvider,
                reactiveLocationProviderProvider,
                numberFormatProvider,
                commentAdapterProvider,
                resourcesProvider,
                userProvider);
        this.feedAdapterProvider =
            FeedAdapter_Factory.create(
                MembersInjectors.<FeedAdapter>noOp(),
                layoutInflaterProvider,
                activityComponentProvider);
        // HeaderLoginView is built with the activity-level context and the user's Profile.
        this.headerLoginViewProvider =
            HeaderLoginView_Factory.create(
                MembersInjectors.<HeaderLoginView>noOp(), contextProvider, userProvider);
        this.commentViewHolderMembersInjector =
            CommentAdapter_CommentViewHolder_MembersInjector.create(activityProvider);
        this.sharePrivateFragmentMembersInjector =
            SharePrivateFragment_MembersInjector.create(dataControllerProvider);
        this.sharePrivateUserViewHolderMembersInjector =
            SharePrivateAdapter_UserViewHolder_MembersInjector.create(activityProvider);
        this.keyringHolderMembersInjector =
            SharePrivateAdapter_KeyringHolder_MembersInjector.create(activityProvider);
      }

      @Override
      public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
      }

      /**
       * Uses a no-op injector, so calling this leaves the activity unchanged.
       */
      @Override
      public void inject(CreateLokActivity createLokActivity) {
        MembersInjectors.<CreateLokActivity>noOp().injectMembers(createLokActivity);
      }

      @Override
      public void inject(UserActivity userActivity) {
        userActivityMembersInjector.injectMembers(userActivity);
      }

      @Override
      public void inject(UserActivity.UserPagerAdapter userPagerAdapter) {
        userPagerAdapterMembersInjector.injectMembers(userPagerAdapter);
      }

      @Override
      public void inject(FeedFragment fragment) {
        feedFragmentMembersInjector.injectMembers(fragment);
      }

      @Override
      public void inject(LoginDialog dialog) {
        loginDialogMembersInjector.injectMembers(dialog);
      }

      @Override
      public void inject(RecoverPasswordDialog recoverPasswordDialog) {
        recoverPasswordDialogMembersInjector.injectMembers(recoverPasswordDialog);
      }

      @Override
      public void inject(RegisterDialog registerDialog) {
        registerDialogMembersInjector.injectMembers(registerDialog);
      }

      @Override
      public void inject(FeedAdapter.LokViewHolder lokViewHolder) {
        lokViewHolderMembersInjector.injectMembers(lokViewHolder);
      }

      @Override
      public void inject(ListUserFragment listUserFragment) {
        listUserFragmentMembersInjector.injectMembers(listUserFragment);
      }

      @Override
      public void inject(ListUserAdapter.UserViewHolder userViewHolder) {
        userViewHolderMembersInjector.injectMembers(userViewHolder);
      }

      @Override
      public void inject(LokActivity lokActivity) {
        lokActivityMembersInjector.injectMembers(lokActivity);
      }

      /**
       * Uncached, so each call returns a FeedAdapter newly obtained from its factory.
       */
      @Override
      public FeedAdapter getFeedAdapter() {
        return feedAdapterProvider.get();
      }

      /**
       * Uncached, so each call asks HeaderLoginView_Factory for a new view.
       */
      @Override
      public HeaderLoginView getHeaderLoginView() {
        return headerLoginViewProvider.get();
      }

      @Override
      public void inject(CommentAdapter.CommentViewHolder commentViewHolder) {
        commentViewHolderMembersInjector.injectMembers(commentViewHolder);
      }

      @Override
      public void inject(SharePrivateFragment sharePrivateFragment) {
        sharePrivateFragmentMembersInjector.injectMembers(sharePrivateFragment);
      }

      @Override
      public void inject(SharePrivateAdapter.UserViewHolder holder) {
        sharePrivateUserViewHolderMembersInjector.injectMembers(holder);
      }

      @Override
      public void inject(SharePrivateAdapter.KeyringHolder holder) {
        keyringHolderMembersInjector.injectMembers(holder);
      }
    }
  }
}
