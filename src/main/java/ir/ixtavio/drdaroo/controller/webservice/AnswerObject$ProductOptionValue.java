package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$ProductOptionValue {
	public int option_value_id;
	public int product_option_value_id;
	public String name;
	public String price;
	public String price_prefix;
	public String image;
}
