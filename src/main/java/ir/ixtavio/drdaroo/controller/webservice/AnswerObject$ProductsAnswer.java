package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$ProductsAnswer {
	public String error;
	public ArrayList<AnswerObject$Product> items;
}
