package ir.ixtavio.drdaroo.controller.webservice;

import java.util.ArrayList;

public final class AnswerObject$FilterGroup {
	public int filter_group_id;
	public String name;
	public ArrayList<AnswerObject$Filter> filter;
}
