package ir.ixtavio.drdaroo.model.callbacks;

/**
 * Receives the raw response text together with the request code the call was made with.
 */
public interface ServerAnswerListener {

    public void onServerAnswer(String json, int requestCode);

}
