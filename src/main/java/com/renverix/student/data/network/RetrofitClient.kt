/*
 * Builds the Service used by callers. provideNetworkService assembles a Retrofit with an RxJava3
 * call adapter and a Gson converter, on an OkHttp client that logs full bodies and has 15-second
 * read, write and connect timeouts.
 */
package com.renverix.student.data.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val READ_TIMEOUT_SECONDS = 15L
    private const val WRITE_TIMEOUT_SECONDS = 15L
    private const val CONNECTION_TIMEOUT_SECONDS = 15L

    /**
     * Each call builds a new Retrofit and OkHttpClient, because nothing here is cached.
     */
    fun provideNetworkService(): Service = provideRetrofit().create(Service::class.java)

    private fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(provideUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(provideOkHttpClient())
            .build()
    }

    private fun provideOkHttpClient(): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        // BODY level logs the headers and the full request and response bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(CONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Reads the base URL from the JVM system property api.url and uses the default when it is
     * unset; Retrofit requires the value to end with a slash.
     */
    private fun provideUrl() = System.getProperty("api.url", "https://api.example/")
}
