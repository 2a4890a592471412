package sqip

/**
 * Result passed to the [Callback]
 * provided to [SecureRemoteCommerce.handleActivityResult].
 */
sealed class SecureRemoteCommerceNonceResult {
  /**
   * Returned when the Masterpass SDK successfully returns a Masterpass payment card nonce.
   *
   * @property nonce Represents a Masterpass payment card.
   */
  data class Success(
    override val nonce: String,
    override val card: Card
  ) : SecureRemoteCommerceNonceResult(), CardDetails

  /**
   * Returned when an error occurs during a remote commerce request.
   *
   * Debugging information is provided via [code], [message] and [debugCode] and [debugMessage].
   *
   * @property code Indicates the general type of error that occurred.
   * @property message A user-presentable message describing the error, <u>may be localized</u>.
   * @property debugCode An identifier referencing the specific reason for the error.
   * @property debugMessage A message containing additional information about the condition
   *                        that caused this error, <u>never localized</u>.
   */
  data class Error(
    val code: Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  ) : SecureRemoteCommerceNonceResult() {
    /**
     * Indicates the general type of error this [Error] represents.
     */
    enum class Code {
      INCOMPLETE_FLOW,
      /**
       * No network connection was detected.
       */
      NO_NETWORK,
      /**
       * Indicates the application has incorrectly implemented the remote commerce API.
       *
       * [debugCode] indicates the reason for the error.
       *
       * [debugMessage] may contain  further details about the error.
       */
      USAGE_ERROR,
      /**
       * Indicates that remote commerce is not supported by the SDK version in use.
       */
      UNSUPPORTED_SDK_VERSION,
    }
  }

  /**
   * Success and Error are the only subclasses, so exactly one of isSuccess and isError is true for
   * any result.
   */
  val isSuccess: Boolean
    get() = this is Success

  /**
   * Throws IllegalStateException on an Error, so check isSuccess first. The message names
   * getSuccessValue() because Java callers see this property through that getter.
   */
  val successValue: Success
    get() = this as? Success
        ?: throw IllegalStateException("Cannot call getSuccessValue() on an erroneous result.")

  val isError: Boolean get() = this is Error

  /**
   * Mirror of successValue: throws IllegalStateException on a Success, so check isError first.
   */
  val errorValue: Error
    get() = this as? Error
        ?: throw IllegalStateException("Cannot call getErrorValue() on a successful result.")
}
