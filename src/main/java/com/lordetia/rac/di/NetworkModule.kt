package com.lordetia.rac.di

import android.content.Context

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

import timber.log.Timber

/**
 * JSON de la API: ignora las claves que los modelos no declaran y usa el valor por defecto cuando
 * llega un null para un campo que no lo admite
 */
internal val jsonNonStrict = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
}

/**
 * [NetworkModule]
 * -------
 *
 * JSON y OkHttpClient
 *
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule
{

    /**
     * [contentType]
     * ---------
     *
     * Es el contentType de las respuestas de peticiones http
     *
     */
    private val contentType = "application/json".toMediaType()

    /**
     * [logger]
     * ---------
     *
     * Es el Logger de las peticiones de red
     *
     */
    private val logger = HttpLoggingInterceptor.Logger { message -> Timber.tag("Network").d(message) }

    /**
     * [provideRetrofit]
     * ---------
     *
     * Es el Constructor de Retrofit
     *
     * @return [Retrofit.Builder]
     *
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit.Builder =
        Retrofit.Builder().client(okHttpClient)
            .addConverterFactory(jsonNonStrict.asConverterFactory(contentType))

    /**
     * [provideOkHttpBuilder]
     * ---------
     *
     * Crea el OkHttpClient
     *
     * @return [OkHttpClient]
     *
     */
    @Provides
    fun provideOkHttpBuilder(@ApplicationContext context: Context) = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.NONE)).build()
}
