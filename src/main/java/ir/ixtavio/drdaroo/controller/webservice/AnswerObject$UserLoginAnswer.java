package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$UserLoginAnswer {
	public String warning;
	public String success;
	public String error;
}
