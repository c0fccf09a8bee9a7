package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$CategoriesAnswer {
	public String error;
	public ArrayList<AnswerObject$Category> items;
}
