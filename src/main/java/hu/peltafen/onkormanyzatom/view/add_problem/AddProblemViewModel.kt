/*
 * Holds the state of a form for reporting a problem: the category list, the marked map point, the
 * chosen category, the attached image files and address fields bound through ObservableField. The
 * marked point feeds a reverse geocode that fills the address fields. On submit, the address
 * fields are geocoded forward, the resulting point replaces the mark, and a multipart request
 * carrying JSON data plus the images is sent. Background work runs through onDefault and results
 * reach listeners through onUI. For two error codes the token is refreshed and the call is
 * repeated once.
 */
package hu.peltafen.onkormanyzatom.view.add_problem

import android.location.Geocoder
import android.os.Looper
import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import hu.peltafen.onkormanyzatom.BuildConfig
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import hu.peltafen.onkormanyzatom.data.model.ProblemCategory
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.data.service.NProblemParams
import hu.peltafen.onkormanyzatom.data.service.ProblemAddress
import hu.peltafen.onkormanyzatom.data.service.RpcResponse
import hu.peltafen.onkormanyzatom.data.service.UpdateProfileParams
import hu.peltafen.onkormanyzatom.data.service.migz
import hu.peltafen.onkormanyzatom.util.decodeImage
import hu.peltafen.onkormanyzatom.util.executeUserRequest
import hu.peltafen.onkormanyzatom.util.getError
import hu.peltafen.onkormanyzatom.util.invoke
import hu.peltafen.onkormanyzatom.util.onDefault
import hu.peltafen.onkormanyzatom.util.onUI
import hu.peltafen.onkormanyzatom.util.refreshToken
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * The two constructor arguments seed the category list and the starting mark; Factory supplies
 * them.
 */
class AddProblemViewModel(categories: List<ProblemCategory>, startCoords: LatLng) : ViewModel() {

    private val categoriesData = MutableLiveData(categories)
    private val markedCoordinatesData = MutableLiveData(startCoords)
    /**
     * Holds no value until setSelectedCategory posts one, so nReportProblem needs a category to
     * have been chosen and delivered before submit.
     */
    private val selectedCategoryData by lazy { MutableLiveData<ProblemCategory>() }
    /**
     * One ArrayList instance is changed in place and reposted by addImage and removeImage, so
     * observers receive the same list object each time.
     */
    private val imagesData by lazy { MutableLiveData(ArrayList<File>()) }
    /**
     * Unlike the address fields this starts without a value, and nReportProblem needs it set
     * before submit.
     */
    val description = ObservableField<String>()
    /**
     * The address fields start as empty strings, so the joined address string and ProblemAddress
     * get text rather than null for them.
     */
    val city = ObservableField("")
    val zipCode = ObservableField("")
    val street = ObservableField("")
    val houseNumber = ObservableField("")
    val staircase = ObservableField("")
    val floor = ObservableField("")
    val door = ObservableField("")
    var isEulaAccepted = true

    val categories: LiveData<List<ProblemCategory>>
        get() = categoriesData

    val markedCoordinates: LiveData<LatLng>
        get() = markedCoordinatesData

    val selectedCategory: LiveData<ProblemCategory>
        get() = selectedCategoryData

    val images: LiveData<ArrayList<File>>
        get() = imagesData

    /**
     * True only when the list exists and holds at least one file.
     */
    val hasImage: Boolean
        get() = imagesData.value.let { it != null && it.isNotEmpty() }

    var bottomMargin = 0

    fun setCurrentCoordinates(latLng: LatLng) {
        // Set at once on the main thread, so that an address lookup started right after it (the
        // map mark) reads the new point.
        if (Looper.myLooper() == Looper.getMainLooper()) markedCoordinatesData.value = latLng
        else markedCoordinatesData.postValue(latLng)
    }

    fun setSelectedCategory(category: ProblemCategory) {
        // postValue delivers later on the main thread, so a background read right after this can
        // still see the previous category.
        selectedCategoryData.postValue(category)
    }

    // Retries with lower quality (step 20, minimum 30) when decoding fails
    private fun decodeImage(image: File, quality: Int): String? = runCatching {
            image.decodeImage(quality)
    }.getOrElse {
        if (quality == 30) null else decodeImage(
            image,
            (quality - 20).coerceAtLeast(30)
        )
    }

    fun addImage(image: File) {
        // If the list is null nothing is added; adding the same file twice stores it twice.
        val images = imagesData.value
        images?.add(image)
        imagesData.postValue(images)
    }

    fun removeImage(image: File) {
        val images = imagesData.value
        // Removes only the first entry equal to the given file.
        images?.remove(image)
        imagesData.postValue(images)
    }

    fun getAddressFromLocation(geocoder: Geocoder) {
        // Reads the marked point from a background thread and asks for at most one result; an
        // exception or an empty list leaves every field unchanged.
        onDefault {
            val addressResult =
                runCatching { markedCoordinatesData.value?.let { geocoder.getFromLocation(it.latitude, it.longitude, 1) } }
            val address = addressResult.getOrNull()?.firstOrNull() ?: return@onDefault
            // City is overwritten only when a locality exists, while the other three fields are
            // cleared to "" when their part is missing.
            address.locality?.let(city::set)   //city
            zipCode.set(address.postalCode ?: "")   //zip code
            street.set(address.thoroughfare ?: "") //street
            houseNumber.set(address.subThoroughfare ?: "") //house number

        }
    }

