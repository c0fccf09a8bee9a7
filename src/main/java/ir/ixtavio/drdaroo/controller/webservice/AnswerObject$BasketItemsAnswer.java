package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$BasketItemsAnswer {
	public ArrayList<AnswerObject$BasketProduct> products;
	public String cart;
	public ArrayList<AnswerObject$TitleText> totals;
	public AnswerObject$Error error;
	public AnswerObject$ShippingMethod ShippingMethod;
}
