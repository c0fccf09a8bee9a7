package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$Filter {
	public int filter_id;
	public String name;
}
