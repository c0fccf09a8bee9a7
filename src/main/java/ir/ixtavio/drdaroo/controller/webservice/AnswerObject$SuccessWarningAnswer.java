package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$SuccessWarningAnswer {
	public String warning;
	public boolean success;
}
