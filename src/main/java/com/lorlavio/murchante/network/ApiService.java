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

import d.b.e;
import d.b.f;
import d.b.i;
import d.b.n;
import d.b.s;

/**
 * Every call sends the same two headers, X-Authorization-Token and X-Authorization-Time, ahead of
 * its own parameters. All values are passed as String, so numbers, dates and flags must be
 * converted to text by the caller.
 */
public interface ApiService {

    /**
     * The trailing "?" in these paths is part of the declared path. The named parameters below are
     * keyed by the names in the annotations, not by the Java parameter names.
     */
    @f(a = "api/getbuttons?")
    d.b_2<HomeResponse> getButtons(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "municipio_id") String municipio_id,
            @s(a = "dispositivo_id") String dispositivo_id
    );

    /**
     * Looks a device up by its key instead of by dispositivo_id.
     */
    @f(a = "api/getdeviceinfobydevicekey?")
    d.b_2<UserStats> getDeviceInfoByDeviceKey(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "keyDevice") String keyDevice
    );

    @f(a = "api/geteventosforcomarca?")
    d.b_2<AnnouncementList> getEventosForComarca(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "id") String id,
            @s(a = "dispositivo_id") String dispositivo_id
    );

    @f(a = "api/geteventbyid?")
    d.b_2<Announcement> getEventById(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "id") String id,
            @s(a = "dispositivo_id") String dispositivo_id
    );

    /**
     * Takes the municipality, the device and a category together. All three go out with each
     * request.
     */
    @f(a = "api/getfilters?")
    d.b_2<ApiResponse> getFilters(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "municipio_id") String municipio_id,
            @s(a = "dispositivo_id") String dispositivo_id,
            @s(a = "categoria_id") String categoria_id
    );

    @f(a = "api/getfavoriteevent?")
    d.b_2<AnnouncementList> getFavoriteEvents(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "dispositivo_id") String dispositivo_id
    );

    /**
     * Both this call and getVersionFromMunicipio identify the municipality through the plain "id"
     * key, not "municipio_id".
     */
    @f(a = "api/getidiomasfrommunicipio?")
    d.b_2<LanguagesResponse> getIdiomasFromMunicipio(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "id") String id
    );

    /**
     * Takes no parameters beyond the two authorization headers.
     */
    @f(a = "api/getmunicipios?")
    d.b_2<LanguageOptionsResponse> getMunicipios(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time
    );

    @f(a = "api/getversionfrommunicipio?")
    d.b_2<VersionResponse> getVersionFromMunicipio(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "id") String id
    );

    @f(a = "api/geteventsbyeventtype?")
    d.b_2<AnnouncementList> getEventsByEventType(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "categoria_id") String categoria_id,
            @s(a = "dispositivo_id") String dispositivo_id
    );

    /**
     * Same fields as registerKey plus a leading "id", which names the record to update. Keep the
     * two field lists in step when the server adds a field.
     */
    @e
    @n(a = "api/updatedevice")
    d.b_2<MessageIdWrapper> updateDevice(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @d.b.c_2(a = "id") String id,
            @d.b.c_2(a = "municipio_id") String municipio_id,
            @d.b.c_2(a = "fecha") String fecha,
            @d.b.c_2(a = "keyDevice") String keyDevice,
            @d.b.c_2(a = "tipo") String tipo,
            @d.b.c_2(a = "franjaEdad") String franjaEdad,
            @d.b.c_2(a = "hombre") String hombre,
            @d.b.c_2(a = "tieneEsquelas") String tieneEsquelas,
            @d.b.c_2(a = "mujer") String mujer,
            @d.b.c_2(a = "tiene_avisos") String tiene_avisos,
            @d.b.c_2(a = "tiene_favoritos") String tiene_favoritos,
            @d.b.c_2(a = "idioma_id") String idioma_id
    );

    /**
     * Registers a device and sends the same profile fields as updateDevice, without the id.
     * hombre, mujer, tieneEsquelas, tiene_avisos and tiene_favoritos are sent as text.
     */
    @e
    @n(a = "api/registerkey")
    d.b_2<MessageIdWrapper> registerKey(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @d.b.c_2(a = "municipio_id") String municipio_id,
            @d.b.c_2(a = "fecha") String fecha,
            @d.b.c_2(a = "keyDevice") String keyDevice,
            @d.b.c_2(a = "tipo") String tipo,
            @d.b.c_2(a = "franjaEdad") String franjaEdad,
            @d.b.c_2(a = "hombre") String hombre,
            @d.b.c_2(a = "tieneEsquelas") String tieneEsquelas,
            @d.b.c_2(a = "mujer") String mujer,
            @d.b.c_2(a = "tiene_avisos") String tiene_avisos,
            @d.b.c_2(a = "tiene_favoritos") String tiene_favoritos,
            @d.b.c_2(a = "idioma_id") String idioma_id
    );

    /**
     * The three post calls below share the dispositivo_id and fecha fields and return
     * MessageIdResponse rather than MessageIdWrapper.
     */
    @e
    @n(a = "api/appopened")
    d.b_2<MessageIdResponse> postAppOpened(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @d.b.c_2(a = "dispositivo_id") String dispositivo_id,
            @d.b.c_2(a = "fecha") String fecha
    );

    @e
    @n(a = "api/statisticbanner")
    d.b_2<MessageIdResponse> postStatisticBanner(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @d.b.c_2(a = "dispositivo_id") String dispositivo_id,
            @d.b.c_2(a = "fecha") String fecha,
            @d.b.c_2(a = "banner_id") String banner_id
    );

    @e
    @n(a = "api/filtroselected")
    d.b_2<MessageIdResponse> postFiltroSelected(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @d.b.c_2(a = "dispositivo_id") String dispositivo_id,
            @d.b.c_2(a = "fecha") String fecha,
            @d.b.c_2(a = "filter_type") String filter_type
    );

    @e
    @n(a = "api/favoriteeventsave")
    d.b_2<MessageIdWrapper> saveFavoriteEvent(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @d.b.c_2(a = "dispositivo_id") String dispositivo_id,
            @d.b.c_2(a = "evento_id") String evento_id
    );

    /**
     * Removal is declared with the same annotation style as the lookup calls, unlike
     * saveFavoriteEvent. Both take the same two keys.
     */
    @f(a = "api/favoriteeventremove?")
    d.b_2<MessageIdWrapper> removeFavoriteEvent(
            @i(a = "X-Authorization-Token") String token,
            @i(a = "X-Authorization-Time") String time,
            @s(a = "dispositivo_id") String dispositivo_id,
            @s(a = "evento_id") String evento_id
    );
}
