package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$OneInformation {
	public String title;
	public String text;
	public long id;
}
