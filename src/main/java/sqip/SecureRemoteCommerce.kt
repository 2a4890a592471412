package sqip

import android.app.Activity
import android.content.Intent

import androidx.annotation.MainThread

import sqip.internal.SecureRemoteCommerceActivity

/**
 *
 * Allows developers to invoke a Masterpass flow that returns a Masterpass card nonce.
 *
 * To create a new remote commerce request, call [createPaymentDataRequest].
 * The result of the request will be delivered asynchronously to [Callback].
 *
 * To handle the result from the remote commerce flow, call [handleActivityResult] from
 * the Activity's or Fragment's `onActivityResult` method. Pass 'onActivityResult''s
 * `Intent` to [handleActivityResult] to receive the Masterpass card nonce in a
 * [CardDetails] callback:
 *
 * ```java
 * @Override
 * public void onActivityResult(int requestCode, int resultCode, Intent data) {
 *     SecureRemoteCommerce.handleActivityResult(data, new Callback<SecureRemoteCommerceNonceResult>() {
 *         @Override
 *         public void onResult(SecureRemoteCommerceNonceResult result) {
 *             if (result.isSuccess()) {
 *                 CardDetails cardDetails = result.getSuccessValue();
 *                 String nonce = cardDetails.getNonce();
 *
 *                 //TODO: send nonce to your server
 *             } else {
 *                 SecureRemoteCommerceNonceResult.Error error = result.getErrorValue();
 *
 *                 Timber.e("%s: %s", error.getCode().name(), error.getMessage());
 *             }
 *         }
 *     });
 * }
 * ```
 *
 * ```kotlin
 * override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
 *     SecureRemoteCommerce.handleActivityResult(data) { result ->
 *         if (result.isSuccess) {
 *             val nonce = (result as SecureRemoteCommerceNonceResult.Success).nonce
 *         } else {
 *             val error = result as SecureRemoteCommerceNonceResult.Error
 *
 *             Timber.e("${error.debugCode}: ${error.debugMessage}")
 *         }
 *     }
 * }
 * ```
 */
public object SecureRemoteCommerce {
  /** The default request code used when creating remote commerce requests. */
  public const val DEFAULT_SECURE_REMOTE_COMMERCE_REQUEST_CODE = 0xC21C

  @JvmOverloads
  @JvmStatic
  public fun createPaymentDataRequest(
    activity: Activity,
    masterpassParams: SecureRemoteCommerceParameters,
    requestCode: Int = DEFAULT_SECURE_REMOTE_COMMERCE_REQUEST_CODE
  ) {
    // requestCode is forwarded unchanged, so a caller passing its own code gets that same value
    // back in onActivityResult.
    SecureRemoteCommerceActivity.start(activity, masterpassParams, requestCode)
  }

  /**
   * Must run on the main thread. Pass the Intent from onActivityResult as it arrives, even when it
   * is null; the callback then receives either a Success or an Error.
   */
  @MainThread
  @JvmStatic public fun handleActivityResult(
    data: Intent?,
    callback: Callback<SecureRemoteCommerceNonceResult>
  ) {
    // Reading the Intent and invoking the callback are both left to SecureRemoteCommerceActivity.
    SecureRemoteCommerceActivity.onActivityResult(data, callback)
  }
}
