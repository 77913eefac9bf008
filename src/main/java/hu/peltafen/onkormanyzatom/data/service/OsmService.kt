package hu.peltafen.onkormanyzatom.data.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The polygon service of OpenStreetMap relations. */
interface OsmService {

    /** The outline of the relation [id] as GeoJSON text (util.geoJsonToLatLngs reads it). */
    @GET("get_geojson.py?params=0")
    fun getPolygons(@Query("id") id: String): Call<ResponseBody>
}
