package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$Information {
	public String title;
	public long id;
	public int sort_order;
}
