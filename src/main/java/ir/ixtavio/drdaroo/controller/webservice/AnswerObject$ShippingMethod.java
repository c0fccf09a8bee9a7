package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$ShippingMethod {
	public String error_warning;
	public ArrayList<AnswerObject$Shipping> shipping_methods;
}
