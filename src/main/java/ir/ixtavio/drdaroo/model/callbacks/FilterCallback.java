/*
 * Single-method listener that receives one API Filter object.
 */
package ir.ixtavio.drdaroo.model.callbacks;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

public interface FilterCallback {

    public void onFilter(AnswerObject.Filter filter);

}