    /**
     * The cast lets a response body of unchecked type be passed on as Result<Void>.
     */
    @Suppress("UNCHECKED_CAST")
    fun nReportProblem(geocoder: Geocoder, listener: (Result<Void>) -> Unit) {
        onDefault {
            // For example, zip "1234", city "Town", street "Main" and number "5" give "1234,Town
            // Main 5".
            val strAddress = "${zipCode.get()},${city.get()} ${street.get()} ${houseNumber.get()}"
            val addressResult = runCatching { geocoder.getFromLocationName(strAddress, 1) }
            // An exception and an empty result both count as failure; with no exception an
            // IOException naming the address is made, so the listener always gets a throwable.
            if (addressResult.isFailure || addressResult.getOrNull()?.firstOrNull() == null) {
                val anException = addressResult.exceptionOrNull() ?: IOException("Error geocoding $strAddress")
                if (BuildConfig.DEBUG) {
                    Log.e("Reporting problem", "Error geocoding $strAddress", anException)
                }
                onUI { listener(Result.failure(anException)) }
                return@onDefault
            }
            // The report carries the geocoded point of the address (posted values are not readable
            // at once off the main thread, so it is kept here too).
            val geocoded = addressResult.getOrNull()!!.first().let { LatLng(it.latitude, it.longitude) }
            setCurrentCoordinates(geocoded)

            // Spaces are stripped from the zip code ("12 34" becomes "1234"); floor and door are
            // parsed to Int, so text such as "2A" becomes null.
            val address = ProblemAddress(
                zipCode()!!.replace(" ", ""),
                city()!!,
                street()!!,
                houseNumber() ?: "",
                staircase() ?: "",
                floor()?.toIntOrNull(),
                door()?.toIntOrNull()
            )
            val param = NProblemParams(
                geocoded.latitude,
                geocoded.longitude,
                selectedCategoryData.value!!.id,
                description()!!,
                address
            )

            // The JSON goes out as the "data" part, and each image file becomes an "image[]" part
            // with its file name and an octet-stream type.
            val tempImages = ArrayList<MultipartBody.Part>()
            val jsonData = Gson().toJson(param)
            val multipartData = MultipartBody.Part.createFormData("data", jsonData)
            imagesData.value?.forEach {
                tempImages.add(
                    MultipartBody.Part.createFormData(
                        "image[]",
                        it.name,
                        it.asRequestBody("application/octet-stream".toMediaType())
                    )
                )
            }

            val call = Executor.problemService.reportProblem(multipartData, tempImages)
            val callResult = runCatching { call.execute() }

            // An exception from execute becomes the failure, and a non-2xx response becomes an
            // HttpException.
            val result: Result<Void> = if (callResult.isFailure) {
                Result.failure(callResult.exceptionOrNull()!!)
            } else {
                val rsp = callResult.getOrNull()!!
                if (rsp.isSuccessful) {
                    Result.success(rsp.body()) as Result<Void>
                } else {
                    Result.failure(HttpException(rsp))
                }
            }

            // Only an HttpException is inspected; a success or any other failure leaves error null
            // and reaches the listener unchanged.
            val error = (result.exceptionOrNull() as? HttpException)?.getError()
            if (error == null) {
                onUI { listener(result) }
                return@onDefault
            }
            // Only these two codes lead to a refresh and a retry; any other code sends the parsed
            // error, not the HttpException, to the listener.
            if (error.code != 20006 && error.code != 401) {
                onUI { listener(Result.failure(error)) }
                return@onDefault
            }

            // token is expired, try refresh
            if (refreshToken().isFailure) {
                // When the refresh fails, the listener gets the original error.
                onUI { listener(Result.failure(error)) }
                return@onDefault
            }

            // an executed call cannot be executed again, so the retry uses a copy
            val retryResult = runCatching { call.clone().execute() }
            if (retryResult.isFailure) {
                onUI { listener(Result.failure(retryResult.exceptionOrNull()!!)) }
                return@onDefault
            }
            // The retry runs only once; its outcome goes straight to the listener without another
            // refresh.
            val retryRsp = retryResult.getOrNull()!!
            if (!retryRsp.isSuccessful) {
                onUI { listener(Result.failure(HttpException(retryRsp))) }
            } else {
                onUI { listener(Result.success(retryRsp.body()) as Result<Void>) }
            }
        }
    }

    private fun isMockLoginResponse(rsp: RpcResponse<*>): Boolean {
        return BuildConfig.DEBUG && rsp.error?.code == 0 && rsp.error?.message?.contains("tester@app.example") == true
    }

    fun addPhoneNumber(
        phoneNumber: String,
        listener: ((Result<Boolean>) -> Unit)? = null
    ) {
        // Builds the profile update from the stored user data, with only the phone number new.
        val params = UserDBHelper.userData.run {
            UpdateProfileParams(name, birthDate, "undefined", phoneNumber)
        }

        // If migz() gives null, nothing is sent and the listener is never called.
        val migz = params.migz() ?: return

        onDefault {
            executeUserRequest(Executor.authService.updateProfile(migz)) { result ->
                if (result.isSuccess) {
                    // The local phone number changes only after the server accepts the update.
                    UserDBHelper.phoneNumber = phoneNumber
                }
                // The listener receives true on success, or the failure unchanged.
                launch { onUI { listener?.invoke(result.map { true }) } }
            }
        }
    }

    class Factory(val categories: List<ProblemCategory>, val coordinates: LatLng) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return try {
                // Looks up a (List, LatLng) constructor; a class without one throws
                // NoSuchMethodException, which is printed in debug builds and then rethrown.
                val constructor = modelClass.getDeclaredConstructor(List::class.java, LatLng::class.java)
                constructor.newInstance(categories, coordinates) as T
            } catch (e: Exception) {
                if (BuildConfig.DEBUG) {
                    e.printStackTrace()
                }
                throw e
            }
        }
    }
}
