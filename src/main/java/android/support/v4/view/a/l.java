package android.support.v4.view.a;

/**
 * Only holds the g that k reads. The field is final and set once.
 */
final class l {
    final g a;

    l(g owner) {
        this.a = owner;
    }
}
