/*
 * Declares the Retrofit endpoints of the backend, each resolved against the server_url base set in
 * BaseApplication. Every call carries the X-Authorization-Token and X-Authorization-Time headers
 * supplied by the caller. GET calls pass their parameters as query strings, and the form-encoded
 * POST calls pass them as fields. Callers enqueue the returned Call with an ApiCallback to receive
 * the typed response or an ApiError.
 */
package com.lorlavio.murchante.network;

import com.lorlavio.murchante.data.AnnouncementList;
import com.lorlavio.murchante.data.Announcement;
import com.lorlavio.murchante.data.HomeResponse;
import com.lorlavio.murchante.data.LanguageOptionsResponse;
import com.lorlavio.murchante.data.LanguagesResponse;
import com.lorlavio.murchante.data.MessageIdResponse;
import com.lorlavio.murchante.data.MessageIdWrapper;
import com.lorlavio.murchante.data.UserStats;
import com.lorlavio.murchante.data.VersionResponse;
import com.lorlavio.murchante.data.response.ApiResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("api/getbuttons?")
    retrofit2.Call<HomeResponse> getButtons(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("municipio_id") String municipio_id,
            @Query("dispositivo_id") String dispositivo_id
    );

    /**
     * Looks the device up by keyDevice, the same key sent to registerkey and updatedevice, rather
     * than by dispositivo_id.
     */
    @GET("api/getdeviceinfobydevicekey?")
    retrofit2.Call<UserStats> getDeviceInfoByDeviceKey(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("keyDevice") String keyDevice
    );

    /**
     * The comarca goes in id; the result type is AnnouncementList, the same as the favorites and
     * event-type lists, so one list handler can serve all three.
     */
    @GET("api/geteventosforcomarca?")
    retrofit2.Call<AnnouncementList> getEventosForComarca(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("id") String id,
            @Query("dispositivo_id") String dispositivo_id
    );

    /**
     * Fetches one event, whose id goes in id, returned as a single Announcement rather than a
     * list.
     */
    @GET("api/geteventbyid?")
    retrofit2.Call<Announcement> getEventById(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("id") String id,
            @Query("dispositivo_id") String dispositivo_id
    );

    /**
     * The only call returning the generic ApiResponse; categoria_id is sent alongside the town and
     * device ids.
     */
    @GET("api/getfilters?")
    retrofit2.Call<ApiResponse> getFilters(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("municipio_id") String municipio_id,
            @Query("dispositivo_id") String dispositivo_id,
            @Query("categoria_id") String categoria_id
    );

    /**
     * The device id alone selects this list; no town or category is sent.
     */
    @GET("api/getfavoriteevent?")
    retrofit2.Call<AnnouncementList> getFavoriteEvents(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("dispositivo_id") String dispositivo_id
    );

    /**
     * Here id carries the municipio, as the path names it.
     */
    @GET("api/getidiomasfrommunicipio?")
    retrofit2.Call<LanguagesResponse> getIdiomasFromMunicipio(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("id") String id
    );

    /**
     * The only call that sends nothing but the two authorization headers.
     */
    @GET("api/getmunicipios?")
    retrofit2.Call<LanguageOptionsResponse> getMunicipios(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time
    );

    /**
     * Takes the municipio in id, like getIdiomasFromMunicipio.
     */
    @GET("api/getversionfrommunicipio?")
    retrofit2.Call<VersionResponse> getVersionFromMunicipio(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("id") String id
    );

    /**
     * Filters events by categoria_id for the given device, without a town parameter.
     */
    @GET("api/geteventsbyeventtype?")
    retrofit2.Call<AnnouncementList> getEventsByEventType(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("categoria_id") String categoria_id,
            @Query("dispositivo_id") String dispositivo_id
    );

    /**
     * Carries the same fields as registerKey plus id for the existing device record. Every value,
     * including the hombre, mujer and tiene_* flags, is sent as a string, and Retrofit leaves a
     * null field out of the form body.
     */
    @FormUrlEncoded
    @POST("api/updatedevice")
    retrofit2.Call<MessageIdWrapper> updateDevice(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @retrofit2.http.Field("id") String id,
            @retrofit2.http.Field("municipio_id") String municipio_id,
            @retrofit2.http.Field("fecha") String fecha,
            @retrofit2.http.Field("keyDevice") String keyDevice,
            @retrofit2.http.Field("tipo") String tipo,
            @retrofit2.http.Field("franjaEdad") String franjaEdad,
            @retrofit2.http.Field("hombre") String hombre,
            @retrofit2.http.Field("tieneEsquelas") String tieneEsquelas,
            @retrofit2.http.Field("mujer") String mujer,
            @retrofit2.http.Field("tiene_avisos") String tiene_avisos,
            @retrofit2.http.Field("tiene_favoritos") String tiene_favoritos,
            @retrofit2.http.Field("idioma_id") String idioma_id
    );

    /**
     * Creates the device record from keyDevice and the profile fields; it returns MessageIdWrapper
     * like updateDevice.
     */
    @FormUrlEncoded
    @POST("api/registerkey")
    retrofit2.Call<MessageIdWrapper> registerKey(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @retrofit2.http.Field("municipio_id") String municipio_id,
            @retrofit2.http.Field("fecha") String fecha,
            @retrofit2.http.Field("keyDevice") String keyDevice,
            @retrofit2.http.Field("tipo") String tipo,
            @retrofit2.http.Field("franjaEdad") String franjaEdad,
            @retrofit2.http.Field("hombre") String hombre,
            @retrofit2.http.Field("tieneEsquelas") String tieneEsquelas,
            @retrofit2.http.Field("mujer") String mujer,
            @retrofit2.http.Field("tiene_avisos") String tiene_avisos,
            @retrofit2.http.Field("tiene_favoritos") String tiene_favoritos,
            @retrofit2.http.Field("idioma_id") String idioma_id
    );

    /**
     * Records an app open for a device; fecha is sent in whatever string form the caller formats.
     */
    @FormUrlEncoded
    @POST("api/appopened")
    retrofit2.Call<MessageIdResponse> postAppOpened(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @retrofit2.http.Field("dispositivo_id") String dispositivo_id,
            @retrofit2.http.Field("fecha") String fecha
    );

    /**
     * Same shape as postAppOpened with the shown banner's id added.
     */
    @FormUrlEncoded
    @POST("api/statisticbanner")
    retrofit2.Call<MessageIdResponse> postStatisticBanner(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @retrofit2.http.Field("dispositivo_id") String dispositivo_id,
            @retrofit2.http.Field("fecha") String fecha,
            @retrofit2.http.Field("banner_id") String banner_id
    );

    /**
     * Same shape as postAppOpened with the chosen filter_type added.
     */
    @FormUrlEncoded
    @POST("api/filtroselected")
    retrofit2.Call<MessageIdResponse> postFiltroSelected(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @retrofit2.http.Field("dispositivo_id") String dispositivo_id,
            @retrofit2.http.Field("fecha") String fecha,
            @retrofit2.http.Field("filter_type") String filter_type
    );

    /**
     * Adding a favorite is a form POST, while removal below is a GET with query parameters; both
     * take dispositivo_id and evento_id.
     */
    @FormUrlEncoded
    @POST("api/favoriteeventsave")
    retrofit2.Call<MessageIdWrapper> saveFavoriteEvent(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @retrofit2.http.Field("dispositivo_id") String dispositivo_id,
            @retrofit2.http.Field("evento_id") String evento_id
    );

    /**
     * Uses the same two ids as saveFavoriteEvent, sent in the query string instead of a form body.
     */
    @GET("api/favoriteeventremove?")
    retrofit2.Call<MessageIdWrapper> removeFavoriteEvent(
            @Header("X-Authorization-Token") String token,
            @Header("X-Authorization-Time") String time,
            @Query("dispositivo_id") String dispositivo_id,
            @Query("evento_id") String evento_id
    );
}
