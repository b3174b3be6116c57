package android.support.v4.view.a;

/**
 * Only holds the g that m reads. The field is final and set once.
 */
final class n {
    final g a;

    n(g owner) {
        this.a = owner;
    }
}
