package ir.ixtavio.drdaroo.model.callbacks;

/**
 * Receives the raw response text together with the int method value.
 */
public interface ServerAnswerListener {

    public void onServerAnswer(String json, int method);

}
