package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$Category {
	public String category_id;
	public String parent_id;
	public String image;
	public String name;
	public ArrayList<AnswerObject$FilterGroup> filters_groups;
}
