/*
 * Single-method listener that receives one API Shipping object.
 */
package ir.ixtavio.drdaroo.model.callbacks;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;

public interface ShippingCallback {
    
    public void onShipping(AnswerObject.Shipping shipping);

}
