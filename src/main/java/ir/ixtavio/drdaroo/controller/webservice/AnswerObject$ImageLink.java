package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$ImageLink {
	public String image;
	public String link;
}
