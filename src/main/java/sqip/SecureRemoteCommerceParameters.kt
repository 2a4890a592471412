package sqip

/**
 * Parameters that need to be sent to the Masterpass payment flow.
 */
public data class SecureRemoteCommerceParameters(
  /**
   * The payment amount.
   */
  val amount: Int
)
