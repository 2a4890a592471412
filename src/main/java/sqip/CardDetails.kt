package sqip

/**
 * A card nonce and the [Card] that it stands for.
 *
 * @property nonce A one-time token that represents the card; send it to your server.
 * @property card The card behind [nonce].
 */
interface CardDetails {
  val nonce: String
  val card: Card
}
