package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$UserRegisterAnswer {
	public String success;
	public AnswerObject$Error error;
}
