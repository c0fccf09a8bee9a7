package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$Shipping {
	public String title;
	public String code;
	public int sort;
	public long cost;
}
