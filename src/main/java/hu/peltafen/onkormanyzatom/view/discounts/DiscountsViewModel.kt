package hu.peltafen.onkormanyzatom.view.discounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import hu.peltafen.onkormanyzatom.data.model.Discount
import hu.peltafen.onkormanyzatom.data.service.Executor
import hu.peltafen.onkormanyzatom.util.onDefault
import retrofit2.HttpException

class DiscountsViewModel : ViewModel() {
    var needRefresh = true

    // The first access starts loading the discounts.
    private val discounts: MutableLiveData<Result<List<Discount>?>> by lazy {
        MutableLiveData<Result<List<Discount>?>>().apply {
            fetchDiscounts()
        }
    }

    fun getDiscounts(): LiveData<Result<List<Discount>?>> = discounts

    fun reset() {
        needRefresh = true
        // If the discounts were never read, the fetch below reaches them and triggers the lazy
        // initialiser, which starts a second fetch.
        fetchDiscounts()
    }

    // Posts the failure for network errors and unsuccessful responses, otherwise the body.
    private fun fetchDiscounts() {
        onDefault {
            val call = Executor.discountService.getDiscounts()
            // Any exception thrown by the blocking call is posted as a failure instead of
            // escaping.
            runCatching { call.execute() }
                .onFailure { this@DiscountsViewModel.discounts.postValue(Result.failure(it)) }
                .onSuccess { response ->
                    if (!response.isSuccessful) {
                        this@DiscountsViewModel.discounts.postValue(Result.failure(HttpException(response)))
                    } else {
                        // A successful response can still carry a null body, so the posted list
                        // may be null.
                        this@DiscountsViewModel.discounts.postValue(Result.success(response.body()))
                    }
                }
        }
    }
}
