package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$AllCategoriesAnswer {
	public ArrayList<AnswerObject$Category> items;
}
