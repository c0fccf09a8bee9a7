package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$UserDetailsAnswer {
	public String mobile;
	public String firstname;
	public String lastname;
	public String email;
	public String address;
}
