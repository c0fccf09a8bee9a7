package ir.ixtavio.drdaroo.controller.webservice;

public final class AnswerObject$GetOneInformationAnswer {
	public AnswerObject$OneInformation data;
}
