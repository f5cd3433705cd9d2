/*
 * Builds the app's dependency-injection graph as a set of nested Hilt components: a singleton
 * root, an activity-retained component, and activity, fragment, view, view-with-fragment,
 * view-model and service components. Builder collects module instances, fills in defaults,
 * requires ApplicationContextModule and creates SingletonCImpl; each child component is then made
 * through a small builder that keeps references to the components it was created from. Scoped
 * objects live in DoubleCheck-wrapped providers whose work is done by SwitchingProvider classes,
 * which pick a construction branch by integer id. Unscoped objects such as use cases are rebuilt
 * on every call. Inject methods fill the fields of Android objects through their MembersInjector
 * classes.
 */
package com.lordetia.rac;

import android.app.Activity;
import android.app.Service;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordetia.audioplayer.NotificationManager;
import com.lordetia.audioplayer.ServiceDestroyedCallback;
import com.lordetia.audioplayer.cache.AudioDownloadService;
import com.lordetia.audioplayer.cache.AudioDownloadService_MembersInjector;
import com.lordetia.audioplayer.di.DownloadModule;
import com.lordetia.audioplayer.di.DownloadModule_ProvideCacheFactory;
import com.lordetia.audioplayer.di.DownloadModule_ProvideDatabaseProviderFactory;
import com.lordetia.audioplayer.di.DownloadModule_ProvideDownloadManagerFactory;
import com.lordetia.audioplayer.di.MediaModule;
import com.lordetia.audioplayer.di.MediaModule_ProvidesMediaSourceFactoryFactory;
import com.lordetia.audioplayer.player.AudioService;
import com.lordetia.audioplayer.player.AudioService_MembersInjector;
import com.lordetia.rac.data.AnalyticSourceImpl;
import com.lordetia.rac.data.AppDataMigration;
import com.lordetia.rac.data.AppMigrationModule;
import com.lordetia.rac.data.AppMigrationModule_ProvideDeleteDownloadMigrationFactory;
import com.lordetia.rac.data.RacConfig;
import com.lordetia.rac.data.RacNetServiceImpl;
import com.lordetia.rac.data.RacPersistenceImpl;
import com.lordetia.rac.data.RemoteConfigImpl;
import com.lordetia.rac.di.AnalyticsModule;
import com.lordetia.rac.di.AnalyticsModule_ProvideFirebaseAnalyticsFactory;
import com.lordetia.rac.di.ConfigModule;
import com.lordetia.rac.di.ConfigModule_ProvideConfigFactory;
import com.lordetia.rac.di.ConfigModule_ProvideRemoteConfigFactory;
import com.lordetia.rac.di.GfkAgentModule;
import com.lordetia.rac.di.GfkAgentModule_ProvideGfkAgentFactoryFactory;
import com.lordetia.rac.di.NetworkModule;
import com.lordetia.rac.di.NetworkModule_ProvideOkHttpBuilderFactory;
import com.lordetia.rac.di.NetworkModule_ProvideRetrofitFactory;
import com.lordetia.rac.di.PersistenceModule;
import com.lordetia.rac.di.PersistenceModule_ProvidesDataStorePersistenceFactory;
import com.lordetia.rac.di.S2SAgentFactory;
import com.lordetia.rac.di.ServiceDestroyedCallbackModule;
import com.lordetia.rac.di.ServiceDestroyedCallbackModule_ProvideServiceDestroyedCallbackFactory;
import com.lordetia.rac.domain.FetchPodcastUseCase;
import com.lordetia.rac.domain.FetchPropertiesUseCase;
import com.lordetia.rac.domain.GetPlayingNowUseCase;
import com.lordetia.rac.domain.GetPodcastUseCase;
import com.lordetia.rac.domain.GetProgramsUseCase;
import com.lordetia.rac.domain.GetPropertiesUseCase;
import com.lordetia.rac.domain.GetSectionPodcast;
import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.MessagingTopicSubscriber;
import com.lordetia.rac.domain.PostAnalyticUseCase;
import com.lordetia.rac.domain.RacAlarmManager;
import com.lordetia.rac.domain.ReorderPodcastUseCase;
import com.lordetia.rac.domain.TogglePodcastUseCase;
import com.lordetia.rac.presentation.AlarmActivity;
import com.lordetia.rac.presentation.AlarmActivity_MembersInjector;
import com.lordetia.rac.presentation.BottomPlayer;
import com.lordetia.rac.presentation.BottomPlayer_MembersInjector;
import com.lordetia.rac.presentation.DevConfigActivity;
import com.lordetia.rac.presentation.DevConfigActivity_MembersInjector;
import com.lordetia.rac.presentation.DownloadPodcastDelegate;
import com.lordetia.rac.presentation.EssencialsFragment;
import com.lordetia.rac.presentation.EssencialsFragment_MembersInjector;
import com.lordetia.rac.presentation.ExpandedPlayerActivity;
import com.lordetia.rac.presentation.ExpandedPlayerActivity_MembersInjector;
import com.lordetia.rac.presentation.ExpandedPlayerControls;
import com.lordetia.rac.presentation.ExpandedPlayerControls_MembersInjector;
import com.lordetia.rac.presentation.ExpandedPlayerLiveActivity;
import com.lordetia.rac.presentation.ExpandedPlayerLiveActivity_MembersInjector;
import com.lordetia.rac.presentation.ExpandedPlayerToolbar;
import com.lordetia.rac.presentation.ExpandedPlayerToolbar_MembersInjector;
import com.lordetia.rac.presentation.GraellaActivity;
import com.lordetia.rac.presentation.LiveFragment;
import com.lordetia.rac.presentation.LiveFragment_MembersInjector;
import com.lordetia.rac.presentation.PlaceholderView;
import com.lordetia.rac.presentation.PodcastSavedActivity;
import com.lordetia.rac.presentation.PodcastSavedActivity_MembersInjector;
import com.lordetia.rac.presentation.PodcastSavedViewModel;
import com.lordetia.rac.presentation.PodcastSavedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lordetia.rac.presentation.ProgramDetailActivity;
import com.lordetia.rac.presentation.ProgramDetailActivity_MembersInjector;
import com.lordetia.rac.presentation.ProgramDetailViewModel;
import com.lordetia.rac.presentation.ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lordetia.rac.presentation.ProgramsFragment;
import com.lordetia.rac.presentation.ProgramsViewModel;
import com.lordetia.rac.presentation.ProgramsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lordetia.rac.presentation.SleeperDelegate;
import com.lordetia.rac.presentation.TvSyncDialogFragment;
import com.lordetia.rac.presentation.TvSyncDialogFragment_MembersInjector;
import com.lordetia.rac.presentation.profile.ProfileFragment;
import com.lordetia.rac.presentation.profile.ProfileFragment_MembersInjector;
import com.lordetia.rac.presentation.profile.ProfileItemsFactory;
import com.lordetia.rac.utils.InAppUpdatesProcessor;
import com.lordetia.rac.utils.PodcastStatusHelper;
import com.inqbarna.rac.core.ApplicationObserver;
import com.inqbarna.rac.core.ConfigurationObserver;
import com.inqbarna.rac.core.NetworkMonitor;
import com.inqbarna.rac.core.di.modules.CoreModule;
import com.inqbarna.rac.core.di.modules.CoreModule_ProvideConnectivityManagerFactory;
import com.inqbarna.rac.core.di.modules.CoreModule_ProvideDispatchersProviderFactory;
import com.inqbarna.rac.core.di.modules.CoreModule_ProvideTelephonyManagerFactory;
import com.inqbarna.rac.core.di.modules.CoreModule_ProvideWifiManagerFactory;
import com.inqbarna.rac.core.init.DefaultInitializersModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Exposes only the static builder() entry point; the private constructor prevents instances, and
 * every component implementation is a nested private class reached through the chain of builders
 * starting there.
 */
