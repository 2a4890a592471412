/*
 * Robolectric tests drive the public entry points from a plain host activity. startRequest calls
 * createPaymentDataRequest, checks the request code and takes the intent the host launched for a
 * result; that intent then starts SecureRemoteCommerceActivity, whose result intent goes through
 * handleActivityResult. resultsOf gathers what the callback receives, so each test can demand
 * exactly one result.
 */
package sqip

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sqip.internal.SecureRemoteCommerceActivity

@RunWith(RobolectricTestRunner::class)
class SecureRemoteCommerceTest {
  private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

  private fun startRequest(): Intent {
    SecureRemoteCommerce.createPaymentDataRequest(host, SecureRemoteCommerceParameters(1250))
    // Takes the start that createPaymentDataRequest recorded on the host's shadow.
    val started = shadowOf(host).nextStartedActivityForResult
    assertEquals(SecureRemoteCommerce.DEFAULT_SECURE_REMOTE_COMMERCE_REQUEST_CODE, started.requestCode)
    return started.intent
  }

  private fun resultsOf(data: Intent?): List<SecureRemoteCommerceNonceResult> {
    val results = mutableListOf<SecureRemoteCommerceNonceResult>()
    // The list is read right after the call, so only results delivered synchronously are counted.
    SecureRemoteCommerce.handleActivityResult(data) { results += it }
    return results
  }

  @Test
  fun createPaymentDataRequestStartsTheFlowForTheAmount() {
    val intent = startRequest()
    assertEquals(SecureRemoteCommerceActivity::class.java.name, intent.component!!.className)
    assertEquals(1250, intent.getIntExtra(SecureRemoteCommerceActivity.EXTRA_AMOUNT, 0))
  }

  @Test
  fun theFlowReturnsACardNonce() {
    // setup runs onCreate, which sets the result and finishes before returning.
    val flow = Robolectric.buildActivity(SecureRemoteCommerceActivity::class.java, startRequest())
      .setup().get()
    assertTrue(flow.isFinishing)
    assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)

    val result = resultsOf(shadowOf(flow).resultIntent).single()
    assertTrue(result.isSuccess)
    assertTrue(result.successValue.nonce.isNotEmpty())
    assertTrue(result.successValue.card.lastFourDigits.matches(Regex("\\d{4}")))
    assertThrows(IllegalStateException::class.java) { result.errorValue }
  }

  @Test
  fun aLeftOrCancelledFlowGivesAnIncompleteFlowError() {
    // null stands for no result intent at all and Intent() for one without a nonce; both must map
    // to INCOMPLETE_FLOW.
    for (data in listOf(null, Intent())) {
      val result = resultsOf(data).single()
      assertTrue(result.isError)
      assertEquals(SecureRemoteCommerceNonceResult.Error.Code.INCOMPLETE_FLOW, result.errorValue.code)
      assertThrows(IllegalStateException::class.java) { result.successValue }
    }
  }
}
