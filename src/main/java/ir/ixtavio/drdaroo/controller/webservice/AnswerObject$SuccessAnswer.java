package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$SuccessAnswer {
	public String success;
}
