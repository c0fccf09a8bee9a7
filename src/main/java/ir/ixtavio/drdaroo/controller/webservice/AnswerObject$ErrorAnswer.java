package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$ErrorAnswer {
	public String error;
}
