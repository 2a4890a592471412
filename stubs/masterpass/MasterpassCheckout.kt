/*
 * A plain stand-in for the Masterpass SDK's checkout, which is a payment service that can't be had
 * here: it charges nothing and answers each checkout with a fresh random card nonce and card.
 */
package masterpass

import java.util.UUID
import kotlin.random.Random

/** What a finished checkout reports: the card nonce and the card behind it. */
data class CheckoutResult(
  val nonce: String,
  val cardBrand: String,
  val lastFourDigits: String
)

/** Runs a Masterpass checkout. */
object MasterpassCheckout {
  private val brands = listOf("VISA", "MASTERCARD", "AMERICAN_EXPRESS", "DISCOVER")

  /** Checks out [amount]; the stand-in only takes it where the real checkout would charge it. */
  @Suppress("UNUSED_PARAMETER")
  fun checkout(amount: Int): CheckoutResult = CheckoutResult(
    nonce = "cnon:" + UUID.randomUUID(),
    cardBrand = brands.random(),
    lastFourDigits = "%04d".format(Random.nextInt(10_000))
  )
}
