/*
 * Wraps a shipping callback so that choosing an option in the shipping dialog first dismisses the
 * dialog, then forwards the choice; the wrapped callback must be non-null, as it is called
 * unchecked.
 */
package ir.ixtavio.drdaroo.view.activity;

import com.afollestad.materialdialogs.MaterialDialog;

import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.model.callbacks.ShippingCallback;

class ShippingSelectListener implements ShippingCallback {

    final BaseActivity activity;
    final MaterialDialog dialog;
    final ShippingCallback callback;

    ShippingSelectListener(BaseActivity activity, MaterialDialog dialog, ShippingCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onShipping(AnswerObject.Shipping shipping) {
        dialog.dismiss();
        callback.onShipping(shipping);
    }
}
