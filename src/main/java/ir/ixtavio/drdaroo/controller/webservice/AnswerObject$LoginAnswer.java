package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$LoginAnswer {
	public String success;
	public String cookie;
}
