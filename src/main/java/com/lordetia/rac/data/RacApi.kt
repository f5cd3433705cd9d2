/*
 * These are the Retrofit suspend endpoints for the backend. Most calls return the payload inside
 * an ApiResult wrapper, while getPodcast returns a bare ApiPodcast.
 */
package com.lordetia.rac.data

import com.lordetia.rac.data.models.ApiPodcast
import com.lordetia.rac.data.models.ApiProgram
import com.lordetia.rac.data.models.ApiProperties
import com.lordetia.rac.data.models.ApiResult
import com.lordetia.rac.data.models.TimeSlot
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RacApi {

    /**
     * The leading slash makes this path absolute from the host root, so any path in the base URL
     * is dropped; the other paths resolve relative to the base URL.
     */
    @GET("/api/app/v1/now/variations")
    suspend fun getPlayingNow(): ApiResult<List<TimeSlot>>

    @GET("api/app/v1/programs")
    suspend fun getPrograms(): ApiResult<List<ApiProgram>>

    @GET("api/app/v1/programs/rac-plus-1")
    suspend fun getRACPlus1(): ApiResult<List<ApiProgram>>

    /**
     * Both ids are substituted into the path, so program "a" and section "b" request
     * api/app/v1/sessions/a/b.
     */
    @GET("api/app/v1/sessions/{program}/{section}")
    suspend fun getPodcasts(
        @Path("program") programId: String,
        @Path("section") sectionId: String
    ): ApiResult<List<ApiPodcast>>

    /**
     * The id is sent as the query parameter ?id=, under piece/ rather than api/app/v1.
     */
    @GET("piece/audio")
    suspend fun getPodcast(
        @Query("id") id: String
    ): ApiPodcast

    @GET("api/app/v1/schedule")
    suspend fun getSchedule(): ApiResult<List<TimeSlot>>

    @GET("api/app/v1/properties")
    suspend fun getProperties(): ApiResult<ApiProperties>
}
