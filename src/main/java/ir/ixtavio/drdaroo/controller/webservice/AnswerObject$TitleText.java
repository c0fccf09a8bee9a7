package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$TitleText {
	public String title;
	public String text;
}
