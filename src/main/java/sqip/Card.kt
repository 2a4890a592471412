package sqip

/**
 * The payment card behind a nonce, as the Masterpass flow reports it.
 *
 * @property brand The card's brand, such as `VISA`.
 * @property lastFourDigits The last four digits of the card number.
 */
data class Card(
  val brand: String,
  val lastFourDigits: String
)
