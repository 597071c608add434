/*
 * Callback interface whose single method receives a String result.
 */
package app.api;

public interface StringCallback {
    void onResult(String content);
}
