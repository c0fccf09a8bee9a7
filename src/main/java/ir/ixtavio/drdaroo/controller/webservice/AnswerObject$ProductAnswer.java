package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$ProductAnswer {
	public String error;
	public AnswerObject$Product items;
}
