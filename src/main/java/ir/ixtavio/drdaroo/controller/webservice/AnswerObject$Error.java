package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$Error {
	public String warning;
	public String stock;
	public String store;
	public String error_no_shipping;
	public ArrayList<String> minimum;
	public ArrayList<String> option;
}
