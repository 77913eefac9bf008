package hu.peltafen.onkormanyzatom.view.discount_detail

// Hands the redemption result to the listener from within a coroutine.
private class DiscountRedemptionListenerCall(
    private val listener: (Result<Void>) -> Unit,
    private val value: Result<Void>
) {

    /**
     * Delivers the same stored result on every call; nothing is cleared afterwards.
     */
    fun invoke() {
        listener(value)
    }

}
