package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$MainPageAnswer {
	public ArrayList<AnswerObject$ImageLink> slideshow;
	public AnswerObject$ImageLink banner;
	public ArrayList<AnswerObject$Product> bestseller_products;
	public ArrayList<AnswerObject$Product> featured_products;
	public ArrayList<AnswerObject$Product> last_products;
}
