// Stand-in for Play Billing's ProductDetails: a() = the one-time offer, whose a is its price.
package f2;

public class j_2 {
  /** The one-time purchase offer: a = formatted price. */
  public static final class Offer {
    public final String a;

    Offer(String formattedPrice) {
      this.a = formattedPrice;
    }
  }

  public final String productId;
  private final Offer offer;

  public j_2(String productId, String formattedPrice) {
    this.productId = productId;
    this.offer = new Offer(formattedPrice);
  }

  public Offer a() {
    return offer;
  }
}
