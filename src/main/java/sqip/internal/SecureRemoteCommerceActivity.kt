/*
 * Started for a result with an amount extra, the activity runs the Masterpass checkout in
 * onCreate, puts the nonce, card brand and last four digits into a RESULT_OK intent and finishes
 * at once. The companion's start builds the launching intent, and its onActivityResult turns the
 * returned intent into a Success or an INCOMPLETE_FLOW Error for the callback.
 */
package sqip.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import masterpass.MasterpassCheckout
import sqip.Callback
import sqip.Card
import sqip.SecureRemoteCommerceNonceResult
import sqip.SecureRemoteCommerceNonceResult.Error.Code
import sqip.SecureRemoteCommerceParameters

/**
 * Runs the Masterpass checkout for the amount it is started with and returns the card nonce as its
 * result. It has no layout of its own.
 */
class SecureRemoteCommerceActivity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing amount extra reads as 0.
    val checkout = MasterpassCheckout.checkout(intent.getIntExtra(EXTRA_AMOUNT, 0))
    setResult(
      RESULT_OK,
      Intent()
        .putExtra(EXTRA_NONCE, checkout.nonce)
        .putExtra(EXTRA_CARD_BRAND, checkout.cardBrand)
        .putExtra(EXTRA_CARD_LAST_FOUR_DIGITS, checkout.lastFourDigits)
    )
    // Finishing inside onCreate hands the result back to the caller straight away.
    finish()
  }

  companion object {
    internal const val EXTRA_AMOUNT = "sqip.AMOUNT"
    private const val EXTRA_NONCE = "sqip.NONCE"
    private const val EXTRA_CARD_BRAND = "sqip.CARD_BRAND"
    private const val EXTRA_CARD_LAST_FOUR_DIGITS = "sqip.CARD_LAST_FOUR_DIGITS"

    fun start(activity: Activity, params: SecureRemoteCommerceParameters, requestCode: Int) {
      val intent = Intent(activity, SecureRemoteCommerceActivity::class.java)
        .putExtra(EXTRA_AMOUNT, params.amount)
      activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A null intent, or one without a nonce, gives the error; otherwise both card extras are read
     * from the same intent, since onCreate sets all three together.
     */
    fun onActivityResult(data: Intent?, callback: Callback<SecureRemoteCommerceNonceResult>) {
      val nonce = data?.getStringExtra(EXTRA_NONCE)
      callback.onResult(
        if (nonce == null) {
          SecureRemoteCommerceNonceResult.Error(
            Code.INCOMPLETE_FLOW,
            "The payment was not completed.",
            "masterpass_flow_incomplete",
            "The Masterpass flow returned no card nonce: it was left or cancelled."
          )
        } else {
          val card = Card(
            data.getStringExtra(EXTRA_CARD_BRAND)!!,
            data.getStringExtra(EXTRA_CARD_LAST_FOUR_DIGITS)!!
          )
          SecureRemoteCommerceNonceResult.Success(nonce, card)
        }
      )
    }
  }
}
