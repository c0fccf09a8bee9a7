package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$EditBasketAnswer {
	public String success;
	public String cart;
	public AnswerObject$ShippingMethod ShippingMethod;
	public AnswerObject$BasketItemsAnswer basket;
}