public final class DaggerRacApp_HiltComponents_SingletonC {
  private DaggerRacApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on every call, and nothing is cached at this level. Two separate
   * builders produce two independent singleton graphs, each with its own scoped instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root component exists. Only the modules whose instances
   * SingletonCImpl reads are stored in fields; the other setters just null-check their argument
   * and return this.
   */
  public static final class Builder {
    /**
     * Stays null unless the setter is called; build() then substitutes a no-argument instance.
     */
    private AnalyticsModule analyticsModule;

    private AppMigrationModule appMigrationModule;

    private ApplicationContextModule applicationContextModule;

    private CoreModule coreModule;

    private GfkAgentModule gfkAgentModule;

    private PersistenceModule persistenceModule;

    private ServiceDestroyedCallbackModule serviceDestroyedCallbackModule;

    private Builder() {
    }

    /**
     * The argument is null-checked and then dropped, because no binding in this graph reads an
     * AppUpdatesModule instance; InAppUpdatesProcessor comes from a static provider call in
     * SingletonCImpl.SwitchingProvider case 17.
     */
    @Deprecated
    public Builder appUpdatesModule(AppUpdatesModule appUpdatesModule) {
      Preconditions.checkNotNull(appUpdatesModule);
      return this;
    }

    /**
     * Checked and discarded like the other deprecated setters; the value this graph reports for
     * the fragment getContext fix comes from getDisableFragmentGetContextFix instead.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * A stored setter replaces the default that build() would otherwise create. Passing null
     * throws NullPointerException from Preconditions.checkNotNull, before the field changes.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder appMigrationModule(AppMigrationModule appMigrationModule) {
      this.appMigrationModule = Preconditions.checkNotNull(appMigrationModule);
      return this;
    }

    /**
     * This is the one module that build() cannot default, since it carries the application Context
     * that storage, system-service, network and analytics bindings below all read.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Checked and discarded: RacConfig and RemoteConfigImpl are obtained through static
     * ConfigModule provider calls, so no ConfigModule instance is needed.
     */
    @Deprecated
    public Builder configModule(ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Deprecated
    public Builder defaultInitializersModule(DefaultInitializersModule defaultInitializersModule) {
      Preconditions.checkNotNull(defaultInitializersModule);
      return this;
    }

    /**
     * Checked and discarded: Cache, DownloadManager and DatabaseProvider are made through static
     * DownloadModule provider calls that take no module instance.
     */
    @Deprecated
    public Builder downloadModule(DownloadModule downloadModule) {
      Preconditions.checkNotNull(downloadModule);
      return this;
    }

    public Builder gfkAgentModule(GfkAgentModule gfkAgentModule) {
      this.gfkAgentModule = Preconditions.checkNotNull(gfkAgentModule);
      return this;
    }

    /**
     * Checked and discarded: the media source factory is made through a static MediaModule
     * provider call.
     */
    @Deprecated
    public Builder mediaModule(MediaModule mediaModule) {
      Preconditions.checkNotNull(mediaModule);
      return this;
    }

    @Deprecated
    public Builder messagingModule(MessagingModule messagingModule) {
      Preconditions.checkNotNull(messagingModule);
      return this;
    }

    /**
     * Checked and discarded: OkHttpClient and Retrofit.Builder come from static NetworkModule
     * provider calls in SingletonCImpl.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public Builder serviceDestroyedCallbackModule(
        ServiceDestroyedCallbackModule serviceDestroyedCallbackModule) {
      this.serviceDestroyedCallbackModule = Preconditions.checkNotNull(serviceDestroyedCallbackModule);
      return this;
    }

    /**
     * Fills each missing stored module with a no-argument instance, except
     * ApplicationContextModule. If that module was never set, checkBuilderRequirement throws
     * IllegalStateException and no component is constructed.
     */
    public RacApp_HiltComponents.SingletonC build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (appMigrationModule == null) {
        this.appMigrationModule = new AppMigrationModule();
      }
      // The defaults above are assigned before this check, so a failing build still leaves those
      // fields set on the builder; calling build() again after applicationContextModule(...)
      // reuses them.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (gfkAgentModule == null) {
        this.gfkAgentModule = new GfkAgentModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (serviceDestroyedCallbackModule == null) {
        this.serviceDestroyedCallbackModule = new ServiceDestroyedCallbackModule();
      }
      // The argument order must match the SingletonCImpl constructor. That constructor only wires
      // providers; no dependency object is created until something first asks for it.
      return new SingletonCImpl(analyticsModule, appMigrationModule, applicationContextModule, coreModule, gfkAgentModule, persistenceModule, serviceDestroyedCallbackModule);
    }
  }

