// Stand-in for Tapsell Plus SDK 2.1.7's obfuscated dialog listener ir.tapsell.plus.n_2 (not served):
// a() the dialog is shown, b() it is dismissed, c() it is gone (reset).
package ir.tapsell.plus;

public interface n_2 {
    void a();

    void b();

    void c();
}
