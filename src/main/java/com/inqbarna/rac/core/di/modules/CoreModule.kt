/*
 * A Hilt module in the singleton component that provides Android system services and helpers taken
 * from the application context. The three system services are singletons, so one instance is
 * shared in the component. The threading model, asset manager and content resolver are provided
 * again on each request.
 */
package com.inqbarna.rac.core.di.modules

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.inqbarna.rac.core.di.ThreadingModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CoreModule {
    /**
     * If getSystemService returns null, the cast to a non-null type throws.
     */
    @Provides
    @Singleton
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    @Singleton
    fun provideTelephonyManager(@ApplicationContext context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    /**
     * Looks the service up through the application context rather than the given context.
     */
    @Provides
    @Singleton
    fun provideWifiManager(@ApplicationContext context: Context): WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Provides
    fun provideDispatchersProvider(): ThreadingModel = ThreadingModel.Standard()

    @Provides
    fun provideAssetManager(@ApplicationContext context: Context): AssetManager = context.assets

    @Provides
    fun providesContentResolver(@ApplicationContext context: Context): ContentResolver = context.contentResolver
}
