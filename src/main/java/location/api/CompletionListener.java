/*
 * Callback with one no-argument method, run when an operation has finished.
 */
package location.api;

public interface CompletionListener {
    void onComplete();
}
