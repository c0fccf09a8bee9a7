package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$BasketProduct {
	public int product_id;
	public String name;
	public String model;
	public String image;
	public String price;
	public int quantity;
	public boolean stock;
	public String shipping;
	public String total;
	public String key;
	public String reward;
}
