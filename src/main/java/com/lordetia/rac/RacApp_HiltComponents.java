/*
 * Declares the Hilt component tree for the app: SingletonC is the root, and each builder module in
 * a component's modules list names its child subcomponent, giving SingletonC → ActivityRetainedC →
 * ActivityC → FragmentC → ViewWithFragmentC, with ViewC under ActivityC, ViewModelC under
 * ActivityRetainedC and ServiceC under SingletonC. As with any Dagger subcomponent, a child sees
 * every binding of its ancestors. Each *_GeneratedInjector interface a component implements adds
 * an inject method for one Android class, so that class is injected through the component at that
 * level. The entry-point interfaces are how Hilt's component managers pull a child's builder out
 * of its parent at runtime.
 */
package com.lordetia.rac;

import com.lordetia.audioplayer.cache.AudioDownloadService_GeneratedInjector;
import com.lordetia.audioplayer.di.DownloadModule;
import com.lordetia.audioplayer.di.MediaModule;
import com.lordetia.audioplayer.player.AudioService_GeneratedInjector;
import com.lordetia.rac.data.AppMigrationModule;
import com.lordetia.rac.di.AnalyticsModule;
import com.lordetia.rac.di.ConfigModule;
import com.lordetia.rac.di.DataLayerBindModule;
import com.lordetia.rac.di.GfkAgentModule;
import com.lordetia.rac.di.NetworkModule;
import com.lordetia.rac.di.PersistenceModule;
import com.lordetia.rac.di.ServiceDestroyedCallbackModule;
import com.lordetia.rac.presentation.AlarmActivity_GeneratedInjector;
import com.lordetia.rac.presentation.BottomPlayer_GeneratedInjector;
import com.lordetia.rac.presentation.DevConfigActivity_GeneratedInjector;
import com.lordetia.rac.presentation.EssencialsFragment_GeneratedInjector;
import com.lordetia.rac.presentation.ExpandedPlayerActivity_GeneratedInjector;
import com.lordetia.rac.presentation.ExpandedPlayerControls_GeneratedInjector;
import com.lordetia.rac.presentation.ExpandedPlayerLiveActivity_GeneratedInjector;
import com.lordetia.rac.presentation.ExpandedPlayerToolbar_GeneratedInjector;
import com.lordetia.rac.presentation.GraellaActivity_GeneratedInjector;
import com.lordetia.rac.presentation.LiveFragment_GeneratedInjector;
import com.lordetia.rac.presentation.PlaceholderView_GeneratedInjector;
import com.lordetia.rac.presentation.PodcastSavedActivity_GeneratedInjector;
import com.lordetia.rac.presentation.PodcastSavedViewModel_HiltModules;
import com.lordetia.rac.presentation.ProgramDetailActivity_GeneratedInjector;
import com.lordetia.rac.presentation.ProgramDetailViewModel_HiltModules;
import com.lordetia.rac.presentation.ProgramsFragment_GeneratedInjector;
import com.lordetia.rac.presentation.ProgramsViewModel_HiltModules;
import com.lordetia.rac.presentation.TvSyncDialogFragment_GeneratedInjector;
import com.lordetia.rac.presentation.profile.ProfileFragment_GeneratedInjector;
import com.inqbarna.rac.core.di.modules.CoreModule;
import com.inqbarna.rac.core.init.DefaultInitializersModule;
import com.inqbarna.rac.core.init.InitializationModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only the component declarations; the private constructor keeps it from being instantiated.
 */
public final class RacApp_HiltComponents {
  private RacApp_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = RacApp_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC; makes FragmentC its child, reached through ActivityC's
   * FragmentComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = RacApp_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC; makes ViewC its child, reached through ActivityC's
   * ViewComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = RacApp_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; makes ViewModelC its child, so Hilt builds one per ViewModel
   * while the retained component's bindings stay visible to it.
   */
  @dagger.Module(
      subcomponents = RacApp_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; ActivityComponentManager gets a fresh ActivityC builder for
   * each activity instance through ActivityRetainedC's ActivityComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = RacApp_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC; ActivityRetainedC sits between the app-wide root and the per-activity
   * components and, in Hilt, outlives configuration changes.
   */
  @dagger.Module(
      subcomponents = RacApp_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC; ServiceC is a direct child of the root, so services see singleton
   * bindings but nothing from the activity branch.
   */
  @dagger.Module(
      subcomponents = RacApp_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Adds no modules and no inject methods; it carries only the standard view-with-fragment
   * interfaces.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Holds inject methods for the five listed fragments; FragmentEntryPoint supplies their default
   * ViewModel factories, and the builder entry point opens ViewWithFragmentC below.
   */
  @Subcomponent(
      modules = RacApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements EssencialsFragment_GeneratedInjector, LiveFragment_GeneratedInjector, ProgramsFragment_GeneratedInjector, TvSyncDialogFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Holds inject methods for the four player and placeholder views; it installs no modules, so
   * those views get only bindings inherited from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements BottomPlayer_GeneratedInjector, ExpandedPlayerControls_GeneratedInjector, ExpandedPlayerToolbar_GeneratedInjector, PlaceholderView_GeneratedInjector, ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each ViewModel's BindsModule is installed here while its KeyModule sits in ActivityRetainedC;
   * HiltViewModelFactory reads the class keys at the retained level and the instances here through
   * ViewModelFactoriesEntryPoint, so a ViewModel needs both entries.
   */
  @Subcomponent(
      modules = {
          EnDirecteViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PodcastSavedViewModel_HiltModules.BindsModule.class,
          ProgramDetailViewModel_HiltModules.BindsModule.class,
          ProgramsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Holds inject methods for the nine listed activities; the two builder modules put FragmentC and
   * ViewC under it, and the ViewModel-factory entry points let each activity build its default
   * factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          RacApp_HiltComponents.FragmentCBuilderModule.class,
          RacApp_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, AlarmActivity_GeneratedInjector, DevConfigActivity_GeneratedInjector, ExpandedPlayerActivity_GeneratedInjector, ExpandedPlayerLiveActivity_GeneratedInjector, GraellaActivity_GeneratedInjector, PodcastSavedActivity_GeneratedInjector, ProgramDetailActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the ViewModel key modules and the retained lifecycle module; since Hilt keeps this
   * component across an activity's recreations, state here is not rebuilt each time ActivityC is.
   */
  @Subcomponent(
      modules = {
          EnDirecteViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          PodcastSavedViewModel_HiltModules.KeyModule.class,
          ProgramDetailViewModel_HiltModules.KeyModule.class,
          ProgramsViewModel_HiltModules.KeyModule.class,
          RacApp_HiltComponents.ActivityCBuilderModule.class,
          RacApp_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Holds inject methods for the audio download and playback services; ServiceC adds no modules,
   * so both services resolve only against singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements AudioDownloadService_GeneratedInjector, AudioService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AnalyticsModule.class,
          AppMigrationModule.class,
          AppUpdatesModule.class,
          ApplicationContextModule.class,
          ConfigModule.class,
          CoreModule.class,
          DataLayerBindModule.class,
          DefaultInitializersModule.class,
          DownloadModule.class,
          GfkAgentModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          InitializationModule.class,
          MediaModule.class,
          MessagingModule.class,
          NetworkModule.class,
          PersistenceModule.class,
          RacApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          RacApp_HiltComponents.ServiceCBuilderModule.class,
          ServiceDestroyedCallbackModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AlarmReceiver_GeneratedInjector, RacApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
