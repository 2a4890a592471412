package sqip

/**
 * Receives the result of an asynchronous request, such as the one handed to
 * [SecureRemoteCommerce.handleActivityResult].
 */
fun interface Callback<T> {
  fun onResult(result: T)
}
