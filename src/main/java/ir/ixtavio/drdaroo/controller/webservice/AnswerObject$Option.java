package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$Option {
	public int product_option_id;
	public int option_id;
	public String name;
	public String value;
	public AnswerObject$OptionType type;
	public int required;
	public ArrayList<AnswerObject$ProductOptionValue> product_option_value;
}