  /**
   * Needs no input of its own; it only carries the singleton parent so the new retained component
   * can reach application-wide bindings.
   */
  private static final class ActivityRetainedCBuilder implements RacApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public RacApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * activity(...) must be called before build(), or build() throws. The Activity is stored in
   * ActivityCImpl, where fragment-level bindings such as ProfileItemsFactory read it.
   */
  private static final class ActivityCBuilder implements RacApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null at once, so a null Activity fails here rather than later inside build().
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public RacApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Requires fragment(...) before build(). It carries all three ancestor components so fragment
   * bindings can reach both singletons and activity-level values such as the Activity.
   */
  private static final class FragmentCBuilder implements RacApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public RacApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Only FragmentCImpl.viewWithFragmentComponentBuilder creates this builder, so a view component
   * made here always has fragment, activity, retained and singleton ancestors.
   */
  private static final class ViewWithFragmentCBuilder implements RacApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RacApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created from ActivityCImpl.viewComponentBuilder; unlike the view-with-fragment builder it has
   * no fragment parent, so views built here can only reach activity-level and wider bindings.
   */
  private static final class ViewCBuilder implements RacApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RacApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Both SavedStateHandle and ViewModelLifecycle are mandatory. build() checks SavedStateHandle
   * first, so when both are missing the error names SavedStateHandle. ActivityCImpl hands a new
   * one of these builders to every view-model factory it creates.
   */
  private static final class ViewModelCBuilder implements RacApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public RacApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * A service component has only the singleton as its parent, so services can reach
   * application-wide bindings but nothing tied to an activity.
   */
  private static final class ServiceCBuilder implements RacApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public RacApp_HiltComponents.ServiceC build() {
      // A missing Service throws here; ServiceCImpl takes the service as a parameter but reads
      // only the singleton component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Declares no inject methods or bindings of its own; it only keeps references to its ancestor
   * components.
   */
  private static final class ViewWithFragmentCImpl extends RacApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Injects fragments by writing their fields through the matching MembersInjector.
   * Singleton-scoped objects come from singletonCImpl providers and are shared; SleeperDelegate
   * and ProfileItemsFactory are constructed anew on each call.
   */
  private static final class FragmentCImpl extends RacApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed down to child builders, as in viewWithFragmentComponentBuilder.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Unscoped: each call builds a new SleeperDelegate around the shared RacAlarmManager and a
     * fresh PostAnalyticUseCase. ProfileFragment therefore receives one delegate directly and a
     * different one inside its ProfileItemsFactory.
     */
    private SleeperDelegate sleeperDelegate() {
      return new SleeperDelegate(singletonCImpl.racAlarmManagerProvider.get(), singletonCImpl.postAnalyticUseCase());
    }

    /**
     * Reads activityCImpl.activity, which is why fragment components keep the activity component.
     * The persistence argument is the same RacPersistenceImpl singleton that other screens
     * receive.
     */
    private ProfileItemsFactory profileItemsFactory() {
      return new ProfileItemsFactory(sleeperDelegate(), activityCImpl.activity, singletonCImpl.postAnalyticUseCase(), singletonCImpl.racPersistenceImplProvider.get());
    }

    @Override
    public void injectEssencialsFragment(EssencialsFragment essencialsFragment) {
      injectEssencialsFragment2(essencialsFragment);
    }

    @Override
    public void injectLiveFragment(LiveFragment liveFragment) {
      injectLiveFragment2(liveFragment);
    }

    /**
     * Writes nothing into ProgramsFragment, so that fragment gets no fields directly from this
     * component.
     */
    @Override
    public void injectProgramsFragment(ProgramsFragment programsFragment) {
    }

    @Override
    public void injectTvSyncDialogFragment(TvSyncDialogFragment tvSyncDialogFragment) {
      injectTvSyncDialogFragment2(tvSyncDialogFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    /**
     * Delegates to the host activity, so a fragment sees the same view-model keys and builds view
     * models under the same retained parent as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component down so views inside the fragment can reach every ancestor.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * GetPropertiesUseCase is unscoped, so this fragment gets its own instance wrapping the shared
     * persistence singleton and a dispatchers provider taken from CoreModule.
     */
    private EssencialsFragment injectEssencialsFragment2(EssencialsFragment instance) {
      EssencialsFragment_MembersInjector.injectGetPropertiesUseCase(instance, singletonCImpl.getPropertiesUseCase());
      return instance;
    }

    /**
     * MediaManager and persistence are singletons shared with activities, views and the app
     * object. The analytics use case is new for this injection but wraps the shared
     * AnalyticSourceImpl and MessagingTopicSubscriber.
     */
    private LiveFragment injectLiveFragment2(LiveFragment instance) {
      LiveFragment_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      LiveFragment_MembersInjector.injectPostAnalyticUseCase(instance, singletonCImpl.postAnalyticUseCase());
      LiveFragment_MembersInjector.injectRacPersistence(instance, singletonCImpl.racPersistenceImplProvider.get());
      return instance;
    }

    private TvSyncDialogFragment injectTvSyncDialogFragment2(TvSyncDialogFragment instance) {
      TvSyncDialogFragment_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      TvSyncDialogFragment_MembersInjector.injectRacPersistence(instance, singletonCImpl.racPersistenceImplProvider.get());
      // RemoteConfigImpl comes from the same provider that MediaManager and RacConfig use, so all
      // of them hold one instance.
      TvSyncDialogFragment_MembersInjector.injectRemoteConfig(instance, singletonCImpl.provideRemoteConfigProvider.get());
      return instance;
    }

    /**
     * Each value is resolved on its own, so the order of these calls has no effect. The only link
     * between them is that profileItemsFactory() builds its own SleeperDelegate, separate from the
     * one injected on the previous call.
     */
    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectRacAlarmManager(instance, singletonCImpl.racAlarmManagerProvider.get());
      ProfileFragment_MembersInjector.injectSleeperDelegate(instance, sleeperDelegate());
      ProfileFragment_MembersInjector.injectConfig(instance, singletonCImpl.provideConfigProvider.get());
      ProfileFragment_MembersInjector.injectItemFactory(instance, profileItemsFactory());
      return instance;
    }
  }

  /**
   * Injects custom views that sit directly in an activity. The player views all receive the one
   * MediaManager singleton.
   */
  private static final class ViewCImpl extends RacApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Same recipe as the fragment version; each view injection gets a fresh delegate over the
     * shared RacAlarmManager.
     */
    private SleeperDelegate sleeperDelegate() {
      return new SleeperDelegate(singletonCImpl.racAlarmManagerProvider.get(), singletonCImpl.postAnalyticUseCase());
    }

    @Override
    public void injectBottomPlayer(BottomPlayer bottomPlayer) {
      injectBottomPlayer2(bottomPlayer);
    }

    @Override
    public void injectExpandedPlayerControls(ExpandedPlayerControls expandedPlayerControls) {
      injectExpandedPlayerControls2(expandedPlayerControls);
    }

    @Override
    public void injectExpandedPlayerToolbar(ExpandedPlayerToolbar expandedPlayerToolbar) {
      injectExpandedPlayerToolbar2(expandedPlayerToolbar);
    }

    /**
     * No members are written into PlaceholderView.
     */
    @Override
    public void injectPlaceholderView(PlaceholderView placeholderView) {
    }

    private BottomPlayer injectBottomPlayer2(BottomPlayer instance) {
      BottomPlayer_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      return instance;
    }

    private ExpandedPlayerControls injectExpandedPlayerControls2(ExpandedPlayerControls instance) {
      ExpandedPlayerControls_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      return instance;
    }

    /**
     * Eight fields, the most of any view here. The scoped ones (DownloadPodcastDelegate,
     * MediaManager, RacAlarmManager, RemoteConfigImpl) are shared; PodcastStatusHelper,
     * TogglePodcastUseCase, PostAnalyticUseCase and SleeperDelegate are built new for this view.
     */
    private ExpandedPlayerToolbar injectExpandedPlayerToolbar2(ExpandedPlayerToolbar instance) {
      ExpandedPlayerToolbar_MembersInjector.injectDownloadPodcastDelegate(instance, singletonCImpl.downloadPodcastDelegateProvider.get());
      ExpandedPlayerToolbar_MembersInjector.injectSleeperDelegate(instance, sleeperDelegate());
      ExpandedPlayerToolbar_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      ExpandedPlayerToolbar_MembersInjector.injectPodcastStatusHelper(instance, singletonCImpl.podcastStatusHelper());
      ExpandedPlayerToolbar_MembersInjector.injectTogglePodcastUseCase(instance, singletonCImpl.togglePodcastUseCase());
      ExpandedPlayerToolbar_MembersInjector.injectRacAlarmManager(instance, singletonCImpl.racAlarmManagerProvider.get());
      ExpandedPlayerToolbar_MembersInjector.injectPostAnalyticUseCase(instance, singletonCImpl.postAnalyticUseCase());
      ExpandedPlayerToolbar_MembersInjector.injectRemoteConfig(instance, singletonCImpl.provideRemoteConfigProvider.get());
      return instance;
    }
  }

  /**
   * Bound to one Activity and serves as the parent for that activity's fragment, view and
   * view-model builders. The two use cases it builds itself both need network access through
   * singletonCImpl.racNetServiceImpl(), which builds a new service chain on each call.
   */
  private static final class ActivityCImpl extends RacApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Kept so fragment components can pass the Activity into ProfileItemsFactory.
     */
    private final Activity activity;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;


    }

    /**
     * Each call constructs a new RacNetServiceImpl, and through it asks NetworkModule's provider
     * for an OkHttpClient and a Retrofit.Builder again; nothing here caches them.
     */
    private FetchPodcastUseCase fetchPodcastUseCase() {
      return new FetchPodcastUseCase(CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(singletonCImpl.coreModule), singletonCImpl.racNetServiceImpl());
    }

    /**
     * Combines network, persistence and RacConfig. RacConfig's provider itself reads
     * RemoteConfigImpl, so if neither exists yet the first call here creates both.
     */
    private FetchPropertiesUseCase fetchPropertiesUseCase() {
      return new FetchPropertiesUseCase(CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(singletonCImpl.coreModule), singletonCImpl.racNetServiceImpl(), singletonCImpl.racPersistenceImplProvider.get(), singletonCImpl.provideConfigProvider.get());
    }

    /**
     * No members are written into GraellaActivity.
     */
    @Override
    public void injectGraellaActivity(GraellaActivity graellaActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectAlarmActivity(AlarmActivity alarmActivity) {
      injectAlarmActivity2(alarmActivity);
    }

    @Override
    public void injectDevConfigActivity(DevConfigActivity devConfigActivity) {
      injectDevConfigActivity2(devConfigActivity);
    }

    @Override
    public void injectExpandedPlayerActivity(ExpandedPlayerActivity expandedPlayerActivity) {
      injectExpandedPlayerActivity2(expandedPlayerActivity);
    }

    @Override
    public void injectExpandedPlayerLiveActivity(ExpandedPlayerLiveActivity expandedPlayerLiveActivity) {
      injectExpandedPlayerLiveActivity2(expandedPlayerLiveActivity);
    }

    @Override
    public void injectPodcastSavedActivity(PodcastSavedActivity podcastSavedActivity) {
      injectPodcastSavedActivity2(podcastSavedActivity);
    }

    @Override
    public void injectProgramDetailActivity(ProgramDetailActivity programDetailActivity) {
      injectProgramDetailActivity2(programDetailActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the view-model keys with a new ViewModelCBuilder. Hilt uses the keys to tell which
      // view models this graph can create, and the builder to make a ViewModelCImpl each time it
      // does.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Four entries, one for each provider that ViewModelCImpl.getHiltViewModelMap exposes;
      // adding a view model means adding it in both places.
      return ImmutableSet.<String>of(EnDirecteViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PodcastSavedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProgramDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProgramsViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * MainActivity is the only activity that receives FetchPodcastUseCase and
     * InAppUpdatesProcessor. The processor is scoped, and its first creation may also create
     * persistence and remote config if nothing has yet.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      MainActivity_MembersInjector.injectGetPropertiesUseCase(instance, singletonCImpl.getPropertiesUseCase());
      MainActivity_MembersInjector.injectFetchPodcastUseCase(instance, fetchPodcastUseCase());
      MainActivity_MembersInjector.injectPostAnalyticUseCase(instance, singletonCImpl.postAnalyticUseCase());
      MainActivity_MembersInjector.injectInAppUpdatesProcessor(instance, singletonCImpl.provideInAppUpdatesProvider.get());
      MainActivity_MembersInjector.injectPersistence(instance, singletonCImpl.racPersistenceImplProvider.get());
      return instance;
    }

    /**
     * One injection builds two separate RacNetServiceImpl objects: one inside GetPlayingNowUseCase
     * and one inside FetchPropertiesUseCase, since each calls racNetServiceImpl() on its own.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectGetPlayingNowUseCase(instance, singletonCImpl.getPlayingNowUseCase());
      SplashActivity_MembersInjector.injectRemoteConfig(instance, singletonCImpl.provideRemoteConfigProvider.get());
      SplashActivity_MembersInjector.injectRacPersistence(instance, singletonCImpl.racPersistenceImplProvider.get());
      SplashActivity_MembersInjector.injectFetchPropertiesUseCase(instance, fetchPropertiesUseCase());
      return instance;
    }

    /**
     * Both values are singletons, so the alarm screen uses the same RacAlarmManager that
     * AlarmReceiver and the services see.
     */
    private AlarmActivity injectAlarmActivity2(AlarmActivity instance) {
      AlarmActivity_MembersInjector.injectRacAlarmManager(instance, singletonCImpl.racAlarmManagerProvider.get());
      AlarmActivity_MembersInjector.injectPostAnalyticUseCase(instance, singletonCImpl.postAnalyticUseCase());
      return instance;
    }

    /**
     * RacConfig and RemoteConfigImpl are separate singletons, but RacConfig was built from the
     * same RemoteConfigImpl instance that is injected here.
     */
    private DevConfigActivity injectDevConfigActivity2(DevConfigActivity instance) {
      DevConfigActivity_MembersInjector.injectConfigInitializer(instance, singletonCImpl.provideConfigProvider.get());
      DevConfigActivity_MembersInjector.injectRacPersistence(instance, singletonCImpl.racPersistenceImplProvider.get());
      DevConfigActivity_MembersInjector.injectRemoteConfig(instance, singletonCImpl.provideRemoteConfigProvider.get());
      return instance;
    }

    /**
     * The download delegate and alarm manager are shared singletons, while PodcastStatusHelper is
     * built new with its own GetPodcastUseCase.
     */
    private ExpandedPlayerActivity injectExpandedPlayerActivity2(ExpandedPlayerActivity instance) {
      ExpandedPlayerActivity_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      ExpandedPlayerActivity_MembersInjector.injectDownloadPodcastDelegate(instance, singletonCImpl.downloadPodcastDelegateProvider.get());
      ExpandedPlayerActivity_MembersInjector.injectPodcastStatusHelper(instance, singletonCImpl.podcastStatusHelper());
      ExpandedPlayerActivity_MembersInjector.injectRacAlarmManager(instance, singletonCImpl.racAlarmManagerProvider.get());
      ExpandedPlayerActivity_MembersInjector.injectRacPersistence(instance, singletonCImpl.racPersistenceImplProvider.get());
      return instance;
    }

    /**
     * Gets the player, status helper and alarm manager but, unlike the non-live player activity,
     * no download delegate or persistence.
     */
    private ExpandedPlayerLiveActivity injectExpandedPlayerLiveActivity2(
        ExpandedPlayerLiveActivity instance) {
      ExpandedPlayerLiveActivity_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      ExpandedPlayerLiveActivity_MembersInjector.injectPodcastStatusHelper(instance, singletonCImpl.podcastStatusHelper());
      ExpandedPlayerLiveActivity_MembersInjector.injectRacAlarmManager(instance, singletonCImpl.racAlarmManagerProvider.get());
      return instance;
    }

    private PodcastSavedActivity injectPodcastSavedActivity2(PodcastSavedActivity instance) {
      PodcastSavedActivity_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      return instance;
    }

    /**
     * PodcastStatusHelper and GetPodcastUseCase are both unscoped, so the helper's internal
     * GetPodcastUseCase is a different object from the one injected directly; both wrap the same
     * persistence singleton.
     */
    private ProgramDetailActivity injectProgramDetailActivity2(ProgramDetailActivity instance) {
      ProgramDetailActivity_MembersInjector.injectMediaManager(instance, singletonCImpl.mediaManagerProvider.get());
      ProgramDetailActivity_MembersInjector.injectPodcastStatusHelper(instance, singletonCImpl.podcastStatusHelper());
      ProgramDetailActivity_MembersInjector.injectTogglePodcastUseCase(instance, singletonCImpl.togglePodcastUseCase());
      ProgramDetailActivity_MembersInjector.injectDownloadDelegate(instance, singletonCImpl.downloadPodcastDelegateProvider.get());
      ProgramDetailActivity_MembersInjector.injectGetPodcastUseCase(instance, singletonCImpl.getPodcastUseCase());
      ProgramDetailActivity_MembersInjector.injectPostAnalyticUseCase(instance, singletonCImpl.postAnalyticUseCase());
      ProgramDetailActivity_MembersInjector.injectPersistence(instance, singletonCImpl.racPersistenceImplProvider.get());
      return instance;
    }
  }

  /**
   * Built for a single view-model request and holding that request's SavedStateHandle. It keeps
   * one provider per view-model type and exposes them keyed by class name.
   */
  private static final class ViewModelCImpl extends RacApp_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Set in initialize() and not wrapped in DoubleCheck, so each get() constructs a new view
     * model.
     */
    private Provider<EnDirecteViewModel> enDirecteViewModelProvider;

    private Provider<PodcastSavedViewModel> podcastSavedViewModelProvider;

    private Provider<ProgramDetailViewModel> programDetailViewModelProvider;

    private Provider<ProgramsViewModel> programsViewModelProvider;

    /**
     * savedStateHandle is stored before initialize() runs; the providers read it only later,
     * inside get().
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unscoped, like the next two use cases: a new instance is built each time a provider branch
     * needs one.
     */
    private ReorderPodcastUseCase reorderPodcastUseCase() {
      return new ReorderPodcastUseCase(CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(singletonCImpl.coreModule), singletonCImpl.racPersistenceImplProvider.get());
    }

    private GetSectionPodcast getSectionPodcast() {
      return new GetSectionPodcast(CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(singletonCImpl.coreModule), singletonCImpl.racNetServiceImpl());
    }

    private GetProgramsUseCase getProgramsUseCase() {
      return new GetProgramsUseCase(singletonCImpl.racNetServiceImpl(), CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(singletonCImpl.coreModule));
    }

    /**
     * The ids 0 to 3 must match the case labels in SwitchingProvider.get. For example,
     * programDetailViewModelProvider has id 2 and yields a ProgramDetailViewModel built from a new
     * GetSectionPodcast and this component's SavedStateHandle.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.enDirecteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.podcastSavedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.programDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.programsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified view-model class names. The raw (Provider) casts are needed
      // because Provider<EnDirecteViewModel> is not a subtype of Provider<ViewModel> under Java
      // generics.
      return ImmutableMap.<String, Provider<ViewModel>>of("com.lordetia.rac.EnDirecteViewModel", ((Provider) enDirecteViewModelProvider), "com.lordetia.rac.presentation.PodcastSavedViewModel", ((Provider) podcastSavedViewModelProvider), "com.lordetia.rac.presentation.ProgramDetailViewModel", ((Provider) programDetailViewModelProvider), "com.lordetia.rac.presentation.ProgramsViewModel", ((Provider) programsViewModelProvider));
    }

    /**
     * One class covers all four view models: the id selects the constructor call in get(), so no
     * separate Provider class is needed per binding. It captures the three components so each
     * branch can draw on both singleton and view-model-level bindings.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // An id outside 0 to 3 throws AssertionError; initialize() creates instances only with ids
        // 0 to 3.
        switch (id) {
          case 0: // com.lordetia.rac.EnDirecteViewModel 
          return (T) new EnDirecteViewModel(singletonCImpl.getPlayingNowUseCase());

          case 1: // com.lordetia.rac.presentation.PodcastSavedViewModel 
          // Mixes scoped objects (the download delegate and MediaManager) with a new
          // TogglePodcastUseCase, a new ReorderPodcastUseCase and this view model's own
          // SavedStateHandle.
          return (T) new PodcastSavedViewModel(singletonCImpl.getPodcastUseCase(), singletonCImpl.downloadPodcastDelegateProvider.get(), singletonCImpl.mediaManagerProvider.get(), singletonCImpl.togglePodcastUseCase(), viewModelCImpl.reorderPodcastUseCase(), viewModelCImpl.savedStateHandle);

          case 2: // com.lordetia.rac.presentation.ProgramDetailViewModel 
          return (T) new ProgramDetailViewModel(viewModelCImpl.getSectionPodcast(), viewModelCImpl.savedStateHandle);

          case 3: // com.lordetia.rac.presentation.ProgramsViewModel 
          // Takes a new GetProgramsUseCase, which builds its own network service chain, plus the
          // shared MediaManager.
          return (T) new ProgramsViewModel(viewModelCImpl.getProgramsUseCase(), singletonCImpl.mediaManagerProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds the single binding for the activity-retained scope, its ActivityRetainedLifecycle, and
   * creates activity builders that share this retained component.
   */
  private static final class ActivityRetainedCImpl extends RacApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes repeated getActivityRetainedLifecycle calls on this component return the
      // same object, while every new retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 exists; any other id throws AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Injects the two audio services. The download service gets the DownloadManager singleton, and
   * the playback service gets the same Cache that DownloadManager was built with, so playback and
   * downloads share one cache instance.
   */
  private static final class ServiceCImpl extends RacApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectAudioDownloadService(AudioDownloadService audioDownloadService) {
      injectAudioDownloadService2(audioDownloadService);
    }

    @Override
    public void injectAudioService(AudioService audioService) {
      injectAudioService2(audioService);
    }

    private AudioDownloadService injectAudioDownloadService2(AudioDownloadService instance) {
      AudioDownloadService_MembersInjector.injectDManager(instance, singletonCImpl.provideDownloadManagerProvider.get());
      return instance;
    }

    /**
     * NotificationManager, DefaultMediaSourceFactory and ServiceDestroyedCallback are unscoped and
     * built on this call; the media source factory wraps the shared Cache. The NotificationManager
     * here is the audioplayer package's class, not Android's.
     */
    private AudioService injectAudioService2(AudioService instance) {
      AudioService_MembersInjector.injectCache(instance, singletonCImpl.provideCacheProvider.get());
      AudioService_MembersInjector.injectAnalytics(instance, singletonCImpl.provideFirebaseAnalyticsProvider.get());
      AudioService_MembersInjector.injectNetworkMonitor(instance, singletonCImpl.networkMonitorProvider.get());
      AudioService_MembersInjector.injectDefaultMediaSourceFactory(instance, singletonCImpl.defaultMediaSourceFactory());
      AudioService_MembersInjector.injectNotificationManager(instance, singletonCImpl.notificationManager());
      AudioService_MembersInjector.injectServiceDestroyedCallback(instance, singletonCImpl.serviceDestroyedCallback());
      return instance;
    }
  }

  /**
   * Root of the graph, created once per Builder.build. Scoped bindings are DoubleCheck providers
   * made in initialize(); unscoped bindings are private methods that construct a new object per
   * call. Child component builders and the app-level inject methods start here.
   */
  private static final class SingletonCImpl extends RacApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final PersistenceModule persistenceModule;

    private final AppMigrationModule appMigrationModule;

    private final AnalyticsModule analyticsModule;

    private final CoreModule coreModule;

    private final GfkAgentModule gfkAgentModule;

    private final ServiceDestroyedCallbackModule serviceDestroyedCallbackModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field is assigned once in initialize() and read by child components through
     * their singletonCImpl reference.
     */
    private Provider<RacAlarmManager> racAlarmManagerProvider;

    private Provider<DataStore<Preferences>> providesDataStorePersistenceProvider;

    private Provider<RacPersistenceImpl> racPersistenceImplProvider;

    private Provider<DownloadManager> provideDownloadManagerProvider;

    private Provider<Cache> provideCacheProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider<WifiManager> provideWifiManagerProvider;

    private Provider<NetworkMonitor> networkMonitorProvider;

    private Provider<ConfigurationObserver> configurationObserverProvider;

    private Provider<MediaManager> mediaManagerProvider;

    private Provider<RemoteConfigImpl> provideRemoteConfigProvider;

    private Provider<RacConfig> provideConfigProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    private Provider<S2SAgentFactory> provideGfkAgentFactoryProvider;

    private Provider<AnalyticSourceImpl> analyticSourceImplProvider;

    private Provider<MessagingTopicSubscriber> provideMessagingProvider;

    private Provider<InAppUpdatesProcessor> provideInAppUpdatesProvider;

    private Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider;

    /**
     * Module fields are assigned before initialize() so that any provider branch run later can
     * read them; initialize() itself only builds provider objects.
     */
    private SingletonCImpl(AnalyticsModule analyticsModuleParam,
        AppMigrationModule appMigrationModuleParam,
        ApplicationContextModule applicationContextModuleParam, CoreModule coreModuleParam,
        GfkAgentModule gfkAgentModuleParam, PersistenceModule persistenceModuleParam,
        ServiceDestroyedCallbackModule serviceDestroyedCallbackModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.coreModule = coreModuleParam;
      this.persistenceModule = persistenceModuleParam;
      this.appMigrationModule = appMigrationModuleParam;
      this.analyticsModule = analyticsModuleParam;
      this.gfkAgentModule = gfkAgentModuleParam;
      this.serviceDestroyedCallbackModule = serviceDestroyedCallbackModuleParam;
      initialize(analyticsModuleParam, appMigrationModuleParam, applicationContextModuleParam, coreModuleParam, gfkAgentModuleParam, persistenceModuleParam, serviceDestroyedCallbackModuleParam);

    }

    /**
     * Providers are assigned so that each comes after those its branch reads, but since no get()
     * runs here, the only requirement is that every field is set before the first injection.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AnalyticsModule analyticsModuleParam,
        final AppMigrationModule appMigrationModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final CoreModule coreModuleParam, final GfkAgentModule gfkAgentModuleParam,
        final PersistenceModule persistenceModuleParam,
        final ServiceDestroyedCallbackModule serviceDestroyedCallbackModuleParam) {
      this.providesDataStorePersistenceProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 2));
      this.provideCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 4));
      this.provideDownloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<DownloadManager>(singletonCImpl, 3));
      this.racPersistenceImplProvider = DoubleCheck.provider(new SwitchingProvider<RacPersistenceImpl>(singletonCImpl, 1));
      // The first get() here cascades: case 0 builds GetPropertiesUseCase, which asks for
      // persistence (case 1), which needs the DataStore (case 2) and DownloadManager (case 3), and
      // DownloadManager first gets the Cache (case 4).
      this.racAlarmManagerProvider = DoubleCheck.provider(new SwitchingProvider<RacAlarmManager>(singletonCImpl, 0));
      this.provideConnectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityManager>(singletonCImpl, 6));
      this.provideTelephonyManagerProvider = DoubleCheck.provider(new SwitchingProvider<TelephonyManager>(singletonCImpl, 7));
      this.provideWifiManagerProvider = DoubleCheck.provider(new SwitchingProvider<WifiManager>(singletonCImpl, 8));
      this.networkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(singletonCImpl, 5));
      this.configurationObserverProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationObserver>(singletonCImpl, 9));
      this.provideRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigImpl>(singletonCImpl, 12));
      this.provideConfigProvider = DoubleCheck.provider(new SwitchingProvider<RacConfig>(singletonCImpl, 11));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 14));
      this.provideGfkAgentFactoryProvider = DoubleCheck.provider(new SwitchingProvider<S2SAgentFactory>(singletonCImpl, 15));
      this.analyticSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticSourceImpl>(singletonCImpl, 13));
      this.provideMessagingProvider = DoubleCheck.provider(new SwitchingProvider<MessagingTopicSubscriber>(singletonCImpl, 16));
      // Wrapped last among the heavy singletons; its branch reaches persistence, remote config,
      // analytics source and messaging through providers assigned above.
      this.mediaManagerProvider = DoubleCheck.provider(new SwitchingProvider<MediaManager>(singletonCImpl, 10));
      this.provideInAppUpdatesProvider = DoubleCheck.provider(new SwitchingProvider<InAppUpdatesProcessor>(singletonCImpl, 17));
      this.downloadPodcastDelegateProvider = DoubleCheck.provider(new SwitchingProvider<DownloadPodcastDelegate>(singletonCImpl, 18));
    }

    @Override
    public void injectRacApp(RacApp racApp) {
      injectRacApp2(racApp);
    }

    @Override
    public void injectAlarmReceiver(AlarmReceiver alarmReceiver) {
      injectAlarmReceiver2(alarmReceiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set: no module in this graph contributes a value for this flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Unscoped: the Cache and DownloadManager branches each call this separately, so each receives
     * whatever a new call to DownloadModule's provider returns rather than an instance held here.
     */
    private DatabaseProvider databaseProvider() {
      return DownloadModule_ProvideDatabaseProviderFactory.provideDatabaseProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Needs the DownloadManager singleton. This is called while persistence is being built, after
     * that branch has already obtained the DownloadManager, so the same instance is returned.
     */
    private AppDataMigration provideDeleteDownloadMigration() {
      return AppMigrationModule_ProvideDeleteDownloadMigrationFactory.provideDeleteDownloadMigration(appMigrationModule, provideDownloadManagerProvider.get());
    }

    /**
     * A one-element set built on each call; only the persistence branch calls it.
     */
    private Set<AppDataMigration> setOfAppDataMigration() {
      return ImmutableSet.<AppDataMigration>of(provideDeleteDownloadMigration());
    }

    /**
     * Used by RacAlarmManager, MediaManager, MainActivity and EssencialsFragment; each gets a
     * separate instance over the same persistence singleton.
     */
    private GetPropertiesUseCase getPropertiesUseCase() {
      return new GetPropertiesUseCase(CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(coreModule), racPersistenceImplProvider.get());
    }

    /**
     * Used by MediaManager, SplashActivity and EnDirecteViewModel, each getting a separate
     * instance with its own network service.
     */
    private GetPlayingNowUseCase getPlayingNowUseCase() {
      return new GetPlayingNowUseCase(CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(coreModule), racNetServiceImpl());
    }

    /**
     * Chain: racNetServiceImpl, then retrofitBuilder, then okHttpClient, each step calling a
     * static NetworkModule provider. Nothing in between is cached, so each network use case gets
     * its own Retrofit.Builder.
     */
    private RacNetServiceImpl racNetServiceImpl() {
      return new RacNetServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideConfigProvider.get(), retrofitBuilder());
    }

    private Retrofit.Builder retrofitBuilder() {
      return NetworkModule_ProvideRetrofitFactory.provideRetrofit(okHttpClient());
    }

    private OkHttpClient okHttpClient() {
      return NetworkModule_ProvideOkHttpBuilderFactory.provideOkHttpBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Used by MediaManager, several player screens, PodcastSavedViewModel and
     * DownloadPodcastDelegate, always as a new instance over the shared persistence singleton.
     */
    private TogglePodcastUseCase togglePodcastUseCase() {
      return new TogglePodcastUseCase(CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(coreModule), racPersistenceImplProvider.get());
    }

    /**
     * Both dependencies are scoped, so every PostAnalyticUseCase object reports through one
     * AnalyticSourceImpl and one MessagingTopicSubscriber.
     */
    private PostAnalyticUseCase postAnalyticUseCase() {
      return new PostAnalyticUseCase(analyticSourceImplProvider.get(), provideMessagingProvider.get());
    }

    private GetPodcastUseCase getPodcastUseCase() {
      return new GetPodcastUseCase(CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(coreModule), racPersistenceImplProvider.get());
    }

    /**
     * Each helper wraps its own new GetPodcastUseCase.
     */
    private PodcastStatusHelper podcastStatusHelper() {
      return new PodcastStatusHelper(getPodcastUseCase());
    }

    private NotificationManager notificationManager() {
      return new NotificationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private DefaultMediaSourceFactory defaultMediaSourceFactory() {
      return MediaModule_ProvidesMediaSourceFactoryFactory.providesMediaSourceFactory(provideCacheProvider.get());
    }

    /**
     * Called only when injecting RacApp; it combines the scoped NetworkMonitor with the scoped
     * ConfigurationObserver.
     */
    private ApplicationObserver applicationObserver() {
      return new ApplicationObserver(networkMonitorProvider.get(), configurationObserverProvider.get());
    }

    /**
     * Built per AudioService injection from the stored module instance and the shared
     * RacAlarmManager.
     */
    private ServiceDestroyedCallback serviceDestroyedCallback() {
      return ServiceDestroyedCallbackModule_ProvideServiceDestroyedCallbackFactory.provideServiceDestroyedCallback(serviceDestroyedCallbackModule, racAlarmManagerProvider.get());
    }

    /**
     * mediaManagerProvider.get() here constructs MediaManager if nothing earlier did, which in
     * turn creates persistence, remote config, analytics and messaging singletons as needed.
     */
    private RacApp injectRacApp2(RacApp instance) {
      RacApp_MembersInjector.injectNotificationManager(instance, notificationManager());
      RacApp_MembersInjector.injectApplicationObserver(instance, applicationObserver());
      RacApp_MembersInjector.injectMediaManager(instance, mediaManagerProvider.get());
      return instance;
    }

    /**
     * The receiver shares the same RacAlarmManager used by AlarmActivity, ProfileFragment and the
     * player screens.
     */
    private AlarmReceiver injectAlarmReceiver2(AlarmReceiver instance) {
      AlarmReceiver_MembersInjector.injectRacAlarmManager(instance, racAlarmManagerProvider.get());
      return instance;
    }

    /**
     * Recipe table for every scoped singleton: the id chosen in initialize() selects the
     * construction branch. Branches fetch their own dependencies through sibling providers, so
     * creation is lazy and can cascade through several branches on one call.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Unknown ids throw AssertionError; initialize() uses only ids 0 through 18.
        switch (id) {
          case 0: // com.lordetia.rac.domain.RacAlarmManager 
          return (T) new RacAlarmManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getPropertiesUseCase());

          case 1: // com.lordetia.rac.data.RacPersistenceImpl 
          // Java evaluates the arguments left to right: DataStore first, then DownloadManager,
          // then the migration set, which gets that same DownloadManager back from its provider.
          return (T) new RacPersistenceImpl(singletonCImpl.providesDataStorePersistenceProvider.get(), singletonCImpl.provideDownloadManagerProvider.get(), singletonCImpl.setOfAppDataMigration());

          case 2: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          return (T) PersistenceModule_ProvidesDataStorePersistenceFactory.providesDataStorePersistence(singletonCImpl.persistenceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.google.android.exoplayer2.offline.DownloadManager 
          // The DatabaseProvider is requested afresh here and again inside case 4; the Cache
          // argument is the one shared with AudioService.
          return (T) DownloadModule_ProvideDownloadManagerFactory.provideDownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.databaseProvider(), singletonCImpl.provideCacheProvider.get());

          case 4: // com.google.android.exoplayer2.upstream.cache.Cache 
          return (T) DownloadModule_ProvideCacheFactory.provideCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.databaseProvider());

          case 5: // com.inqbarna.rac.core.NetworkMonitor 
          // Combines three system-service singletons with a dispatchers provider taken from
          // CoreModule on this call.
          return (T) new NetworkMonitor(singletonCImpl.provideConnectivityManagerProvider.get(), singletonCImpl.provideTelephonyManagerProvider.get(), singletonCImpl.provideWifiManagerProvider.get(), CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(singletonCImpl.coreModule));

          case 6: // android.net.ConnectivityManager 
          return (T) CoreModule_ProvideConnectivityManagerFactory.provideConnectivityManager(singletonCImpl.coreModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // android.telephony.TelephonyManager 
          return (T) CoreModule_ProvideTelephonyManagerFactory.provideTelephonyManager(singletonCImpl.coreModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // android.net.wifi.WifiManager 
          return (T) CoreModule_ProvideWifiManagerFactory.provideWifiManager(singletonCImpl.coreModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.inqbarna.rac.core.ConfigurationObserver 
          return (T) new ConfigurationObserver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.lordetia.rac.domain.MediaManager 
          // The widest singleton: seven arguments covering the context, four use cases, remote
          // config and persistence.
          return (T) new MediaManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getPropertiesUseCase(), singletonCImpl.getPlayingNowUseCase(), singletonCImpl.togglePodcastUseCase(), singletonCImpl.postAnalyticUseCase(), singletonCImpl.provideRemoteConfigProvider.get(), singletonCImpl.racPersistenceImplProvider.get());

          case 11: // com.lordetia.rac.data.RacConfig 
          // Derived from the RemoteConfigImpl singleton, so the first RacConfig request also
          // creates RemoteConfigImpl.
          return (T) ConfigModule_ProvideConfigFactory.provideConfig(singletonCImpl.provideRemoteConfigProvider.get());

          case 12: // com.lordetia.rac.data.RemoteConfigImpl 
          // Takes no inputs, not even a Context.
          return (T) ConfigModule_ProvideRemoteConfigFactory.provideRemoteConfig();

          case 13: // com.lordetia.rac.data.AnalyticSourceImpl 
          // Combines Firebase Analytics with the S2SAgentFactory from GfkAgentModule; both are
          // scoped and created on first use here.
          return (T) new AnalyticSourceImpl(singletonCImpl.provideFirebaseAnalyticsProvider.get(), singletonCImpl.provideGfkAgentFactoryProvider.get(), CoreModule_ProvideDispatchersProviderFactory.provideDispatchersProvider(singletonCImpl.coreModule));

          case 14: // com.google.firebase.analytics.FirebaseAnalytics 
          return (T) AnalyticsModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(singletonCImpl.analyticsModule);

          case 15: // com.lordetia.rac.di.S2SAgentFactory 
          return (T) GfkAgentModule_ProvideGfkAgentFactoryFactory.provideGfkAgentFactory(singletonCImpl.gfkAgentModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.lordetia.rac.domain.MessagingTopicSubscriber 
          // Provided statically with no inputs.
          return (T) MessagingModule_ProvideMessagingFactory.provideMessaging();

          case 17: // com.lordetia.rac.utils.InAppUpdatesProcessor 
          // Reads persistence and remote config singletons in addition to the context.
          return (T) AppUpdatesModule_ProvideInAppUpdatesFactory.provideInAppUpdates(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.racPersistenceImplProvider.get(), singletonCImpl.provideRemoteConfigProvider.get());

          case 18: // com.lordetia.rac.presentation.DownloadPodcastDelegate 
          // The shared delegate receives a new PodcastStatusHelper and TogglePodcastUseCase at
          // construction, alongside the DownloadManager singleton.
          return (T) new DownloadPodcastDelegate(singletonCImpl.provideDownloadManagerProvider.get(), singletonCImpl.podcastStatusHelper(), singletonCImpl.togglePodcastUseCase());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
